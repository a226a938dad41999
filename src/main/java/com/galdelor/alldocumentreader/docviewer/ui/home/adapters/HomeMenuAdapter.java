/*
 * Fills a RecyclerView with home menu rows, one row for each ModelHomeMenu in the list, using the
 * item_menu_home layout. The RecyclerView calls onCreateViewHolder to inflate a row and look up
 * its views once, then calls onBindViewHolder to copy an entry's icon, title, color and ad flag
 * into those views. The list is kept as passed in, and getItemCount reports its current size.
 */
package com.galdelor.alldocumentreader.docviewer.ui.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galdelor.alldocumentreader.docviewer.R;
import com.galdelor.alldocumentreader.docviewer.ui.home.models.ModelHomeMenu;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MyViewHolder> {
    List<ModelHomeMenu> dataList;
    Context context;

    /**
     * Looks up the row's views once, so rebinding a recycled row needs no further findViewById
     * calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        CardView allFiles;
        TextView adLayout;
        View constview;

        public MyViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.ivicon);
            title = itemView.findViewById(R.id.ivtitle);
            allFiles = itemView.findViewById(R.id.allfiles);
            adLayout = itemView.findViewById(R.id.adtext);
            constview = itemView.findViewById(R.id.sms);
        }
    }

    public HomeMenuAdapter(List<ModelHomeMenu> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_home, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ModelHomeMenu item = dataList.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        // getColor holds a color resource id, which the context turns into a color; the same color
        // goes on both this view and the card.
        holder.constview.setBackgroundColor(ContextCompat.getColor(context, item.getColor()));
        holder.allFiles.setCardBackgroundColor(ContextCompat.getColor(context, item.getColor()));
        // Both branches are needed because holders are reused: without the GONE case, a row that
        // once showed an ad entry would keep its label.
        if (item.isAd()) {
            holder.adLayout.setVisibility(View.VISIBLE);
        } else {
            holder.adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
