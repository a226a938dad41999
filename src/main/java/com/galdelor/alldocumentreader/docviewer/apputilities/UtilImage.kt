/*
 * Makes Glide targets for image views; the rounded one wraps each loaded bitmap in a
 * RoundedBitmapDrawable with the given corner radius in pixels.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target

object UtilImage {
    /** A Glide target that shows the loaded bitmap in imageView with rounded corners. */
    @JvmStatic
    fun getRoundedImageTarget(context: Context, imageView: ImageView, radius: Float): Target<Bitmap> =
        object : BitmapImageViewTarget(imageView) {
            // Glide calls this with the loaded bitmap; super is not called, so the rounded
            // drawable is the only thing set on imageView.
            override fun setResource(resource: Bitmap?) {
                val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                drawable.cornerRadius = radius
                imageView.setImageDrawable(drawable)
            }
        }
}
