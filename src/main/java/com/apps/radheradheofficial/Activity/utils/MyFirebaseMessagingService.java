/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is subscribed to the
 * "radhe" topic and passed to MySession.setAccessToken. For each incoming message, title, message
 * and image are read from the data payload, and the image, if given, is downloaded on the spot. A
 * notification that opens MainActivity is then posted, in big-picture style when a bitmap came
 * back. sendNotificationNoti fills the notificationManager field before calling
 * createNotificationChannelForAndroidO, which reads it, and every notification uses id 0, so a new
 * one replaces the one shown before.
 */
package com.apps.radheradheofficial.Activity.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.apps.radheradheofficial.Activity.MySession;
import com.apps.radheradheofficial.MainActivity;
import com.apps.radheradheofficial.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    public final static String BROADCAST_ACTION = "com.radheradhe.msg";
    Intent intent;
    /**
     * These are the keys of the data payload; onMessageReceived reads the same names as string
     * literals.
     */
    public static final String Key_title="title";
    public static final String Key_message="message";
    public static final String Key_image="image";


    /**
     * The channel and every builder share this id. On Android O and later the system keeps a
     * channel's settings once the channel exists, so edits to the channel code take effect only
     * under a new id.
     */
    String NOTIFICATION_CHANNEL_ID = "radheradhe_03";
    Bitmap image;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.e("NEW_TOKEN", s);

        FirebaseMessaging.getInstance().subscribeToTopic("radhe");

        MySession.setAccessToken(getApplicationContext(), s);


    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        Log.e(TAG, "FCM Data: " + remoteMessage.getData());


        intent = new Intent(BROADCAST_ACTION);

        String image_url = "";
        try {
            // In the map from getData a missing key gives null. Only the image value is turned
            // into "", so the equals checks below cannot throw, while title and message may stay
            // null.
            image_url = remoteMessage.getData().get("image");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (image_url == null)
            image_url = "";

        String message = "";
        try {
            message = remoteMessage.getData().get("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
       String title = "";
        try {
           title = remoteMessage.getData().get("title");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Skips the download for an empty value and for the literal text "null"; no picture then.
        image = null;
        if (!image_url.equals("") && !image_url.equals("null")) {
             // This call blocks the callback until the download ends; a failed or undecodable
             // download gives null, and the plain layout is used.
             image = getBitmapFromURL(image_url);
        }

            sendNotificationNoti(title, message, image,image_url);
    }


    private void sendNotificationNoti(String title, String message, Bitmap bitmap,String image_url) {

        Intent intent = new Intent(this, MainActivity.class);
        Bundle b = new Bundle();

        intent.putExtras(b);
        // The extras bundle is empty. If MainActivity is already in the task, CLEAR_TOP finishes
        // the activities above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_ONE_SHOT);

        // fall back to the app name when no usable title was sent
        if (title == null || title.equals("") || title.toLowerCase().equals("null"))
            title = getApplicationContext().getResources().getString(R.string.app_name);

        // The field must be set before the channel helper runs, because that helper skips creating
        // the channel when the field is null.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        createNotificationChannelForAndroidO();

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Times are in milliseconds: wait 500, vibrate 500, pause 500, vibrate 500, pause 500. On
        // Android O and later the channel's sound, lights and vibration are used instead of these
        // builder values.
        long[] pattern = {500, 500, 500, 500, 500};

        if (bitmap != null) {
            notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setLights(Color.BLUE, 1, 1)
                    .setVibrate(pattern)
                    .setContentIntent(pIntent);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setLights(Color.BLUE, 1, 1)
                    .setVibrate(pattern)
                    .setContentIntent(pIntent);

        }
        notificationManager.notify(0, notificationBuilder.build());


    }

    private void createNotificationChannelForAndroidO() {

        // This runs for every notification; creating a channel whose id already exists leaves that
        // channel's settings unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {

            NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "radheradhe Notification.",NotificationManager.IMPORTANCE_HIGH);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            mChannel.setDescription("radheradhe Notification.");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // No delay, vibrate for 1000 ms, pause 500 ms, then vibrate for 1000 ms.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mChannel.setShowBadge(true);

            notificationManager.createNotificationChannel(mChannel);

        }

    }


    /**
     * Downloads and decodes an image on the calling thread. StrictMode is relaxed first, inside
     * its own try, so a failure there does not stop the download. A malformed URL or any I/O error
     * gives null, and decodeStream also gives null when the bytes are not an image.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        try {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }
    }

}
