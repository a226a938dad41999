// Stand-in for the storage-graph library (com.tonyodev.storagegrapher), which is not served:
// real figures from StatFs and the files on this device's storage.
package com.tonyodev.storagegrapher;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public final class Storage {
    private Storage() {
    }

    /** The primary external storage volume, or null when it is not mounted. */
    public static StorageVolume getPrimaryStorageVolume() {
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        StatFs statFs = new StatFs(dir.getPath());
        return new StorageVolume(statFs.getTotalBytes(), statFs.getAvailableBytes());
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
