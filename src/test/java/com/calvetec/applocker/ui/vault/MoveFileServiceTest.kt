package com.calvetec.applocker.ui.vault

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.utils.Constants
import com.calvetec.utils.fileexplorerutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MoveFileServiceTest {
    @Test
    fun startedWithTheConstantsExtrasItMovesTheFilesAndPostsTheirPaths() {
        TestMedia.setUp()
        val sources = listOf(TestMedia.file("DCIM/Test/a.jpg"), TestMedia.file("DCIM/Test/b.jpg"))
        val vault = File(Constants.BASE_STORAGE_PATH, Constants.VAULT_IMAGE_STORAGE_DIRECTORY)
        vault.deleteRecursively(); vault.mkdirs()
        MoveFileService.filesMovedList.value = null
        val intent = Intent(ApplicationProvider.getApplicationContext(), MoveFileService::class.java)
            .putStringArrayListExtra(Constants.SOURCE_PATH_LIST, ArrayList(sources.map { it.path }))
            .putExtra(Constants.DIRECTORY_PATH, vault.path)

        Robolectric.buildService(MoveFileService::class.java, intent).create().startCommand(0, 1)

        TestMedia.waitFor { MoveFileService.filesMovedList.value != null }
        assertEquals(sources.map { it.path }, MoveFileService.filesMovedList.value)
        assertEquals(listOf("a.jpg", "b.jpg"), vault.list()!!.sorted())
        sources.forEach { assertFalse(it.exists()) }
    }

    @Test
    fun aDifferentFileOfTheSameNameInTheVaultLeavesTheSourceInPlace() {
        TestMedia.setUp()
        val source = TestMedia.file("DCIM/Test/a.jpg")
        val vault = File(Constants.BASE_STORAGE_PATH, Constants.VAULT_IMAGE_STORAGE_DIRECTORY)
        vault.deleteRecursively(); vault.mkdirs()
        File(vault, "a.jpg").writeText("another picture")
        MoveFileService.filesMovedList.value = null
        val intent = Intent(ApplicationProvider.getApplicationContext(), MoveFileService::class.java)
            .putStringArrayListExtra(Constants.SOURCE_PATH_LIST, arrayListOf(source.path))
            .putExtra(Constants.DIRECTORY_PATH, vault.path)

        Robolectric.buildService(MoveFileService::class.java, intent).create().startCommand(0, 1)

        TestMedia.waitFor { MoveFileService.filesMovedList.value != null }
        assertEquals(emptyList<String>(), MoveFileService.filesMovedList.value)
        assertTrue(source.exists())
        assertEquals("another picture", File(vault, "a.jpg").readText())
    }
}
