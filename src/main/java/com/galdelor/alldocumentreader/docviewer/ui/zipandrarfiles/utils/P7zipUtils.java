/*
 * Lists a folder for the archive browser: getInfoListFromPath reads the children of a path, sorts
 * them, and turns each into a FileInfoModel with a size or child count and a type.
 */
package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.utils;

import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileInfoModel;
import com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.models.FileTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class P7zipUtils {

    /**
     * The children of the folder at path, folders first, then by name. A null path, a missing one
     * or a plain file gives an empty list.
     */
    public static List<FileInfoModel> getInfoListFromPath(String path) {
        List<FileInfoModel> list = new ArrayList<>();
        File[] children = path == null ? null : new File(path).listFiles();
        if (children == null) return list;
        // false sorts before true, so folders, whose key is false, come first. Ties break on the
        // name lower-cased in Locale.ROOT, which gives the same order on every device.
        Arrays.sort(children, Comparator.comparing((File f) -> !f.isDirectory())
                .thenComparing(f -> f.getName().toLowerCase(Locale.ROOT)));
        for (File child : children) {
            FileInfoModel info = new FileInfoModel();
            info.setFileName(child.getName());
            info.setFilePath(child.getPath());
            info.setFolder(child.isDirectory());
            if (child.isDirectory()) {
                // list() also counts hidden entries and returns null if the folder cannot be read;
                // that null counts as 0 and marks the folder empty.
                String[] names = child.list();
                int count = names == null ? 0 : names.length;
                info.setFilesCount(count);
                info.setFileTypes(count == 0 ? FileTypes.folderEmpty : FileTypes.folderFull);
            } else {
                info.setFileSize(child.length());
                String name = child.getName().toLowerCase(Locale.ROOT);
                // The name is lower-cased first, so Notes.ZIP counts as an archive; any other name
                // is typed as unknown.
                boolean archive = name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z");
                info.setFileTypes(archive ? FileTypes.fileArchive : FileTypes.fileUnknown);
            }
            list.add(info);
        }
        return list;
    }
}
