/*
 * Builds the list from the app's external files dirs, one per volume, kept in insertion order
 * without duplicates.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.content.Context
import android.os.Environment
import java.io.File

object UtilStore {
    /**
     * The storage roots to walk: the primary external storage, then each removable volume that
     * exists (the part of an app-specific external dir before "/Android/").
     */
    @JvmStatic
    fun getStorageDirectories(context: Context): Array<String> {
        val primary = Environment.getExternalStorageDirectory().absolutePath
        val roots = linkedSetOf(primary)
        for (dir in context.getExternalFilesDirs(null)) {
            if (dir == null) continue
            // "/storage/SD/Android/data/app/files" gives "/storage/SD"; a path with no "/Android/"
            // comes back unchanged and is dropped below.
            val root = dir.absolutePath.substringBefore("/Android/")
            // Roots under the primary path are skipped, as are ones that do not exist.
            if (root != dir.absolutePath && !root.startsWith(primary) && File(root).exists()) roots.add(root)
        }
        return roots.toTypedArray()
    }
}
