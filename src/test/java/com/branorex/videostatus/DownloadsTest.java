/*
 * Covers downloads end to end. A video tapped in the Home feed opens PlayActivity, its download
 * button saves the file and the store entry, and the Downloads page lists the video and deletes
 * it. The second test seeds the store directly and expects entries whose file is missing to be
 * dropped when the page is shown.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branorex.videostatus.model.Video;
import com.branorex.videostatus.storage.DownloadsImageStore;
import com.branorex.videostatus.ui.Activities.MainActivity;
import com.branorex.videostatus.ui.Activities.PlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadsTest extends AppTestCase {

    @Test
    public void downloadFromThePlayerThenTheDownloadsPageListsItAndDeleteRemovesIt() throws Exception {
        MainActivity activity = startApp();
        RecyclerView home = loadedHomeFeed(activity);
        // Position 0 is the header row, so 1 is the newest video, id 16.
        home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view_image_item_image).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The recorded intent carries the row's extras, so the player is built from it here
        // instead of being started by the app.
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        player.findViewById(R.id.button_download).performClick();
        DownloadsImageStore store = new DownloadsImageStore(activity);
        // The bytes are read on a background thread and the store is written on the main thread,
        // so the looper runs until the store exists.
        idleUntil(() -> store.loadDownloads() != null);
        File file = new File(store.loadDownloads().get(0).getFilePath());
        // The file name is the video id and its extension, under filesDir/videos.
        assertEquals(new File(new File(activity.getFilesDir(), "videos"), "16.mp4"), file);
        assertTrue(file.length() > 0);

        RecyclerView list = showPage(activity, 4).getView().findViewById(R.id.recycle_view_home_download);
        assertArrayEquals(new int[]{16}, ids(list));
        // Deleting removes the row, the stored entry and the file itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_button_delete_image_item).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, store.loadDownloads().size());
        assertFalse(file.exists());
    }

    @Test
    public void aDownloadWhoseFileIsGoneIsDroppedFromThePageAndTheStore() throws Exception {
        MainActivity activity = startApp();
        File kept = new File(activity.getFilesDir(), "videos/1.mp4");
        kept.getParentFile().mkdirs();
        assertTrue(kept.createNewFile());
        Video present = new Video();
        present.setId(1);
        present.setFilePath(kept.getPath());
        Video gone = new Video();
        gone.setId(2);
        // No file is made for this entry.
        gone.setFilePath(new File(activity.getFilesDir(), "videos/2.mp4").getPath());
        DownloadsImageStore store = new DownloadsImageStore(activity);
        store.saveDownloads(new ArrayList<>(Arrays.asList(present, gone)));

        RecyclerView list = showPage(activity, 4).getView().findViewById(R.id.recycle_view_home_download);
        assertArrayEquals(new int[]{1}, ids(list));
        List<Video> stored = store.loadDownloads();
        assertEquals(1, stored.size());
        assertEquals(1, (int) stored.get(0).getId());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
