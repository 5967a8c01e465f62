package com.apps.radheradheofficial.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.radheradheofficial.R;

/**
 * Plays Videolist_Activity.sVideoURl.
 */
public class VideoView_Activity extends AppCompatActivity {

    TextView tv_title;
    ImageView iv_back;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getTitle());
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> finish());

        videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(Videolist_Activity.sVideoURl));
        videoView.start();
    }
}
