/*
 * Shows a fixed list of five editor tools, binding each into an item_tools cell with its label and
 * icon; a tap reports that tool's ETypeTools to OnItemSelected. The list order is the on-screen
 * order, and getItemCount follows the list, so adding a Tool entry adds a cell.
 */
package com.galdelor.alldocumentreader.docviewer.editorhelper.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.databinding.ItemToolsBinding
import com.galdelor.alldocumentreader.docviewer.editorhelper.tools.ETypeTools

/** The photo editor's tool row: one item_tools cell per tool the editor handles. */
class AdaptersTools(private val listener: OnItemSelected) :
    RecyclerView.Adapter<AdaptersTools.ViewHolder>() {

    interface OnItemSelected {
        fun onToolSelected(eTypeTools: ETypeTools)
    }

    /**
     * label is a string resource id and icon is a drawable resource id.
     */
    private class Tool(val label: Int, val icon: Int, val type: ETypeTools)

    private val tools = listOf(
        Tool(R.string.label_brush, R.drawable.ic_tool_brush, ETypeTools.BRUSH),
        Tool(R.string.label_text, R.drawable.ic_tool_text, ETypeTools.TEXT),
        Tool(R.string.label_eraser, R.drawable.ic_tool_eraser, ETypeTools.ERASER),
        Tool(R.string.label_emoji, R.drawable.ic_tool_emoji, ETypeTools.EMOJI),
        Tool(R.string.label_sticker, R.drawable.ic_tool_sticker, ETypeTools.STICKER),
    )

    class ViewHolder(val binding: ItemToolsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemToolsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tool = tools[position]
        holder.binding.txtTool.setText(tool.label)
        holder.binding.imgToolIcon.setImageResource(tool.icon)
        /**
         * Set on every bind with the tool for this position, so a recycled cell reports the tool
         * it now shows.
         */
        holder.binding.root.setOnClickListener { listener.onToolSelected(tool.type) }
    }

    override fun getItemCount() = tools.size
}
