/*
 * Starts the app with the stub server stopped, so Home, Popular and Categories each show their
 * error layout. It then starts a new server, presses try again on Home and Popular, and shows Home
 * and Categories again. All three pages are expected to load and hide the error layout.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branorex.videostatus.ui.Activities.MainActivity;

import org.junit.Test;

import stubserver.VideoServer;

public class ServerDownTest extends AppTestCase {

    @Test
    public void feedsShowTheErrorLayoutThenLoadOnTryAgainOrWhenShown() throws Exception {
        // Stopped before the app starts, so the first requests fail.
        server.stop();
        MainActivity activity = startApp();
        Fragment home = showPage(activity, 0);
        Fragment popular = showPage(activity, 1);
        Fragment categories = showPage(activity, 2);
        // The failures come back on the main looper, so each page is waited on.
        for (Fragment page : new Fragment[]{home, popular, categories}) {
            View error = page.getView().findViewById(R.id.linear_layout_page_error);
            idleUntil(() -> error.getVisibility() == View.VISIBLE);
        }

        server = VideoServer.start();
        for (Fragment page : new Fragment[]{home, popular}) {
            page.getView().findViewById(R.id.button_try_again).performClick();
        }
        // Categories gets no try-again press here; showing the page again makes it retry.
        showPage(activity, 0);
        showPage(activity, 2);
        RecyclerView homeList = home.getView().findViewById(R.id.recycler_view_status_fragment);
        RecyclerView popularList = popular.getView().findViewById(R.id.recycler_view_popular_fragment);
        RecyclerView grid = categories.getView().findViewById(R.id.recycler_view_categroies_fragment);
        idleUntil(() -> homeList.getAdapter().getItemCount() > 0 && popularList.getAdapter().getItemCount() > 0
                && grid.getAdapter().getItemCount() > 0);
        // Twelve rows: the header, ten videos and one ad row.
        assertEquals(12, homeList.getAdapter().getItemCount());
        assertArrayEquals(new int[]{17, 9, 3, 13}, ids(popularList));
        assertEquals(3, grid.getAdapter().getItemCount());
        for (Fragment page : new Fragment[]{home, popular, categories}) {
            assertEquals(View.GONE, page.getView().findViewById(R.id.linear_layout_page_error).getVisibility());
        }
    }
}
