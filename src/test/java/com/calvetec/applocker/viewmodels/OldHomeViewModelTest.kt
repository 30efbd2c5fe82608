package com.calvetec.applocker.viewmodels

import android.os.Looper.getMainLooper
import androidx.fragment.app.FragmentActivity
import com.calvetec.applocker.model.StorageBarInfo
import com.calvetec.utils.fileexplorerutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OldHomeViewModelTest {

    @Test
    fun appDataCarriesTheMediaSizesHoweverLongTheScansTake() {
        TestMedia.setUp()
        TestMedia.file("DCIM/a.jpg", size = 300)
        TestMedia.file("Music/s.mp3", size = 200)
        TestMedia.file("Documents/d.pdf", size = 100)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = OldHomeViewModel(activity)

        model.getAppData(emptyList(), activity)
        // The main clock runs far ahead of the scans on their own threads.
        var tries = 0
        while (model.appData.value == null && tries++ < 5000) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(1)
        }
        val sizes = model.appData.value!!.getIfNotHandled()!!.storageBarInfo
        assertEquals(StorageBarInfo(sizes.appsSize, 300, 200, 100), sizes)
    }
}
