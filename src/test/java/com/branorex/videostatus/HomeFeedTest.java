/*
 * Follows the Home feed through its first page, the next page fetched on scrolling to the end, and
 * a pull to refresh that starts again from page one. The second test swaps the stub server for one
 * that answers every request with status 500, and expects the load-more footer to appear and then
 * hide.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branorex.videostatus.ui.Activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;

public class HomeFeedTest extends AppTestCase {

    @Test
    public void firstPageThenNextPageOnScrollThenRefreshFromPageOne() throws Exception {
        Fragment home = showPage(startApp(), 0);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view_status_fragment);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The header row, then category 5's newest ten, an ad row after the eighth.
        int[] firstPage = {-1, 16, 15, 14, 13, 12, 11, 10, 9, -3, 8, 7};
        assertArrayEquals(firstPage, ids(list));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Friends and Coffee", ((TextView) row.findViewById(R.id.text_view_image_item_title)).getText().toString());
        // 300 is under 1000, so formatCount leaves it as written.
        assertEquals("300", ((TextView) row.findViewById(R.id.text_view_views)).getText().toString());

        // Scrolling far past the end asks for the next page.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() > firstPage.length);
        // The ad counter carries over: two videos after the last ad, so the next ad follows six.
        assertArrayEquals(new int[]{-1, 16, 15, 14, 13, 12, 11, 10, 9, -3, 8, 7, 6, 5, 4, 3, 2, 1, -3}, ids(list));

        pullToRefresh(home.getView().findViewById(R.id.swipe_refreshl_status_fragment));
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The refreshed list is the first page again, with the second page gone and the ad row
        // back after the eighth video.
        assertArrayEquals(firstPage, ids(list));
    }

    @Test
    public void anErrorStatusForTheNextPageHidesTheLoadMoreFooter() throws Exception {
        MainActivity activity = startApp();
        RecyclerView list = loadedHomeFeed(activity);
        View footer = showPage(activity, 0).getView().findViewById(R.id.relative_layout_load_more);
        server.stop();
        // Cleared so the @After step does not stop it a second time.
        server = null;
        // Takes the port the stub listened on, read from stub.port.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(System.getProperty("stub.port"))), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            list.scrollBy(0, 100000);
            // The footer shows as soon as the scroll asks for more.
            assertEquals(View.VISIBLE, footer.getVisibility());
            idleUntil(() -> footer.getVisibility() == View.GONE);
        } finally {
            failing.stop(0);
        }
    }
}
