package com.branorex.videostatus.ui.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.branorex.videostatus.R;
import com.branorex.videostatus.model.Video;
import com.branorex.videostatus.storage.DownloadsImageStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Plays the video that FeedAdapter puts in the extras: the downloaded file when there is one, else
 * the video's URL. Download saves the file under the FileProvider's root and adds the video to the
 * downloads store.
 */
public class PlayActivity extends Activity {

    private Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        video = new Video();
        // The id travels as a boxed Integer extra. A missing extra leaves the id null.
        video.setId((Integer) getIntent().getSerializableExtra("id"));
        video.setTitle(getIntent().getStringExtra("title"));
        video.setThumbnail(getIntent().getStringExtra("thumbnail"));
        video.setType(getIntent().getStringExtra("type"));
        video.setVideo(getIntent().getStringExtra("video"));
        video.setImage(getIntent().getStringExtra("image"));
        video.setExtension(getIntent().getStringExtra("extension"));
        // Defaults to 0 views when the extra is absent.
        video.setViewCount(getIntent().getIntExtra("views", 0));
        video.setFilePath(getIntent().getStringExtra("local"));

        ((TextView) findViewById(R.id.text_view_play_title)).setText(video.getTitle());
        VideoView videoView = findViewById(R.id.video_view_play);
        // A local path, when given, wins over the URL.
        videoView.setVideoPath(video.getFilePath() != null ? video.getFilePath() : video.getVideo());
        videoView.start();

        findViewById(R.id.button_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                download();
            }
        });
    }

    /**
     * The bytes are fetched off the main thread; the store is written back on it once the file is
     * whole. A failed download deletes what was written and leaves the store as it was.
     */
    private void download() {
        // The file is named id.extension under files/videos. For example, id 16 with "mp4" gives
        // videos/16.mp4.
        final File file = new File(new File(getFilesDir(), "videos"), video.getId() + "." + video.getExtension());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result is ignored. If the folder cannot be made, FileOutputStream throws,
                // and the catch below deletes the file and returns.
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(video.getVideo()).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                } catch (IOException e) {
                    file.delete();
                    return;
                }
                // Reached only after try-with-resources has closed both streams, so the file is
                // complete.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addToDownloads(file);
                    }
                });
            }
        }).start();
    }

    private void addToDownloads(File file) {
        // Set before saving, so the stored entry points at the new file.
        video.setFilePath(file.getPath());
        DownloadsImageStore downloadsImageStore = new DownloadsImageStore(getApplicationContext());
        ArrayList<Video> downloads = downloadsImageStore.loadDownloads();
        // Null means nothing has been stored yet.
        if (downloads == null) downloads = new ArrayList<>();
        for (Video download : downloads) {
            // An id already in the store keeps its old entry, and the store is not rewritten.
            if (download.getId().equals(video.getId())) return;
        }
        downloads.add(video);
        downloadsImageStore.saveDownloads(downloads);
    }
}
