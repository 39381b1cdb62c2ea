/*
 * Checks favorites from both sides. The heart on a Home row stores the video and the Favorites
 * page lists it, and unhearting it there removes both the row and the stored entry. The second
 * test seeds nine favorites and expects an ad row after the eighth, as in the feeds.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branorex.videostatus.adapter.FeedAdapter;
import com.branorex.videostatus.model.Video;
import com.branorex.videostatus.storage.FavoritesImageStore;
import com.branorex.videostatus.ui.Activities.MainActivity;
import com.like.LikeButton;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FavoritesTest extends AppTestCase {

    @Test
    public void heartAddsToFavoritesAndUnheartingOnTheFavoritesPageRemovesTheRow() throws Exception {
        MainActivity activity = startApp();
        RecyclerView home = loadedHomeFeed(activity);
        LikeButton heart = home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.like_button_fav_image_item);
        // The first video row, id 16, becomes the first stored favorite.
        heart.performClick();
        assertTrue(heart.isLiked());
        FavoritesImageStore store = new FavoritesImageStore(activity);
        assertEquals(16, (int) store.loadFavorites().get(0).getId());

        Fragment favorites = showPage(activity, 3);
        RecyclerView list = favorites.getView().findViewById(R.id.recycle_view_home_favorite);
        // Runs the looper so the page's row is bound before its holder is read.
        idle();
        assertArrayEquals(new int[]{16}, ids(list));
        LikeButton liked = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_button_fav_image_item);
        assertTrue(liked.isLiked());
        liked.performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, store.loadFavorites().size());

        // Leaving and coming back makes the page visible again, and that is when its empty image
        // is set.
        showPage(activity, 0);
        showPage(activity, 3);
        assertEquals(View.VISIBLE, favorites.getView().findViewById(R.id.imageView_empty_favorite).getVisibility());
    }

    @Test
    public void nineFavoritesGetAnAdRowAfterTheEighth() throws Exception {
        MainActivity activity = startApp();
        List<Video> nine = new ArrayList<>();
        for (int id = 1; id <= 9; id++) {
            Video video = new Video();
            video.setId(id);
            video.setTitle("Video " + id);
            nine.add(video);
        }
        new FavoritesImageStore(activity).saveFavorites(nine);
        RecyclerView list = showPage(activity, 3).getView().findViewById(R.id.recycle_view_home_favorite);
        // -3 is a row of view type 3, the ad row, placed between the eighth and ninth videos.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8, -3, 9}, ids(list));
        // Scrolls so position 8 has a bound holder to check.
        list.scrollToPosition(8);
        idle();
        assertTrue(list.findViewHolderForAdapterPosition(8) instanceof FeedAdapter.NativeAdViewHolder);
    }
}
