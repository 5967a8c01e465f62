/*
 * Runs the app under Robolectric as a scripted session rather than a check. It launches the app's
 * launch activity, applies each step from the "steps" property and records the current screen
 * after each one. Screens are kept as a stack of activity controllers. settle polls the main
 * looper, pushes every in-app activity that gets started, and pops finished ones while handing
 * their result to the screen below. screen prints the visible view tree with ids, text and bounds
 * plus the latest toast, then renders the decor view to a numbered PNG.
 */
package com.apps.radheradheofficial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way the launcher does, against the store server's stand-in (stubs/store) on
 * this machine, prints each screen's views and latest toast and saves it as a PNG. Not a test (its
 * name keeps it out of a plain `mvn test`); run it with
 *   mvn -q test -Dtest=RunApp [-Dsteps="click:ll_product;click:tv_addtocart;back"] [-Dshots=target/screens]
 * Steps: type:ID=TEXT, click:ID (or ID/N for the N-th view with that id, from 0), back, idle:MS,
 * shot:NAME. A screen started for a result hands it back when it finishes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    /**
     * The top is the current screen. Only the top is resumed, and the ones below are paused and
     * stopped.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final File dir = new File(System.getProperty("shots", "target/screens"));
    /**
     * Prefixes each PNG with a two-digit count, so files sort in the order they were taken:
     * 00-launch, 01-…
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // Only the PNGs from an earlier run are removed, so the numbering starts fresh. listFiles
        // returns null when the folder does not exist yet.
        File[] old = dir.listFiles((d, n) -> n.endsWith(".png"));
        if (old != null) for (File f : old) f.delete();
        AppHost.setUp();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        screen("launch");
        // Steps are separated by ';', and empty ones are skipped, so an unset property or a
        // trailing ';' does nothing.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            // The verb is the text before the first ':' and the argument is everything after it,
            // so "type:ID=a:b" types "a:b".
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            System.out.println("== step " + step);
            switch (verb) {
                case "type": {
                    // Splits at the first '=' only. Without '=', the field is cleared.
                    String[] kv = arg.split("=", 2);
                    ((TextView) view(kv[0])).setText(kv.length > 1 ? kv[1] : "");
                    break;
                }
                case "click": view(arg).performClick(); break;
                case "back": current().onBackPressed(); break;
                case "idle": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg))); break;
                // continue skips settle and the automatic screen, since shot has already taken
                // one.
                case "shot": screen(arg); continue;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            // Every character outside letters, digits, '_' and '-' becomes '_', so
            // "click:tv_addtocart/1" is saved as NN-click-tv_addtocart_1.png.
            screen(verb + "-" + arg.replaceAll("[^A-Za-z0-9_-]", "_"));
        }
    }

    private Activity current() {
        // The stack is never empty after the first start, because settle never pops the bottom
        // screen.
        return screens.peek().get();
    }

    /** Lets the server's answers arrive, then follows the screens that were started or finished. */
    private void settle() throws Exception {
        // Each round advances looper time by 100 ms and sleeps 50 ms of real time so server
        // answers can arrive. Any transition resets the counter, so settle returns only after 20
        // rounds in a row with no change.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(current()).getNextStartedActivity();
            // An intent with no component, such as a share or market link, is only logged, since
            // there is no class to build.
            if (next != null && next.getComponent() == null) {
                System.out.println("started outside the app: " + next);
            } else if (next != null) {
                start(next);
                i = 0;
            } else if (current().isFinishing() && screens.size() > 1) {
                ActivityController<? extends Activity> done = screens.pop();
                Activity finished = done.get();
                // The finished screen is torn down first. Then the one below restarts, receives
                // the result and resumes.
                done.pause().stop().destroy();
                screens.peek().restart();
                // The result is passed back with the finished activity's intent, so the screen
                // below can match it to the request it made.
                shadowOf(current()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                screens.peek().resume();
                i = 0;
            }
        }
    }

    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The previous top is paused and stopped, so only one screen is resumed at a time.
        if (!screens.isEmpty()) screens.peek().pause().stop();
        screens.push(Robolectric.buildActivity(cls, intent).setup());
        // Settling right away follows chains of screens that start others on their own.
        settle();
    }

    /**
     * The argument is an id name, optionally followed by "/N". N counts visible matches in tree
     * order, from 0.
     */
    private View view(String idName) {
        String[] parts = idName.split("/");
        Resources r = current().getResources();
        int id = r.getIdentifier(parts[0], "id", current().getPackageName());
        List<View> found = new ArrayList<>();
        // getIdentifier returns 0 for an unknown name, which leaves found empty and leads to the
        // exception naming the screen.
        if (id != 0) collect(current().getWindow().getDecorView(), id, found);
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (found.size() <= n) throw new IllegalArgumentException("no view " + idName + " on " + current().getLocalClassName());
        return found.get(n);
    }

    private void collect(View v, int id, List<View> found) {
        // A hidden view is skipped with its whole subtree, so children of hidden containers are
        // neither found nor counted.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    private void screen(String name) throws Exception {
        View root = current().getWindow().getDecorView();
        System.out.println("=== screen " + current().getClass().getSimpleName() + " (" + name + ")");
        dump(root, "");
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("toast: " + toast);
        // The bitmap matches the decor view's size, 360x640 dp at xhdpi, that is 720x1280 px.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        dir.mkdirs();
        File f = new File(dir, String.format("%02d-%s.png", shot++, name));
        try (FileOutputStream os = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("png: " + f.getPath());
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Views whose id has no resource name throw NotFoundException. The id is then
                // simply left out of the line.
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // The text is shown when present, otherwise the hint.
            if (t.getText().length() > 0) s.append(" \"").append(t.getText()).append('"');
            else if (t.getHint() != null) s.append(" hint=\"").append(t.getHint()).append('"');
        }
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Appends the position in the window and the size in pixels, for example " [0,48 720x96]".
        s.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
