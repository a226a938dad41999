/*
 * Builds 7z command lines as plain strings, one that adds a path to a new archive and one that
 * extracts an archive. Every path is escaped and put in single quotes.
 */
package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.utils;

public class ZipRarCommand {

    public static String compressedCommand(String filePath, String newPath, String type) {
        // The archive to create comes first and the source path second. The -t switch takes its
        // archive type from type.
        return String.format("7z a -t%s '%s' '%s'", type, escapeQuotes(newPath), escapeQuotes(filePath));
    }

    public static String extractCommand(String zipPath, String newOutputPath) {
        // -o is joined to the output directory with no space. -aoa overwrites existing files
        // without asking.
        return String.format("7z x '%s' '-o%s' -aoa", escapeQuotes(zipPath), escapeQuotes(newOutputPath));
    }

    /** For a path inside single quotes: each quote in it ends the quoting, is escaped and reopens it. */
    private static String escapeQuotes(String path) {
        return path.replace("'", "'\\''");
    }
}
