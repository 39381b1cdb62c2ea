/*
 * Fills a grid of cells from a list of Subcategory records, each cell showing the subcategory's
 * name and an icon that Picasso fetches by URL. RecyclerView asks getItemCount for the size,
 * onCreateViewHolder inflates a cell and keeps its two views in a CategoryHolder, and
 * onBindViewHolder writes record i into those views.
 */
package com.branorex.videostatus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branorex.videostatus.R;
import com.branorex.videostatus.model.Subcategory;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One cell a subcategory: its icon and its name. The list is kept by reference, so the caller
 * refills it and notifies.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryHolder> {

    /**
     * Read afresh on every count and bind, so the caller's changes show once it notifies the
     * adapter.
     */
    private List<Subcategory> items;
    private Activity activity;

    public CategoriesAdapter(List<Subcategory> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int i) {
        // Picasso shows the transparent placeholder at once, so a recycled cell drops the previous
        // row's icon; the same drawable stays if the load fails.
        Picasso.with(activity.getApplicationContext()).load(items.get(i).getSubcategoryIcon())
                .placeholder(R.drawable.bg_transparant).error(R.drawable.bg_transparant).into(holder.icon);
        holder.name.setText(items.get(i).getSubcategory());
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;

        public CategoryHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_category_icon);
            name = view.findViewById(R.id.text_view_category_name);
        }
    }
}
