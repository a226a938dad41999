/*
 * Bottom sheet whose five-column grid shows each EMOJIS string as text. A tap on one sends that
 * string to the EmojiListener and closes the sheet, while Close and Done only close it. The
 * listener is a plain field set through setEmojiListener, so with none set a tap only dismisses,
 * and it is not restored if the system recreates the fragment.
 */
package com.galdelor.alldocumentreader.docviewer.editorhelper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.databinding.FragmentEmojisBinding
import com.galdelor.alldocumentreader.docviewer.databinding.ItemEmojisMainLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A sheet of emojis; a tap adds one to the picture. */
class FragmentEmojis : BottomSheetDialogFragment() {

    interface EmojiListener {
        fun onEmojiClick(emojiUnicode: String)
    }

    private var emojiListener: EmojiListener? = null

    fun setEmojiListener(emojiListener: EmojiListener) {
        this.emojiListener = emojiListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmojisBinding.inflate(inflater, container, false)
        // Five columns, so the ten entries fill two rows.
        binding.rvEmoji.layoutManager = GridLayoutManager(context, 5)
        binding.rvEmoji.adapter = EmojiAdapter()
        binding.txtClose.setOnClickListener { dismiss() }
        binding.txtDone.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * Declared inner so each cell can reach emojiListener and the sheet's dismiss().
     */
    private inner class EmojiAdapter : RecyclerView.Adapter<EmojiAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: ItemEmojisMainLayoutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemEmojisMainLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.txtEmoji.text = EMOJIS[position]
            holder.binding.root.setOnClickListener {
                // The listener runs before dismiss, with the very string shown in the cell.
                emojiListener?.onEmojiClick(EMOJIS[position])
                dismiss()
            }
        }

        override fun getItemCount() = EMOJIS.size
    }

    companion object {
        /**
         * Grid order follows this list, and each entry is a whole string drawn as text.
         */
        val EMOJIS = listOf(
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\u2764\uFE0F", "\u2B50", "\uD83C\uDF89"
        )
    }
}
