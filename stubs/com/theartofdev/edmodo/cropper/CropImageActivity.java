// Stand-in for the Edmodo cropper's crop screen (not served): shows the picture, lets the user drag
// a rectangle on it and crops to it (the whole picture when none is dragged), writes the result as
// a JPEG to the cache dir and returns its uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            // an unreadable picture ends the screen without a result
        }
        // Finishing without setResult hands back RESULT_CANCELED, whereas the library's crop
        // screen returns its error result code with the exception attached.
        if (bitmap == null) {
            finish();
            return;
        }
        cropView = new CropView(this, bitmap);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> cropAndReturn());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
    }

    private void cropAndReturn() {
        Rect area = cropView.cropArea();
        Bitmap cropped = Bitmap.createBitmap(cropView.bitmap, area.left, area.top, area.width(), area.height());
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // The format and quality are fixed here, whereas the library lets the caller choose
            // them and defaults to JPEG at quality 90.
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // A failed write gives RESULT_CANCELED with no data here, rather than the library's
            // error result code.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        finish();
    }

    /** The picture fitted into the view, with the rectangle being dragged drawn over it. */
    static final class CropView extends View {
        final Bitmap bitmap;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF drawn = new RectF();
        private float startX, startY, endX, endY;
        private boolean dragged;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
        }

        private float scale() {
            return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            drawn.set(0, 0, bitmap.getWidth() * s, bitmap.getHeight() * s);
            canvas.drawBitmap(bitmap, null, drawn, null);
            if (dragged) {
                canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY),
                        Math.max(startX, endX), Math.max(startY, endY), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startX = endX = event.getX();
                    startY = endY = event.getY();
                    dragged = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    endX = event.getX();
                    endY = event.getY();
                    dragged = Math.abs(endX - startX) >= 1 && Math.abs(endY - startY) >= 1;
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }

        /** The dragged rectangle in the picture's pixels, or the whole picture. */
        Rect cropArea() {
            Rect whole = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            float s = scale();
            // Without a drag the whole picture is cropped, whereas the library's crop window opens
            // with a rectangle already placed, and an immediate crop uses that rectangle.
            if (!dragged || s <= 0) return whole;
            Rect area = new Rect(Math.round(Math.min(startX, endX) / s), Math.round(Math.min(startY, endY) / s),
                    Math.round(Math.max(startX, endX) / s), Math.round(Math.max(startY, endY) / s));
            return area.intersect(whole) && !area.isEmpty() ? area : whole;
        }
    }
}
