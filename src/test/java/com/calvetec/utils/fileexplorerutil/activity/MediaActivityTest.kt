package com.calvetec.utils.fileexplorerutil.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {
    private val day = 86_400L

    @Before
    fun setUp() {
        TestMedia.setUp()
        TestMedia.file("DCIM/Camera/a.jpg", dateAdded = 1_700_000_000)
        TestMedia.file("DCIM/Camera/b.jpg", dateAdded = 1_700_000_000 + day)
        TestMedia.file("Pictures/c.jpg", dateAdded = 1_700_000_000 + day)
        TestMedia.file("Movies/v.mp4")
    }

    /** The RecyclerView of pager page i (FragmentStateAdapter tags its pages "f" + position). */
    private fun grid(activity: MediaActivity, i: Int) =
        activity.supportFragmentManager.findFragmentByTag("f$i")?.view?.findViewById<RecyclerView>(R.id.rv_image_pick)

    @Test
    fun filesTabGroupsImagesByDayAndOpensThePagerAtTheTappedImage() {
        val activity = Robolectric.buildActivity(MediaActivity::class.java).setup().get()
        TestMedia.waitFor { grid(activity, 0)?.adapter?.itemCount == 5 } // 2 date headers + 3 images
        val rv = grid(activity, 0)!!
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(4)!!.itemView.performClick() // a.jpg, third image
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePagerActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("pos", -1))
        assertEquals(3, AppConstant.imagesList.size)
    }

    @Test
    fun foldersTabOpensAFolderAndBackReturnsToTheFoldersThenCloses() {
        val activity = Robolectric.buildActivity(MediaActivity::class.java).setup().get()
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        TestMedia.waitFor { grid(activity, 1)?.adapter?.itemCount == 2 }
        val rv = grid(activity, 1)!!
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // DCIM/Camera: 2 images
        assertEquals(2, rv.adapter!!.itemCount)
        activity.onBackPressed()
        TestMedia.waitFor { rv.adapter!!.itemCount == 2 && rv.adapter !is com.calvetec.utils.fileexplorerutil.adapter.ImagePickAdapter }
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
