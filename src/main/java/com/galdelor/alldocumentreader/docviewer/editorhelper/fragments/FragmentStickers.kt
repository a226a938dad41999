/*
 * Bottom sheet showing a three-column grid of drawable stickers; tapping one decodes it into a
 * Bitmap, hands it to the listener and closes the sheet. The grid is a RecyclerView built in code,
 * and the adapter reads positions straight from the STICKERS array, so the array order is the grid
 * order. Without a listener, a tap only closes the sheet.
 */
package com.galdelor.alldocumentreader.docviewer.editorhelper.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.databinding.ItemStickersMainBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A sheet of the app's stickers; a tap adds one to the picture. */
class FragmentStickers : BottomSheetDialogFragment() {

    interface StickerListener {
        fun onStickerClick(bitmap: Bitmap)
    }

    private var stickerListener: StickerListener? = null

    fun setStickerListener(stickerListener: StickerListener) {
        this.stickerListener = stickerListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = StickerAdapter()
        }

    private inner class StickerAdapter : RecyclerView.Adapter<StickerAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: ItemStickersMainBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemStickersMainBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.imgSticker.setImageResource(STICKERS[position])
            holder.binding.root.setOnClickListener {
                // Decoding happens on each tap, on the main thread, and gives a fresh Bitmap every
                // time; the listener is called before dismiss, while resources can still be
                // reached through the attached fragment.
                stickerListener?.onStickerClick(BitmapFactory.decodeResource(resources, STICKERS[position]))
                dismiss()
            }
        }

        override fun getItemCount() = STICKERS.size
    }

    private companion object {
        /**
         * Drawable ids in grid order; getItemCount follows the array's size.
         */
        val STICKERS = intArrayOf(R.drawable.sticker_star, R.drawable.sticker_heart, R.drawable.sticker_sun)
    }
}
