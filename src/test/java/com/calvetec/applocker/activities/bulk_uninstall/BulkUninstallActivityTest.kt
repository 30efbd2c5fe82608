package com.calvetec.applocker.activities.bulk_uninstall

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Bulk uninstall over launchable packages installed through the shadow package manager, each with
 * an APK file of its size.
 */
@RunWith(RobolectricTestRunner::class)
class BulkUninstallActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var activity: BulkUninstallActivity
    private lateinit var rows: RecyclerView

    private fun install(pkg: String, label: String, size: Int, installed: Long, flags: Int = 0, launchable: Boolean = true) {
        val apk = tmp.newFile("$pkg.apk").apply { writeBytes(ByteArray(size)) }
        val info = ApplicationInfo().apply {
            packageName = pkg; nonLocalizedLabel = label; this.flags = flags; sourceDir = apk.path; publicSourceDir = apk.path
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; firstInstallTime = installed; applicationInfo = info })
        pm.setApplicationIcon(pkg, ColorDrawable(Color.GRAY))
        if (launchable) pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info } })
    }

    @Before
    fun setUp() {
        install("com.example.beta", "Beta", 3000, 3_000_000L)
        install("com.example.alpha", "alpha", 1000, 2_000_000L)
        install("com.example.gamma", "Gamma", 2000, 1_000_000L)
        install("com.example.sys", "Sys", 500, 500L, flags = ApplicationInfo.FLAG_SYSTEM)
        install("com.example.nolaunch", "No launcher", 500, 500L, launchable = false)
        install("com.android.vending", "Store", 500, 500L) // in the remote-config exclude list
        activity = Robolectric.buildActivity(BulkUninstallActivity::class.java).setup().get()
        rows = activity.findViewById(R.id.rvApps)
    }

    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Waits until the shown rows' names are [names]. */
    private fun shows(vararg names: String) {
        var seen: List<String?> = emptyList()
        repeat(500) {
            idle()
            seen = (0 until (rows.adapter?.itemCount ?: 0)).map {
                rows.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvAppName)?.text?.toString()
            }
            if (seen == names.toList()) return
            Thread.sleep(10)
        }
        throw AssertionError("shown $seen, expected ${names.toList()}")
    }

    private fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
    private val uninstall get() = activity.findViewById<Button>(R.id.btnUninstall)

    @Test
    fun listsUserAppsSearchesAndUninstallsTheSelected() {
        shows("alpha", "Beta", "Gamma")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shimmerLayout).visibility)
        activity.findViewById<EditText>(R.id.etSearch).setText("GA")
        shows("Gamma")
        activity.findViewById<EditText>(R.id.etSearch).setText("")
        shows("alpha", "Beta", "Gamma")

        row(0).performClick()
        row(2).performClick()
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.imageView).visibility)
        assertEquals("Uninstall All 2", uninstall.text.toString())
        uninstall.performClick()
        val shadow = shadowOf(activity)
        val started = listOf(shadow.nextStartedActivity, shadow.nextStartedActivity)
        assertEquals(listOf(Intent.ACTION_DELETE, Intent.ACTION_DELETE), started.map { it.action })
        assertEquals(setOf("package:com.example.alpha", "package:com.example.gamma"), started.map { it.dataString }.toSet())

        repeat(40) { idle() } // the storage bar fills after its 500 ms wait
        assertTrue(activity.findViewById<TextView>(R.id.tvUsedStorage).text.endsWith(" GB Used"))
    }

    @Test
    fun sortChipsOrderByNameSizeAndInstallDate() {
        shows("alpha", "Beta", "Gamma")
        val order = mapOf(
            R.id.chip2 to listOf("Gamma", "Beta", "alpha"),
            R.id.chip3 to listOf("Beta", "Gamma", "alpha"),
            R.id.chip4 to listOf("alpha", "Gamma", "Beta"),
            R.id.chip5 to listOf("Beta", "alpha", "Gamma"),
            R.id.chip6 to listOf("Gamma", "alpha", "Beta"),
            R.id.chip1 to listOf("alpha", "Beta", "Gamma"),
        )
        order.forEach { (chip, names) ->
            activity.findViewById<View>(chip).performClick()
            shows(*names.toTypedArray())
        }
    }

    @Test
    fun selectAllTogglesBack() {
        shows("alpha", "Beta", "Gamma")
        val selectAll = activity.findViewById<TextView>(R.id.btnSelectAll)
        selectAll.performClick()
        idle()
        assertEquals("Unselect All", selectAll.text.toString())
        assertEquals("Uninstall All 3", uninstall.text.toString())
        assertTrue((0..2).all { row(it).findViewById<View>(R.id.imageView).visibility == View.VISIBLE })

        selectAll.performClick()
        idle()
        assertEquals("Select All", selectAll.text.toString())
        assertFalse(uninstall.isEnabled)
        assertTrue((0..2).all { row(it).findViewById<View>(R.id.imageView).visibility == View.INVISIBLE })
    }
}
