/*
 * Fills grid cells from ListAppEntity items, one name and icon per cell. A tapped cell's view and
 * entry go to the OnClickApp listener, and the adapter changes no state itself.
 */
package com.valtavo.hotspot2018.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtavo.hotspot2018.R;
import com.valtavo.hotspot2018.entity.ListAppEntity;
import com.valtavo.hotspot2018.onclick.OnClickApp;

import java.util.ArrayList;

/**
 * App cells with icon and name; a tap hands the app to the listener.
 */
public class ListAppAdapter extends RecyclerView.Adapter<ListAppAdapter.ViewHolder> {
    Context context;
    /**
     * Kept by reference; the adapter never edits it, and getItemCount follows its current size.
     */
    ArrayList<ListAppEntity> results;
    OnClickApp onClickApp;

    public ListAppAdapter(Context context, ArrayList<ListAppEntity> results, OnClickApp onClickApp) {
        this.context = context;
        this.results = results;
        this.onClickApp = onClickApp;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the cell itself, while parent still supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured per bind, so a recycled cell gets a new listener that reports the entry it now
        // shows.
        final ListAppEntity entity = results.get(position);
        holder.tvName.setText(entity.getName());
        holder.imgIcon.setImageDrawable(entity.getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickApp.onclickApp(v, entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgIcon;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
        }
    }
}
