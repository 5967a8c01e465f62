package com.apps.radheradheofficial.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.radheradheofficial.R;

/**
 * Plays the YouTube video given as "VideoUrl" in a web view, titled by "videoname".
 */
public class youtube_Activity extends AppCompatActivity {

    TextView tv_title;
    ImageView iv_back;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("videoname"));
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> finish());

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // keeps the video page in this screen instead of opening a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("VideoUrl"));
    }
}
