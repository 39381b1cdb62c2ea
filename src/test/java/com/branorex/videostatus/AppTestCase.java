package com.branorex.videostatus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.branorex.videostatus.adapter.FeedAdapter;
import com.branorex.videostatus.model.Video;
import com.branorex.videostatus.ui.Activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.VideoServer;

/** Runs the app from its start against the stub video server, which each test gets afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Each test gets its own server, started before and stopped after it.
     */
    protected VideoServer server;

    @Before
    public void startServer() throws Exception {
        server = VideoServer.start();
    }

    @After
    public void stopServer() {
        // Null when a test has stopped the server itself and replaced it.
        if (server != null) server.stop();
    }

    protected static MainActivity startApp() {
        // setup() runs create, start and resume, so the pager and its pages exist on return.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until the condition holds: network answers arrive on it. */
    protected static void idleUntil(BooleanSupplier condition) {
        // Gives up after 10 seconds. The condition is checked before each idle.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
        }
        // One more pass so that work posted by the answer also runs.
        idle();
    }

    protected static void idle() {
        try {
            // Real time passes for background threads such as network and download, because
            // idleFor only advances the looper's clock.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Shows page number index of the start's pager and returns its fragment. */
    protected static Fragment showPage(MainActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index, false);
        idle();
        // Uses the tag FragmentPagerAdapter gives the fragment at that position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
    }

    /** Shows the Home page and waits for its first page of videos. */
    protected static RecyclerView loadedHomeFeed(MainActivity activity) {
        RecyclerView home = showPage(activity, 0).getView().findViewById(R.id.recycler_view_status_fragment);
        idleUntil(() -> home.getAdapter().getItemCount() > 0);
        return home;
    }

    /** The rows a feed adapter holds: videos, and header and ad rows by their view type. */
    @SuppressWarnings("unchecked")
    protected static List<Video> rows(RecyclerView list) throws Exception {
        // Reads the adapter's private items list.
        Field items = FeedAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        return (List<Video>) items.get(list.getAdapter());
    }

    /** The ids of the rows; a row that is not a video gives its view type, negated. */
    protected static int[] ids(RecyclerView list) throws Exception {
        // For example, a header row gives -1 and an ad row gives -3.
        return rows(list).stream().mapToInt(video -> video.getId() == null ? -video.getViewType() : video.getId()).toArray();
    }

    /** A pull to refresh, as SwipeRefreshLayout reports it once the pull is let go. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Calls the listener directly, which is the only thing a released pull does here; no
        // spinner is involved.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
