// Stand-in for libp7zip's P7ZipApi (native, not served). It runs the extract command that
// ZipRarCommand builds ("7z x '<archive>' '-o<dir>' -aoa", split into words as a POSIX shell
// splits quoted text, so a quote in a path arrives as '\'') with served Java packages:
// java.util.zip for .zip, junrar for .rar, commons-compress for .7z. Existing files are
// overwritten and entries that would land outside the output folder are refused. Exit codes are
// 7-Zip's: 0 success, 2 a broken or unreadable archive, 7 a command it can't parse.
package com.hzy.libp7zip;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class P7ZipApi {
    public static int executeCommand(String command) {
        List<String> words = command == null ? null : split(command);
        // Only this one extract command shape is run; any other 7-Zip command line, which p7zip
        // would carry out, gives 7 here.
        if (words == null || words.size() != 5 || !words.get(0).equals("7z") || !words.get(1).equals("x")
                || !words.get(3).startsWith("-o") || !words.get(4).equals("-aoa")) return 7;
        File archive = new File(words.get(2));
        File out = new File(words.get(3).substring(2));
        String name = archive.getName().toLowerCase(Locale.ROOT);
        try {
            // The format follows the extension alone, whereas 7-Zip reads the archive's own
            // signature; an unlisted extension gives 7.
            if (name.endsWith(".zip")) {
                extractZip(archive, out);
            } else if (name.endsWith(".rar")) {
                extractRar(archive, out);
            } else if (name.endsWith(".7z")) {
                extract7z(archive, out);
            } else {
                return 7;
            }
            return 0;
        } catch (Exception e) {
            return 2;
        }
    }

    /**
     * The command's words: text in single quotes is taken as it stands, a backslash takes the
     * next character as it stands, whitespace ends a word. Null when a quote is left open.
     */
    private static List<String> split(String command) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (Character.isWhitespace(c)) {
                if (word != null) words.add(word.toString());
                word = null;
                continue;
            }
            if (word == null) word = new StringBuilder();
            if (c == '\'') {
                int end = command.indexOf('\'', i + 1);
                if (end < 0) return null;
                word.append(command, i + 1, end);
                i = end;
            } else if (c == '\\' && i + 1 < command.length()) {
                word.append(command.charAt(++i));
            } else {
                word.append(c);
            }
        }
        if (word != null) words.add(word.toString());
        return words;
    }

    /** The file an entry is written to, refusing names that leave the output folder. */
    private static File target(File out, String entryName) throws IOException {
        File file = new File(out, entryName.replace('\\', '/'));
        String root = out.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(root)) {
            throw new IOException("Entry outside the output folder: " + entryName);
        }
        return file;
    }

    private static void write(File file, InputStream in) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("mkdirs " + parent);
        try (OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
        }
    }

    private static void mkdirs(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("mkdirs " + dir);
    }

    private interface Source {
        InputStream open() throws Exception;
    }

    /** Writes one entry under out: a folder is made, a file is copied from its source. */
    private static void place(File out, String name, boolean directory, Source source) throws Exception {
        File file = target(out, name);
        if (directory) {
            mkdirs(file);
            return;
        }
        try (InputStream in = source.open()) {
            write(file, in);
        }
    }

    private static void extractZip(File archive, File out) throws Exception {
        try (ZipFile zip = new ZipFile(archive)) {
            mkdirs(out);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                place(out, entry.getName(), entry.isDirectory(), () -> zip.getInputStream(entry));
            }
        }
    }

    private static void extractRar(File archive, File out) throws Exception {
        try (Archive rar = new Archive(archive)) {
            mkdirs(out);
            for (FileHeader header : rar.getFileHeaders()) {
                place(out, header.getFileName(), header.isDirectory(), () -> rar.getInputStream(header));
            }
        }
    }

    private static void extract7z(File archive, File out) throws Exception {
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).get()) {
            mkdirs(out);
            SevenZArchiveEntry entry;
            while ((entry = sevenZ.getNextEntry()) != null) {
                SevenZArchiveEntry current = entry;
                place(out, current.getName(), current.isDirectory(), () -> sevenZ.getInputStream(current));
            }
        }
    }
}
