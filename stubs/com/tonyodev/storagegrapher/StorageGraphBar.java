// Stand-in for the storage-graph library's bar (com.tonyodev.storagegrapher, not served).
package com.tonyodev.storagegrapher;

public final class StorageGraphBar {
    public final float percentage;
    public final int color;
    public final String legend;
    public final String subLegend;

    public StorageGraphBar(float percentage, int color, String legend, String subLegend) {
        this.percentage = percentage;
        this.color = color;
        this.legend = legend;
        this.subLegend = subLegend;
    }
}
