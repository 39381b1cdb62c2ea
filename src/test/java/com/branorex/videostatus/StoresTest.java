/*
 * Checks that the favorites store and the downloads store each read null until something is saved,
 * and that a save to one never shows up in the other. An empty saved list reads back as an empty
 * list, not as null, so "saved nothing" and "never saved" stay apart.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.branorex.videostatus.model.Video;
import com.branorex.videostatus.storage.DownloadsImageStore;
import com.branorex.videostatus.storage.FavoritesImageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void favoritesAndDownloadsKeepTheirListsApartAndReadNullBeforeAnySave() {
        Context context = RuntimeEnvironment.getApplication();
        FavoritesImageStore favorites = new FavoritesImageStore(context);
        DownloadsImageStore downloads = new DownloadsImageStore(context);
        assertNull(favorites.loadFavorites());
        assertNull(downloads.loadDownloads());

        Video video = new Video();
        video.setId(3);
        video.setTitle("First Love Song");
        video.setFilePath("/data/videos/3.mp4");
        favorites.saveFavorites(Collections.singletonList(video));
        // Saving favorites must leave downloads unsaved, so the two stores cannot share one place
        // of storage.
        assertNull(downloads.loadDownloads());
        assertEquals("First Love Song", favorites.loadFavorites().get(0).getTitle());
        assertEquals("/data/videos/3.mp4", favorites.loadFavorites().get(0).getFilePath());

        // Saving the empty list turns the next downloads read from null into size 0, while
        // favorites keep their one video.
        downloads.saveDownloads(Collections.emptyList());
        assertEquals(0, downloads.loadDownloads().size());
        assertEquals(1, favorites.loadFavorites().size());
    }
}
