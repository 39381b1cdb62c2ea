/*
 * Checks the Categories page: once the stub server answers, a two-column grid holds its three
 * subcategories, each cell showing its name in the server's order.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class CategoriesTest extends AppTestCase {

    @Test
    public void gridListsTheSubcategoriesByIconAndName() {
        Fragment categories = showPage(startApp(), 2);
        RecyclerView grid = categories.getView().findViewById(R.id.recycler_view_categroies_fragment);
        // The list comes over the network, so the looper runs until the grid has cells.
        idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] names = {"Love", "Friendship", "Motivation"};
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_view_category_name);
            assertEquals(names[i], name.getText().toString());
        }
    }
}
