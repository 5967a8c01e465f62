/*
 * Sets up a VideoView with an anchored MediaController for play, pause and seek. It then starts
 * the stream named by the shared static URL field.
 */
package com.apps.radheradheofficial.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.radheradheofficial.R;

/**
 * Plays Videolist_Activity.sVideoURl.
 */
public class VideoView_Activity extends AppCompatActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        Contentlist_Activity.showHeader(this, getTitle());

        videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // The field is read only once, here, so it must hold the chosen URL before this screen is
        // created; start may run before preparation ends, and VideoView begins playback once the
        // video is ready.
        videoView.setVideoURI(Uri.parse(Videolist_Activity.sVideoURl));
        videoView.start();
    }
}
