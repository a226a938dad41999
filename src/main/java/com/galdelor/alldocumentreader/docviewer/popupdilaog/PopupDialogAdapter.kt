/*
 * List adapter for a PowerMenu. Each row gets the model's title and icon, and a recycled row is
 * bound again rather than inflated anew. The filled row then goes through the base adapter's
 * getView, whose result is what the menu shows.
 */
package com.galdelor.alldocumentreader.docviewer.popupdilaog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galdelor.alldocumentreader.docviewer.databinding.ItemPopupBinding
import com.skydoves.powermenu.MenuBaseAdapter

/** Rows of the collections' option menu: an icon and a title each. */
class PopupDialogAdapter : MenuBaseAdapter<PopupDialogModel>() {
    override fun getView(index: Int, view: View?, viewGroup: ViewGroup): View {
        val binding = if (view == null) {
            ItemPopupBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        } else {
            ItemPopupBinding.bind(view)
        }
        val item = getItem(index) as PopupDialogModel
        binding.itemTitle.text = item.title
        binding.itemIcon.setImageDrawable(item.icon)
        return super.getView(index, binding.root, viewGroup)
    }
}
