/*
 * Checks the Popular feed: pages of four videos, most viewed first, with no header row, and after
 * the second page an ad row following the eighth video.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertArrayEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class PopularFeedTest extends AppTestCase {

    @Test
    public void pagesOfFourMostViewedFirstWithAdRowsAndNoHeader() throws Exception {
        Fragment popular = showPage(startApp(), 1);
        RecyclerView list = popular.getView().findViewById(R.id.recycler_view_popular_fragment);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertArrayEquals(new int[]{17, 9, 3, 13}, ids(list));

        // Scrolling to the end loads the second page of four.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() > 4);
        assertArrayEquals(new int[]{17, 9, 3, 13, 18, 5, 11, 7, -3}, ids(list));
    }
}
