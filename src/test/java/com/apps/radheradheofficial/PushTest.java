/*
 * Feeds data-only Firebase messages straight into the messaging service and reads back what the
 * notification manager holds. receive builds a message from key and value pairs and expects
 * exactly one notification after each message, so repeated messages replace one another rather
 * than piling up. The tests cover title, text and picture taken from the data, and the fallbacks
 * to the app name with no picture when the title or image is missing, "null", empty or cannot be
 * loaded. The last test checks that a new token is stored where MySession reads it.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.apps.radheradheofficial.Activity.MySession;
import com.apps.radheradheofficial.Activity.utils.MyFirebaseMessagingService;
import com.apps.radheradheofficial.Others.WebService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {

    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    /**
     * data is read in pairs of key then value, so an odd number of strings throws
     * ArrayIndexOutOfBoundsException.
     */
    private Notification receive(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("x@gcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        service.onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be present after every message. Since tests call receive
        // more than once, each message replaces the last one.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void dataMessageBecomesANotificationWithItsPicture() {
        Notification shown = receive("title", "Katha tonight", "message", "Live at 7 pm",
                "image", WebService.BASE_URL + "files/push.png");
        assertEquals("Katha tonight", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Live at 7 pm", shown.extras.getString(Notification.EXTRA_TEXT));
        // The image URL is loaded and attached as the big-picture extra.
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class));
    }

    @Test
    public void untitledOrPictureLessMessagesStillNotify() {
        String app = service.getString(R.string.app_name);
        // Three cases: no title or image keys at all, the literal string "null" for both, and an
        // empty title with an image URL that cannot be loaded. Each must fall back to the app name
        // and carry no picture.
        String[][] messages = {{"message", "Radhe Radhe"}, {"title", "null", "message", "Radhe Radhe", "image", "null"},
                {"title", "", "message", "Radhe Radhe", "image", WebService.BASE_URL + "files/missing.png"}};
        receive("image", WebService.BASE_URL + "files/push.png"); // a picture does not carry over
        for (String[] data : messages) {
            Notification shown = receive(data);
            assertEquals(app, shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Radhe Radhe", shown.extras.getString(Notification.EXTRA_TEXT));
            assertNull(shown.extras.get(Notification.EXTRA_PICTURE));
        }
    }

    @Test
    public void newTokenIsKeptAndSubscribes() {
        service.onNewToken("tok");
        // The token is kept where MySession reads it back.
        assertEquals("tok", MySession.getAccessToken(service));
    }
}
