package com.apps.radheradheofficial;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import java.io.ByteArrayOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import store.StoreServer;

/**
 * The host's part, for the start (RunApp) and the tests: the store server's stand-in on this
 * machine with the app pointed at it, the content providers the manifest declares, mounted
 * external storage, a media store that takes images, and media that plays.
 */
public class AppHost {

    public static void setUp() {
        System.setProperty("store.url", StoreServer.start());
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + i), ByteArrayOutputStream::new);
        }
    }
}
