/*
 * Checks which source PlayActivity plays, with no stub server: a local path given in the extras
 * wins, and without one the video's URL is used. The title is shown either way.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.branorex.videostatus.ui.Activities.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * id is boxed so it is put as a Serializable, which PlayActivity reads back with
     * getSerializableExtra.
     */
    private static PlayActivity play(String local) {
        // The extras FeedAdapter puts on a video row's tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("id", (Integer) 7).putExtra("title", "Keep Going").putExtra("type", "video")
                .putExtra("video", "http://127.0.0.1/files/clip.mp4").putExtra("extension", "mp4")
                .putExtra("catid", "3").putExtra("local", local);
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheLocalFileWhenGivenElseTheUrl() {
        PlayActivity withFile = play("/data/videos/7.mp4");
        assertEquals("Keep Going", ((TextView) withFile.findViewById(R.id.text_view_play_title)).getText().toString());
        // Robolectric's VideoView shadow records the path it was given, so nothing is read from
        // disk or network.
        assertEquals("/data/videos/7.mp4", shadowOf((VideoView) withFile.findViewById(R.id.video_view_play)).getVideoPath());
        // A null local extra leaves the file path null.
        PlayActivity withoutFile = play(null);
        assertEquals("http://127.0.0.1/files/clip.mp4", shadowOf((VideoView) withoutFile.findViewById(R.id.video_view_play)).getVideoPath());
    }
}
