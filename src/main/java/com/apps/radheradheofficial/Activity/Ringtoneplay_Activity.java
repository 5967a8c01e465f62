/*
 * Playback screen for one ringtone. A single MediaPlayer is prepared asynchronously from the
 * intent's URL and starts by itself once it is ready. The prepared flag lets the button tell a
 * ready player from one still preparing or one that failed to load, and onDestroy releases the
 * player.
 */
package com.apps.radheradheofficial.Activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.radheradheofficial.R;

import java.io.IOException;

/**
 * Plays the ringtone given as "ringtoneUrl", titled by "ringtontitle"; the button pauses and
 * resumes it.
 */
public class Ringtoneplay_Activity extends AppCompatActivity {

    TextView tv_ringtonetitle;
    Button btn_play;
    MediaPlayer mediaPlayer;
    /**
     * Set only in the prepared listener; calling start before preparation finishes is an illegal
     * state, so the button ignores taps until this is true.
     */
    boolean prepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_play);

        Contentlist_Activity.showHeader(this, getTitle());
        tv_ringtonetitle = findViewById(R.id.tv_ringtonetitle);
        tv_ringtonetitle.setText(getIntent().getStringExtra("ringtontitle"));
        btn_play = findViewById(R.id.btn_play);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            btn_play.setText("Pause");
        });
        // After completion isPlaying is false while prepared stays true, so the next tap calls
        // start and plays again from the beginning.
        mediaPlayer.setOnCompletionListener(mp -> btn_play.setText("Play"));
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("ringtoneUrl"));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A bad URL, or a failure to begin preparing, leaves prepared false, so the button
            // does nothing from then on.
            Toast.makeText(this, "Unable to play this ringtone", Toast.LENGTH_SHORT).show();
        }

        btn_play.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                btn_play.setText("Play");
            } else if (prepared) {
                mediaPlayer.start();
                btn_play.setText("Pause");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; the player cannot be used after this, so nothing
        // may call it once the screen is destroyed.
        mediaPlayer.release();
        super.onDestroy();
    }
}
