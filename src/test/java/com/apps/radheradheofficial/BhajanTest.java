package com.apps.radheradheofficial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.apps.radheradheofficial.Activity.Bhajanlist_Activity;
import com.apps.radheradheofficial.Activity.youtube_Activity;

import org.junit.Test;

public class BhajanTest extends AppTest {

    @Test
    public void tappedBhajanOpensItsYouTubePage() {
        Bhajanlist_Activity bhajans = start(Bhajanlist_Activity.class);
        // Row index 1 is the second bhajan; row waits for the adapter and lays the list out before
        // looking it up.
        assertEquals("2026-10-18", text(row(bhajans, 1, R.id.tv_post_date)));
        row(bhajans, 1, R.id.layout_main).performClick();
        Intent opened = nextStarted();
        assertEquals(youtube_Activity.class.getName(), opened.getComponent().getClassName());

        youtube_Activity player = start(youtube_Activity.class, opened);
        assertEquals("Radhe Radhe Japa Karo", text(player, R.id.tv_title));
        WebView web = player.findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/watch?v=Kx9LmN2pQr4", shadowOf(web).getLastLoadedUrl());
    }
}
