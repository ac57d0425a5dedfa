/*
 * Feeds the category strip of the games screen. onCreateViewHolder inflates a row,
 * onBindViewHolder fills its name and loads its image through Glide, and each ViewHolder hands a
 * tap back to the listener given at construction.
 */
package com.pribenix.gomeans.categoryMenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribenix.gomeans.HomeListClickListner;
import com.pribenix.gomeans.R;
import com.pribenix.gomeans.helper.Apis;

import java.util.List;

/**
 * Binds the categories to item_category rows and reports a tapped row to the listener. The list
 * is the caller's own, so refilling it and notifying this adapter refreshes the rows.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    Context context;
    /**
     * The caller's list object is kept rather than copied, so getItemCount and getItem always read
     * its current contents.
     */
    List<Category> categories;
    HomeListClickListner listClickListner;

    public CategoryAdapter(Context context, List<Category> categories, HomeListClickListner listClickListner) {
        this.context = context;
        this.categories = categories;
        this.listClickListner = listClickListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category item = getItem(position);
        holder.name.setText(item.getName());
        // The full URL is the base path joined with the category's relative image; the placeholder
        // shows until Glide has the image, and DiskCacheStrategy.ALL keeps it on disk for later
        // binds.
        Glide.with(context).load(Apis.BASE_IMG_PATH + item.getImage()).placeholder(R.drawable.ic_game_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public Category getItem(int position) {
        return categories.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.categoryImage);
            name = itemView.findViewById(R.id.categoryName);
            // The listener goes on the whole row, so a tap anywhere on the image or the name
            // counts.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener given, taps are ignored.
            if (listClickListner != null) {
                // The position is read at tap time, not bind time, so the row reports whatever
                // category is at that place in the list now.
                listClickListner.onCategoryClick(getItem(getAdapterPosition()));
            }
        }
    }
}
