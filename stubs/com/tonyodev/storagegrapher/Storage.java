// Stand-in for the storage-graph library (com.tonyodev.storagegrapher), which is not served:
// real figures from the storage volume and the files on it.
package com.tonyodev.storagegrapher;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

public final class Storage {
    private Storage() {
    }

    /** The primary external storage volume, or null when there is none to measure. */
    public static StorageVolume getPrimaryStorageVolume() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || dir.getTotalSpace() == 0) {
            return null;
        }
        return new StorageVolume(dir.getTotalSpace(), dir.getUsableSpace());
    }

    /** Bytes in the app's data dir. */
    public static long getAppDirBytes(Context context) {
        return sizeOf(new File(context.getApplicationInfo().dataDir));
    }

    /** Bytes in the app's files dir on the primary external storage. */
    public static long getPrimaryAppFilesDirBytes(Context context) {
        return sizeOf(context.getExternalFilesDir(null));
    }

    public static float getStoragePercentage(long amount, long total) {
        return total <= 0 ? 0f : amount * 100f / total;
    }

    public static String getFormattedStorageAmount(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += sizeOf(child);
        }
        return total;
    }
}
