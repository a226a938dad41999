package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.utils;

public class ZipRarCommand {

    public static String compressedCommand(String filePath, String newPath, String type) {
        return String.format("7z a -t%s '%s' '%s'", type, newPath, filePath);
    }

    public static String extractCommand(String zipPath, String newOutputPath) {
        return String.format("7z x '%s' '-o%s' -aoa", zipPath, newOutputPath);
    }
}
