package com.apps.radheradheofficial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Others.WebService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the host set up as for the start, against the store server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void setUpHost() {
        AppHost.setUp();
    }

    /** Runs the main looper until condition holds, letting the server's answers arrive (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new customer, signed up on the server as LoginActivity does; returns its id. */
    protected static String newCustomer() throws Exception {
        return post(WebService.registerurl, "{\"email\":\"o" + System.nanoTime() + "@example.com\",\"password\":\"secret1\"}")
                .getString("id");
    }

    protected static JSONObject post(String url, String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** A list screen's row (after the server's answer and a layout): its view with that id. */
    protected static View row(Activity screen, int pos, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** Whether the animation a list screen's row plays when bound brings it into view (fades in). */
    protected static boolean entersView(Activity screen, int pos) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(pos);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, pos); // as when scrolled back into view
        Animation played = row.itemView.getAnimation();
        played.initialize(1080, 200, 1080, 5000);
        Transformation start = new Transformation(), end = new Transformation();
        played.getTransformation(0, start);
        played.getTransformation(60_000, end);
        return start.getAlpha() == 0f && end.getAlpha() == 1f;
    }

    /** A list's row once the list has it (after the server's answer). */
    protected static View itemView(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** The next screen the app started (from any context), or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
