/*
 * Binds server entries to rows that show a name, with a check mark visible only on the chosen
 * entry. A tap makes the tapped entry the single chosen one in the shared list, rebinds every row
 * so the marks follow, and then passes the row view, the entry and a position to the
 * OnClickCountry listener.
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
import com.valtavo.hotspot2018.entity.CountryEntity;
import com.valtavo.hotspot2018.onclick.OnClickCountry;

import java.util.ArrayList;

/**
 * Server rows; a tap marks the row as the one chosen and hands it to the listener.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    Context context;
    /**
     * Held by reference: the flags changed on tap are those in the owner's list, and changes made
     * elsewhere need a notify call before they show.
     */
    ArrayList<CountryEntity> results;
    OnClickCountry onClickCountry;

    public CountryAdapter(Context context, ArrayList<CountryEntity> results, OnClickCountry onClickCountry) {
        this.context = context;
        this.results = results;
        this.onClickCountry = onClickCountry;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CountryEntity entity = results.get(position);
        holder.tvName.setText(entity.getName());
        holder.imgChoose.setVisibility(entity.isIschoose() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CountryEntity item : results) {
                    // Compared by identity, so of two entries with equal fields only the tapped
                    // one is marked.
                    item.setIschoose(item == entity);
                }
                // Rebinds all rows so the previously chosen row loses its mark.
                notifyDataSetChanged();
                onClickCountry.onclickCountry(v, entity, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgChoose;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            imgChoose = (ImageView) itemView.findViewById(R.id.imgChoose);
        }
    }
}
