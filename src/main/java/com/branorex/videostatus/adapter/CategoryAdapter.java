package com.branorex.videostatus.adapter;

import android.app.Activity;

import com.branorex.videostatus.model.Subcategory;

import java.util.List;

/**
 * The header strip of a feed: the same cells as the Categories grid.
 */
public class CategoryAdapter extends CategoriesAdapter {

    /**
     * Same constructor and binding as CategoriesAdapter; nothing is overridden.
     */
    public CategoryAdapter(List<Subcategory> items, Activity activity) {
        super(items, activity);
    }
}
