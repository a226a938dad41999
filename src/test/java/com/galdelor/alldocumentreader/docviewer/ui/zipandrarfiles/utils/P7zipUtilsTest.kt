/*
 * Checks P7zipUtils.getInfoListFromPath on a real temporary folder: folders come before files,
 * each group in name order, and each entry carries its type, byte size, child count and path,
 * while a null, missing or plain-file path yields an empty list.
 */
package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.utils

import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class P7zipUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun foldersComeFirstThenNamesWithCountsAndTypes() {
        val root = folder.root
        File(root, "zeta").mkdir()
        File(root, "Alpha/inside.txt").apply { parentFile!!.mkdirs(); writeText("x") }
        File(root, "b.zip").writeText("zip")
        File(root, "A.txt").writeText("hello")

        val list = P7zipUtils.getInfoListFromPath(root.path)
        assertEquals(listOf("Alpha", "zeta", "A.txt", "b.zip"), list.map { it.fileName })
        // zeta is an empty folder and Alpha holds one file, hence folderEmpty and folderFull;
        // b.zip is fileArchive although its bytes are not a zip.
        assertEquals(listOf(FileTypes.folderFull, FileTypes.folderEmpty, FileTypes.fileUnknown, FileTypes.fileArchive), list.map { it.fileTypes })
        assertEquals(1, list[0].filesCount)
        assertEquals(5L, list[2].fileSize)
        assertEquals(File(root, "A.txt").path, list[2].filePath)
    }

    @Test
    fun nothingToListGivesAnEmptyList() {
        assertTrue(P7zipUtils.getInfoListFromPath(null).isEmpty())
        assertTrue(P7zipUtils.getInfoListFromPath(File(folder.root, "missing").path).isEmpty())
        // An existing file, even one named .zip, is not a folder, so nothing is listed.
        assertTrue(P7zipUtils.getInfoListFromPath(folder.newFile("plain.zip").path).isEmpty())
    }
}
