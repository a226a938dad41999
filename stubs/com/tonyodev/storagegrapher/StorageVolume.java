// Stand-in for the storage-graph library's volume figures (com.tonyodev.storagegrapher, not served).
package com.tonyodev.storagegrapher;

public final class StorageVolume {
    private final long totalSpace;
    private final long freeSpace;

    StorageVolume(long totalSpace, long freeSpace) {
        this.totalSpace = totalSpace;
        this.freeSpace = freeSpace;
    }

    public long getTotalSpace() { return totalSpace; }
    public long getFreeSpace() { return freeSpace; }
    public long getUsedSpace() { return totalSpace - freeSpace; }
    public float getFreeSpacePercentage() { return Storage.getStoragePercentage(freeSpace, totalSpace); }
}
