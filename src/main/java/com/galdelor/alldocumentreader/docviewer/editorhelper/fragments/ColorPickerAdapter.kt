/*
 * Fills each item_color_picker cell with one entry of COLORS as its background, and passes the
 * tapped entry's ARGB int to onPicked.
 */
package com.galdelor.alldocumentreader.docviewer.editorhelper.fragments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.databinding.ItemColorPickerBinding

/** The colour swatches of the brush and text sheets. */
class ColorPickerAdapter(private val onPicked: (Int) -> Unit) :
    RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemColorPickerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemColorPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.colorPickerView.setBackgroundColor(COLORS[position])
        /**
         * COLORS never changes, so the position caught at bind time always names the colour shown.
         */
        holder.binding.root.setOnClickListener { onPicked(COLORS[position]) }
    }

    override fun getItemCount() = COLORS.size

    companion object {
        /**
         * Nine opaque android.graphics.Color values; this order is the on-screen order.
         */
        val COLORS = intArrayOf(
            Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY
        )
    }
}
