// Stand-in for the storage-graph library's view (com.tonyodev.storagegrapher, not served): one
// horizontal bar split by the bars' percentages, with a legend line per bar under it.
package com.tonyodev.storagegrapher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tonyodev.storagegrapher.StorageGraphBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageGraphView extends View {
    private final List<StorageGraphBar> bars = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public StorageGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * density);
    }

    public void addBars(StorageGraphBar... newBars) {
        bars.addAll(Arrays.asList(newBars));
        requestLayout();
        invalidate();
    }

    private float barHeight() { return 16 * density; }
    private float lineHeight() { return 22 * density; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (barHeight() + lineHeight() * bars.size() + 8 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float x = 0;
        for (StorageGraphBar bar : bars) {
            float w = width * Math.max(0f, Math.min(100f, bar.percentage)) / 100f;
            paint.setColor(bar.color);
            canvas.drawRect(x, 0, x + w, barHeight(), paint);
            x += w;
        }
        float y = barHeight();
        for (StorageGraphBar bar : bars) {
            y += lineHeight();
            paint.setColor(bar.color);
            canvas.drawRect(0, y - 12 * density, 12 * density, y, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(bar.legend + " " + bar.subLegend, 18 * density, y, paint);
        }
    }
}
