package com.apps.radheradheofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.apps.radheradheofficial.Activity.Category_Activity;
import com.apps.radheradheofficial.Activity.Gallary_Acivity;
import com.apps.radheradheofficial.Activity.ImageViewPageActivity;
import com.apps.radheradheofficial.Activity.kathaphotocategory_Activity;
import com.apps.radheradheofficial.Activity.kathaphtosgallary_Activity;
import com.apps.radheradheofficial.Others.WebService;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import store.StoreServer;

public class GalleryTest extends AppTest {

    /** The server's photos of one category, from its data. */
    private static ArrayList<String> photos(String kind, int category) {
        ArrayList<String> urls = new ArrayList<>();
        for (JsonElement photo : JsonParser.parseReader(new InputStreamReader(
                StoreServer.class.getResourceAsStream("store-data.json"))).getAsJsonObject().getAsJsonArray(kind)) {
            if (photo.getAsJsonObject().get("category").getAsInt() == category) {
                // Photo URLs in the data hold a {base} placeholder, swapped for
                // WebService.BASE_URL so they match what the app receives; kind picks the array
                // and the order follows the file.
                urls.add(photo.getAsJsonObject().get("featured_img_src").getAsString().replace("{base}", WebService.BASE_URL));
            }
        }
        return urls;
    }

    /** Taps a category row, opens the photos it leads to and taps one: the pager's intent. */
    private static Intent photoTapped(Activity categories, int row, int photo, String key, int id,
            Class<? extends kathaphtosgallary_Activity> screen, ArrayList<String> expected) {
        row(categories, row, R.id.ll_main).performClick();
        Intent opened = nextStarted();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The category's id travels under key; 0 would mean it is absent.
        assertEquals(id, opened.getIntExtra(key, 0));
        kathaphtosgallary_Activity gallery = start(screen, opened);
        row(gallery, photo, R.id.iv_img).performClick();
        // Binding the tapped row again must replay a fade from alpha 0 to 1.
        assertTrue(entersView(gallery, photo));
        assertEquals(expected.size(), ((RecyclerView) gallery.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        Intent pager = nextStarted();
        assertEquals(ImageViewPageActivity.class.getName(), pager.getComponent().getClassName());
        // The pager gets the whole category's URLs in the data file's order, not just the tapped
        // one.
        assertEquals(expected, pager.getStringArrayListExtra("list"));
        return pager;
    }

    @Test
    public void kathaCategoryShowsItsPhotosAndOpensThePager() {
        Intent pager = photoTapped(start(kathaphotocategory_Activity.class), 1, 1, "passcategoryid", 12,
                kathaphtosgallary_Activity.class, photos("kathaphotos", 12));
        // pos is passed as a string holding the tapped index, and the pager opens on that page.
        assertEquals("1", pager.getStringExtra("pos"));
        ViewPager shown = start(ImageViewPageActivity.class, pager).findViewById(R.id.pager);
        assertEquals(1, shown.getCurrentItem());
    }

    @Test
    public void galleryCategoryShowsItsPhotosAndOpensThePager() {
        Intent pager = photoTapped(start(Category_Activity.class), 0, 2, "passid", 21,
                Gallary_Acivity.class, photos("gallery", 21));
        assertEquals("2", pager.getStringExtra("pos"));
    }

    @Test
    public void pagerMovesWithinItsEndsSharesLoadedImagesAndDownloads() {
        ArrayList<String> list = photos("gallery", 21);
        ImageViewPageActivity screen = start(ImageViewPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageViewPageActivity.class).putStringArrayListExtra("list", list).putExtra("pos", "1"));
        ViewPager pager = screen.findViewById(R.id.pager);
        View next = screen.findViewById(R.id.iv_next), prev = screen.findViewById(R.id.iv_prev);
        // moves and pages pair by index: from page 1, next twice stays at the last page 2, prev
        // three times stops at 0, and next returns to 1.
        int[] moves = {1, 1, -1, -1, -1, 1};
        int[] pages = {2, 2, 1, 0, 0, 1};
        for (int i = 0; i < moves.length; i++) {
            (moves[i] > 0 ? next : prev).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
        }
        pager.setCurrentItem(2); // a swipe
        screen.findViewById(R.id.iv_download).performClick();
        // The file that downloading page 2 is expected to write while storage is mounted.
        File saved = new File(Environment.getExternalStorageDirectory(), "gallery3.png");
        waitFor(() -> "Image Download".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED); // then the app's own folder
        screen.findViewById(R.id.iv_download).performClick();
        waitFor(() -> new File(screen.getFilesDir(), "gallery3.png").length() > 0);

        Intent[] shared = new Intent[1];
        // Share is tapped again on each pass until a chooser starts, since it only succeeds once
        // the page's image has loaded.
        waitFor(() -> {
            screen.findViewById(R.id.iv_share).performClick();
            return (shared[0] = nextStarted()) != null;
        });
        assertEquals(Intent.ACTION_CHOOSER, shared[0].getAction());
        Intent send = shared[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        ArrayList<String> missing = new ArrayList<>();
        missing.add(WebService.BASE_URL + "files/missing.png");
        ImageViewPageActivity broken = start(ImageViewPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageViewPageActivity.class).putStringArrayListExtra("list", missing).putExtra("pos", "0"));
        // For a URL the server lacks, share reports the image as unavailable at once and download
        // fails with a toast; neither starts a screen.
        broken.findViewById(R.id.iv_share).performClick();
        assertEquals("Image not available.", ShadowToast.getTextOfLatestToast());
        broken.findViewById(R.id.iv_download).performClick(); // the server has no such file
        waitFor(() -> "Something went wrong...Please try later!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }
}
