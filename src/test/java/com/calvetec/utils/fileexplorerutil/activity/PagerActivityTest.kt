package com.calvetec.utils.fileexplorerutil.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagerActivityTest {
    private fun shownPage(activity: Class<out android.app.Activity>, pos: Int): Pair<Int, Int> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), activity).putExtra("pos", pos)
        val rv = Robolectric.buildActivity(activity, intent).setup().get().findViewById<RecyclerView>(R.id.rvImages)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return rv.adapter!!.itemCount to (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    @Test
    fun viewersShowTheSharedListsFromTheGivenPosition() {
        AppConstant.imagesList = ArrayList((1..3).map { i -> ImageFile().apply { path = "/sdcard/$i.jpg" } })
        AppConstant.videoList = ArrayList((1..2).map { i -> VideoFile().apply { path = "/sdcard/$i.mp4" } })
        assertEquals(3 to 2, shownPage(ImagePagerActivity::class.java, 2))
        assertEquals(2 to 1, shownPage(VideoPagerActivity::class.java, 1))
    }
}
