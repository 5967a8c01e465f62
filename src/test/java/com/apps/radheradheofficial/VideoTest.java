/*
 * Checks that tapping a row in the video list starts the player activity. The player must load the
 * file for that row from the store server and begin playback.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.apps.radheradheofficial.Activity.VideoView_Activity;
import com.apps.radheradheofficial.Activity.Videolist_Activity;
import com.apps.radheradheofficial.Others.WebService;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class VideoTest extends AppTest {

    @Test
    public void tappedVideoPlaysInThePlayer() {
        Videolist_Activity videos = start(Videolist_Activity.class);
        assertEquals("Radhe Radhe Kirtan", text(row(videos, 1, R.id.tv_videotitle)));
        assertTrue(entersView(videos, 1));
        row(videos, 1, R.id.ll_layout).performClick();
        Intent opened = nextStarted();
        assertEquals(VideoView_Activity.class.getName(), opened.getComponent().getClassName());

        // The player activity is started with the intent the list produced, so the video it loads
        // depends on what the tapped row passed along.
        VideoView player = start(VideoView_Activity.class, opened).findViewById(R.id.videoView);
        // The expected address is the second video's file under WebService.BASE_URL.
        assertEquals(WebService.BASE_URL + "files/video2.mp4", shadowOf(player).getVideoURIString());
        // START shows that playback was started on the view, not only that a URI was set.
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
    }
}
