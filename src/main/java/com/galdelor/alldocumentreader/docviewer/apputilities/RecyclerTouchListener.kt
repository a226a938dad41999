/*
 * Adapts a ClickListener to UtilRecyclerClickListener: each tap or long press on a row is
 * forwarded to onClick or onLongClick with the row view and its adapter position. recyclerView
 * must not be null, because the !! makes construction throw otherwise.
 */
package com.galdelor.alldocumentreader.docviewer.apputilities

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.editorhelper.UtilRecyclerClickListener

/** UtilRecyclerClickListener under the names the lists use. */
class RecyclerTouchListener(context: Context?, recyclerView: RecyclerView?, clickListener: ClickListener) :
    UtilRecyclerClickListener(context, recyclerView!!, object : OnItemClickListener {
        override fun onItemClick(view: View, position: Int) = clickListener.onClick(view, position)
        override fun onItemLongClick(view: View, position: Int) = clickListener.onLongClick(view, position)
    }) {

    interface ClickListener {
        fun onClick(view: View, position: Int)
        fun onLongClick(view: View, position: Int)
    }
}
