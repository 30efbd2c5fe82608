package com.calvetec.applocker.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.calvetec.applocker.activities.main.SplashActivity
import com.calvetec.applocker.base.AppConstants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the manifest's launcher activity, follows each screen it opens,
 * prints each activity's name and saves a picture of each screen under target/start-screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreensTest {

    @Test
    fun start() {
        val out = File("target/start-screens").apply { mkdirs() }
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(SplashActivity::class.java).setup()
        var index = 1
        repeat(4) {
            val activity = controller.get()
            println("Screen $index: ${activity.javaClass.name}")
            // Lets the splash wait, animations and posted work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.SPLASH_WAIT_TIME + 1000))
            save(activity, File(out, "%02d-%s.png".format(index++, activity.javaClass.simpleName)))
            val next = shadowOf(activity).nextStartedActivity ?: return
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<out Activity>
            controller = Robolectric.buildActivity(cls, next).setup()
        }
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 480
        val height = view.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }
}
