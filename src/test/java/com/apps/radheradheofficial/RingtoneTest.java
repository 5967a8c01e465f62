/*
 * Plays ringtones through Robolectric's ShadowMediaPlayer. open starts the play screen, records
 * the shadow of the player it creates and runs the main looper so the player can reach its playing
 * state. The play button's text follows the player: Pause while started, Play once paused, ended
 * or failed. The second test gives the tone a two-second length so it can run to its end. It also
 * registers an IOException for a missing file to check the error toast and the idle button.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.Ringtonelist_Activity;
import com.apps.radheradheofficial.Activity.Ringtoneplay_Activity;
import com.apps.radheradheofficial.Others.WebService;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class RingtoneTest extends AppTest {

    /**
     * A one-element array, so the create listener lambda can assign to it. It holds the shadow of
     * the latest player and is overwritten on each open.
     */
    private final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];

    private Button open(Intent intent) {
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        Button play = start(Ringtoneplay_Activity.class, intent).findViewById(R.id.btn_play);
        // Running the pending main-looper tasks lets the player prepare and start before the
        // button is read.
        shadowOf(Looper.getMainLooper()).idle();
        return play;
    }

    @Test
    public void tappedRingtonePlaysAndPausesOnTap() {
        Ringtonelist_Activity tones = start(Ringtonelist_Activity.class);
        TextView title = (TextView) row(tones, 0, R.id.tv_ringtonetitle);
        assertEquals("Radhe Tone", title.getText().toString());
        assertEquals(1, ((RecyclerView) tones.findViewById(R.id.recyclerView))
                .getAdapter().getItemCount());
        title.performClick();

        Button play = open(nextStarted());
        // The player is fed the URL carried over from the tapped row.
        assertEquals(DataSource.toDataSource(WebService.BASE_URL + "files/tone.wav"), player[0].getDataSource());
        assertEquals("Pause", play.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        play.performClick();
        assertEquals("Play", play.getText().toString());
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        play.performClick();
        assertEquals("Pause", play.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }

    @Test
    public void endOfTheToneAndAnUnplayableOneLeavePlay() {
        String url = WebService.BASE_URL + "files/tone.wav";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ringtoneplay_Activity.class)
                .putExtra("ringtoneUrl", url).putExtra("ringtontitle", "Radhe Tone");
        // MediaInfo gives every source a 2000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Button play = open(intent);
        // After 1 s of a 2 s tone it is still playing. The next 2 s pass its end, and completion
        // turns the button back to Play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Pause", play.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Play", play.getText().toString());
        // Tapping Play after the tone ended starts it again.
        play.performClick();
        assertEquals("Pause", play.getText().toString());

        String bad = WebService.BASE_URL + "files/missing.wav";
        // Registered before open, so setting this source throws when the screen loads it.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("not found"));
        play = open(intent.putExtra("ringtoneUrl", bad));
        assertEquals("Unable to play this ringtone", ShadowToast.getTextOfLatestToast());
        // With no playable source, a tap leaves the button on Play and the player not playing.
        play.performClick();
        assertEquals("Play", play.getText().toString());
        assertFalse(player[0].isReallyPlaying());
    }
}
