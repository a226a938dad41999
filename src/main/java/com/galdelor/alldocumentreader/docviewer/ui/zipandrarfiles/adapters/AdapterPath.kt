/*
 * Breadcrumb adapter: setPathTopView splits a path into its ancestor folders. Each row shows one
 * folder name and carries that folder's full path as its view tag, for the shared click listener
 * to read.
 */
package com.galdelor.alldocumentreader.docviewer.ui.zipandrarfiles.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.databinding.ItemPathsBinding
import java.io.File

/** The path bar: one segment per folder of the path; each tag is the path up to it. */
class AdapterPath(private val activity: Activity, private val listener: View.OnClickListener) :
    RecyclerView.Adapter<AdapterPath.ViewHolder>() {

    private val paths = ArrayList<String>()

    class ViewHolder(val binding: ItemPathsBinding) : RecyclerView.ViewHolder(binding.root)

    fun setPathTopView(path: String?) {
        paths.clear()
        var file = path?.let { File(it) }
        // Walks up with parentFile, inserting at the front so the root-most folder comes first;
        // the filesystem root itself is left out. For /storage/emulated/0 the rows are /storage,
        // /storage/emulated and /storage/emulated/0, shown as storage, emulated and 0. A relative
        // path stops when parentFile runs out, and a null path gives no rows.
        while (file != null && file.path != File.separator) {
            paths.add(0, file.path)
            file = file.parentFile
        }
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPathsBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.pathListText.text = File(paths[position]).name
        holder.binding.root.tag = paths[position]
        holder.binding.root.setOnClickListener(listener)
    }

    override fun getItemCount() = paths.size
}
