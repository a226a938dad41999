/*
 * Shows folders in a RecyclerView, each row with its name and file count, and lets a text query
 * narrow that list. Every row is read from filterDirList, which starts as the same list passed in
 * and is replaced by the filter's results. directoryList stays the source that each query is
 * matched against. getItemViewType picks the row kind from the entry, so null entries become blank
 * placeholder rows, and onCreateViewHolder and onBindViewHolder branch on that kind. A header row
 * kind opens ActivityCollections when tapped.
 */
package com.galdelor.alldocumentreader.docviewer.ui.folders.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdelor.alldocumentreader.docviewer.R;
import com.galdelor.alldocumentreader.docviewer.ui.collections.ActivityCollections;
import com.galdelor.alldocumentreader.docviewer.ui.main.models.ModelFolders;

import java.util.ArrayList;
import java.util.List;

public class AdapterDirectory extends RecyclerView.Adapter implements Filterable {

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    /**
     * Full list handed in by the caller; filtering only reads it, so clearing the query can
     * restore every row.
     */
    private final List<ModelFolders> directoryList;
    private final LayoutInflater layoutInflater;
    private final Context mContext;
    private static final int MENU_HEADER_VIEW_TYPE = 2;
    /**
     * Rows currently shown; every position given to getItemCount, getItemViewType and
     * onBindViewHolder indexes this list, not directoryList.
     */
    private List<ModelFolders> filterDirList;

    public AdapterDirectory(Context context, List<ModelFolders> directoryList) {
        this.mContext = context;
        this.directoryList = directoryList;
        // Starts as the same list object, so before any filtering runs the adapter shows all
        // entries, placeholders included.
        filterDirList = directoryList;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE: {
                View view = layoutInflater.inflate(R.layout.item_folder_layout, parent, false);
                return new MyViewHolder(view);
            }
            case MENU_HEADER_VIEW_TYPE: {
                View view = layoutInflater.inflate(R.layout.item_header_custom, parent, false);
                return new ViewHolderHeader(view);
            }
            case NATIVE_EXPRESS_AD_VIEW_TYPE: {
                // A null entry keeps an ad's place; no ad network answers, so the row stays empty.
                return new RecyclerView.ViewHolder(new FrameLayout(mContext)) {
                };
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the same kind that chose the holder in onCreateViewHolder, so each cast
        // below matches the holder class; placeholder rows match no case and get nothing bound.
        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE: {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.textDirectoryName.setText(filterDirList.get(position).getDirectoryName());
                // The count is joined to a fixed label, so a folder with 12 files shows "12
                // Files".
                myViewHolder.textNoOfFiles.setText((filterDirList.get(position).getNoOfFiles() + " Files"));
                break;
            }
            case MENU_HEADER_VIEW_TYPE: {
                ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
                // The listener is set on every bind, replacing any earlier one on a reused view.
                viewHolderHeader.itemView.setOnClickListener(view -> {
                    mContext.startActivity(new Intent(mContext, ActivityCollections.class));
                });
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, so after a query only the matches and no placeholders are
        // counted.
        return filterDirList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null entry is a folder row; a null entry gets the placeholder kind.
        if (filterDirList.get(position) != null)
            return MENU_ITEM_VIEW_TYPE;
        else
            return NATIVE_EXPRESS_AD_VIEW_TYPE;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so the rows the list shows change only in
                // publishResults, on the main thread.
                List<ModelFolders> rows;
                if (charString.isEmpty()) {

                    // An empty query shows the source list itself, putting back every entry
                    // including the nulls.
                    rows = directoryList;
                } else {
                    List<ModelFolders> filteredList = new ArrayList<>();
                    for (ModelFolders folder : directoryList) {

                        // Null placeholders have no name to match, so they are skipped and drop
                        // out of any filtered view.
                        if (folder != null) {
                            // Both sides are lowercased, so the match is a case-insensitive
                            // substring: the query "doc" keeps "MyDocs" but not "Photos".
                            if (folder.getDirectoryName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(folder);
                            }
                        }
                    }
                    rows = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = rows;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps the shown list for the one built in performFiltering; notifyDataSetChanged
                // then redraws every row, since any position may now hold a different folder.
                filterDirList = (List<ModelFolders>) filterResults.values;
                notifyDataSetChanged();
            }
        };


    }

    /**
     * Holds the header row; its child views are looked up by id, and its click behaviour is
     * attached in onBindViewHolder.
     */
    static class ViewHolderHeader extends RecyclerView.ViewHolder {

        ImageView imgDocType;
        TextView textDocName;
        TextView textTimeAgo;
        TextView textSizeAndDate;
        ImageView moreIcon;
        View skItem;

        ViewHolderHeader(@NonNull View itemView) {
            super(itemView);
            imgDocType = itemView.findViewById(R.id.ivDocumentType);
            textDocName = itemView.findViewById(R.id.tvDocumentName);
            textTimeAgo = itemView.findViewById(R.id.tvTimeAgo);
            textSizeAndDate = itemView.findViewById(R.id.tvSizeTime);
            moreIcon = itemView.findViewById(R.id.ivMore);
            skItem = itemView.findViewById(R.id.lvItem);

        }
    }

    /**
     * Holds a folder row's name and file-count views, found once here so binding does not search
     * the layout again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textDirectoryName;
        TextView textNoOfFiles;
        LinearLayout parentLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            textDirectoryName = itemView.findViewById(R.id.tvFolderName);
            textNoOfFiles = itemView.findViewById(R.id.tvNumberOfFiles);
            parentLayout = itemView.findViewById(R.id.linear);

        }
    }


}
