package com.apps.radheradheofficial.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.radheradheofficial.R;

/**
 * Plays the YouTube video given as "VideoUrl" in a web view, titled by "videoname".
 */
public class youtube_Activity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        Contentlist_Activity.showHeader(this, getIntent().getStringExtra("videoname"));

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // keeps the video page in this screen instead of opening a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("VideoUrl"));
    }
}
