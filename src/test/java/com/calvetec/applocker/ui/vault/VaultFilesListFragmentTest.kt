package com.calvetec.applocker.ui.vault

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.Constants
import com.calvetec.utils.fileexplorerutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultFilesListFragmentTest {
    @Test
    fun selectedDocumentsMoveIntoTheVaultAndTheViewModelIsTold() {
        TestMedia.setUp()
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val docs = listOf(TestMedia.file("Documents/a.pdf"), TestMedia.file("Documents/b.docx"))
        // A file of the same name already in the vault cannot be moved there, so it stays listed.
        val kept = TestMedia.file("Documents/c.pdf")
        val vault = File(Constants.BASE_STORAGE_PATH, Constants.VAULT_DOCUMENTS_STORAGE_DIRECTORY)
        vault.deleteRecursively()
        vault.mkdirs()
        File(vault, "c.pdf").writeText("older")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setContentView(FrameLayout(host).apply { id = R.id.flFragContainer })
        val posts = mutableListOf<String>()
        ViewModelProvider(host)[VaultViewModel::class.java].broadcastObserver.observeForever { posts.add(it) }
        val fragment = VaultFilesListFragment.newInstance(5, false)
        host.supportFragmentManager.beginTransaction().add(R.id.flFragContainer, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestMedia.waitFor { list.adapter!!.itemCount == 3 }

        fragment.requireView().findViewById<View>(R.id.tvSelect).performClick()
        fragment.requireView().findViewById<View>(R.id.tvToolbarActionEnd).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(listOf("a.pdf", "b.docx", "c.pdf"), vault.list()!!.sorted())
        docs.forEach { assertFalse(it.exists()) }
        assertTrue(kept.exists())
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf("galleryUpdate"), posts.distinct())
    }
}
