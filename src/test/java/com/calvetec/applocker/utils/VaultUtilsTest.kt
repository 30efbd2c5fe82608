package com.calvetec.applocker.utils

import com.calvetec.utils.fileexplorerutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultUtilsTest {
    @Test
    fun oldFullPathNamesAreRenamedToTheirPlainNameWhenListed() {
        TestMedia.setUp()
        val folder = File(Constants.BASE_STORAGE_PATH, Constants.VAULT_DOCUMENTS_STORAGE_DIRECTORY)
        folder.deleteRecursively(); folder.mkdirs()
        File(folder, "|storage|emulated|0|Documents|report.pdf").writeText("r")

        val item = VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_DOCUMENT)

        assertEquals(listOf(File(folder, "report.pdf").path), item.fileList.map { it.path })
        assertEquals(listOf("report.pdf"), folder.list()!!.toList())
        assertTrue(File(item.fileList[0].path).readText() == "r")
    }
}
