package com.calvetec.applocker.ui.vault

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.Constants
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.TestMedia
import com.calvetec.utils.fileexplorerutil.activity.AudioPlayerActivity
import com.calvetec.utils.fileexplorerutil.activity.ImagePagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FinalVaultActivityTest {
    private val photos get() = File(Constants.BASE_STORAGE_PATH, Constants.VAULT_IMAGE_STORAGE_DIRECTORY)

    @Before
    fun setUp() {
        TestMedia.setUp()
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        File(Constants.BASE_STORAGE_PATH).deleteRecursively()
        FinalVaultActivity.fileMaxLimit = 5
    }

    private fun inVault(folder: String, vararg names: String) =
        File(Constants.BASE_STORAGE_PATH, folder).apply { mkdirs() }.let { d -> names.forEach { File(d, it).writeText(it) } }

    private fun open() = Robolectric.buildActivity(FinalVaultActivity::class.java).setup().get()

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /** Lays the list out and returns its row views. */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 5000)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun titles(activity: FinalVaultActivity) =
        rows(activity.findViewById(R.id.recyclerView)).map { it.findViewById<TextView>(R.id.tvCollectionType).text.toString() }

    private fun frag(activity: FinalVaultActivity, tag: String): Fragment { idle(); return activity.supportFragmentManager.findFragmentByTag(tag)!! }

    private fun click(f: Fragment, id: Int) = f.requireView().findViewById<View>(id).performClick().also { idle() }

    @Test
    fun homeListsTheNonEmptyCategoriesWithCountsAndReloadsOnTheViewModel() {
        inVault(Constants.VAULT_NOTES_STORAGE_DIRECTORY, "n.txt")
        val activity = open()
        assertEquals(listOf("Your notes (1)"), titles(activity))
        assertEquals(1, FinalVaultActivity.count)
        rows(activity.findViewById(R.id.recyclerView))[0].performClick()
        frag(activity, "VaultFilesListFragment")
        activity.onBackPressed(); idle()
        assertTrue(!activity.isFinishing && activity.supportFragmentManager.findFragmentByTag("VaultFilesListFragment") == null)

        inVault(Constants.VAULT_IMAGE_STORAGE_DIRECTORY, "a.jpg", "b.jpg")
        inVault(Constants.VAULT_APK_STORAGE_DIRECTORY, "x.apk")
        androidx.lifecycle.ViewModelProvider(activity)[VaultViewModel::class.java].postValue()
        idle()
        assertEquals(listOf("Your photos (2)", "Your APKs (1)", "Your notes (1)"), titles(activity))
    }

    @Test
    fun addMovesTheSelectedGalleryImagesIntoTheVault() {
        val sources = listOf(TestMedia.file("DCIM/Test/1.jpg"), TestMedia.file("DCIM/Test/2.jpg"))
        val activity = open()
        activity.findViewById<View>(R.id.fabAdd).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).view.findViewById<View>(R.id.ll_photos).performClick()
        val folders = frag(activity, "DirectoriesListFragment")
        val folderList = folders.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestMedia.waitFor { (folderList.adapter?.itemCount ?: 0) > 0 }
        rows(folderList)[0].performClick()
        val grid = frag(activity, "VaultImagesGridFragment")
        click(grid, R.id.tvSelect)
        click(grid, R.id.tvToolbarActionEnd)

        assertEquals(listOf("1.jpg", "2.jpg"), photos.list()!!.sorted())
        sources.forEach { assertTrue(!it.exists()) }
        assertEquals(listOf("Your photos (2)"), titles(activity))
    }

    @Test
    fun restoreMovesOneImageBackOutAndTheCountDrops() {
        inVault(Constants.VAULT_IMAGE_STORAGE_DIRECTORY, "a.jpg", "b.jpg")
        val activity = open()
        rows(activity.findViewById(R.id.recyclerView))[0].performClick()
        val grid = frag(activity, "VaultImagesGridFragment")
        click(grid, R.id.ivToolbarActionEnd)
        (ShadowDialog.getLatestDialog() as MaterialDialog).view.findViewById<View>(R.id.btnVaultSelection).performClick()
        idle()
        rows(grid.requireView().findViewById(R.id.recyclerView))[0].performClick()
        click(grid, R.id.tvToolbarActionEnd)

        assertEquals(1, photos.list()!!.size)
        assertEquals(1, File(Constants.LIBRARY_PATH_PICTURES).list()!!.size)
        assertEquals(listOf("Your photos (1)"), titles(activity))
    }

    @Test
    fun aTapPreviewsImagesInThePagerAndAudioInThePlayer() {
        inVault(Constants.VAULT_IMAGE_STORAGE_DIRECTORY, "a.jpg", "b.jpg")
        inVault(Constants.VAULT_AUDIOS_STORAGE_DIRECTORY, "s.mp3")
        val activity = open()
        val home = rows(activity.findViewById(R.id.recyclerView))
        home[0].performClick()
        val grid = frag(activity, "VaultImagesGridFragment")
        rows(grid.requireView().findViewById(R.id.recyclerView))[1].performClick()
        val pager = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePagerActivity::class.java.name, pager.component!!.className)
        assertEquals(1, pager.getIntExtra("pos", -1))
        assertEquals(2, AppConstant.imagesList.size)

        activity.supportFragmentManager.popBackStack(); idle()
        rows(activity.findViewById(R.id.recyclerView))[1].performClick()
        val audio = frag(activity, "VaultAudioListFragment")
        rows(audio.requireView().findViewById(R.id.recyclerView))[0].performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(File(Constants.BASE_STORAGE_PATH, Constants.VAULT_AUDIOS_STORAGE_DIRECTORY + "/s.mp3").path, player.getStringExtra("audioPath"))
    }

    @Test
    fun aGridTheSystemRecreatesShowsItsFolderAgain() {
        inVault(Constants.VAULT_IMAGE_STORAGE_DIRECTORY, "a.jpg", "b.jpg")
        inVault(Constants.VAULT_VIDEO_STORAGE_DIRECTORY, "v.mp4")
        val screen = Robolectric.buildActivity(FinalVaultActivity::class.java).setup()
        listOf(0 to "VaultImagesGridFragment", 1 to "VaultVideosGridFragment").forEach { (row, tag) ->
            rows(screen.get().findViewById(R.id.recyclerView))[row].performClick()
            frag(screen.get(), tag)
            screen.recreate()
            val grid = frag(screen.get(), tag).requireView()
            assertEquals(2 - row, grid.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
            assertEquals(if (row == 0) "Images" else "Videos", grid.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
            screen.get().supportFragmentManager.popBackStack(); idle()
        }
    }

    @Test
    fun atTheLimitANonProUserGetsTheLimitDialogWhoseBuyOpensThePaywall() {
        inVault(Constants.VAULT_DOCUMENTS_STORAGE_DIRECTORY, "1.pdf", "2.pdf", "3.pdf", "4.pdf", "5.pdf")
        val activity = open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvFileLimitReached).visibility)
        activity.findViewById<View>(R.id.fabAdd).performClick()
        val dialog = frag(activity, "VaultLimitDialogFragment")
        dialog.requireView().findViewById<View>(R.id.btnBuy).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is android.app.AlertDialog)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("VaultLimitDialogFragment"))
    }

    @Test
    fun belowTheLimitTheAddSheetOpens() {
        inVault(Constants.VAULT_DOCUMENTS_STORAGE_DIRECTORY, "1.pdf", "2.pdf", "3.pdf", "4.pdf")
        val activity = open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvFileLimit).visibility)
        activity.findViewById<View>(R.id.fabAdd).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is MaterialDialog)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("VaultLimitDialogFragment"))
    }

    @Test
    fun anEmptyVaultShowsNoData() {
        val activity = open()
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvVaultEmpty).visibility)
    }
}
