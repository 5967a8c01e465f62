package com.apps.radheradheofficial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.VideoView_Activity;
import com.apps.radheradheofficial.Activity.Videolist_Activity;
import com.apps.radheradheofficial.Others.WebService;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class VideoTest extends AppTest {

    /** A list screen's row (after the server's answer and a layout): its view with that id. */
    static View row(Activity screen, int pos, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void tappedVideoPlaysInThePlayer() {
        Videolist_Activity videos = start(Videolist_Activity.class);
        assertEquals("Radhe Radhe Kirtan", ((TextView) row(videos, 1, R.id.tv_videotitle)).getText().toString());
        row(videos, 1, R.id.ll_layout).performClick();
        Intent opened = nextStarted();
        assertEquals(VideoView_Activity.class.getName(), opened.getComponent().getClassName());

        VideoView player = start(VideoView_Activity.class, opened).findViewById(R.id.videoView);
        assertEquals(WebService.BASE_URL + "files/video2.mp4", shadowOf(player).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
    }
}
