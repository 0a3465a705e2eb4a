/*
 * Firebase messaging service that turns each data message into a system notification and sends new
 * push tokens to the server. onMessageReceived passes the message's data map to showNotification.
 * That method copies chosen keys into an Intent for BottomNavigationActivity, downloads the icon
 * and banner images, builds the notification, makes sure the channel exists and posts it. Tapping
 * the notification opens that activity with the copied extras.
 */
package com.garbeza.upca.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Downloads an image from the URL and decodes it. It returns null if the connection or read
     * throws an IOException, and also if decodeStream cannot decode the stream.
     */
    private Bitmap loadBitmap(String url){
        Bitmap b=null;
        try{
            URLConnection urlConnection = new URL(url).openConnection();
            b = BitmapFactory.decodeStream(urlConnection.getInputStream());
        }catch (IOException e){
            System.out.println(e);
        }
        return b;
    }

    /** A new push token goes to the server, so pushes reach this device. */
    @Override
    public void onNewToken(String token) {
        new FirebaseTokenUpdater(this, token).updateToken();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // getData holds the message's key/value payload, and the notification is built only from
        // that map.
        if(remoteMessage.getData() != null){
            showNotification(this,remoteMessage.getData());
        }
    }
    private void showNotification(MyFirebaseMessagingService context, Map<String, String> data) {
        Intent intent = null;
        try {
            intent = new Intent(this, BottomNavigationActivity.class);
        } catch (ActivityNotFoundException ex) {
            intent = new Intent(this, BottomNavigationActivity.class);
        }
        intent.putExtra("Notification", "Notification");

        // Each extra is copied from the data map. A key missing from the payload gives a null
        // extra.
        intent.putExtra("postid", data.get("postid"));
        intent.putExtra("type", data.get("type"));
        intent.putExtra("mUrl", data.get("mUrl"));
        intent.putExtra("matchid", data.get("matchid"));
        intent.putExtra("app_url", data.get("app_url"));
        intent.putExtra("page_id", data.get("page_id"));
        intent.putExtra("id", data.get("id"));
        intent.putExtra("match_type", data.get("match_type"));
        intent.putExtra("image", data.get("image"));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // An action made from the current time makes each Intent distinct. PendingIntent therefore
        // does not match it to an earlier one that carries old extras.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // FLAG_CANCEL_CURRENT replaces any matching pending intent, and FLAG_ONE_SHOT lets this
        // one fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,  PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
        // This id must match the one registered in createNotificationChannel, or the notification
        // has no channel on Android O and later.
        String channelId = "Default Notifications";

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            // Both branches set the same small icon, large image and banner. The colour set in
            // this branch is replaced by the colorPrimary set after it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // Two downloads happen here: "image" for the large icon and "banner_image" for the
                // expanded picture. A null bitmap from a failed load is passed on unchanged.
                builder.setSmallIcon(R.drawable.fg_logo)
                        .setLargeIcon(loadBitmap(data.get("image")))
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(loadBitmap(data.get("banner_image"))));

                builder.setColor(getResources().getColor(R.color.transparent));
            } else {
                builder.setSmallIcon(R.drawable.fg_logo)
                        .setLargeIcon(loadBitmap(data.get("image")))
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(loadBitmap(data.get("banner_image"))));
            }

            builder.setContentText(data.get("body"));
            builder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            builder.setContentTitle(data.get("title"));
            builder.setAutoCancel(true);
            // On Android O and later, the channel's settings control sound, vibration and lights,
            // not these defaults.
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
            builder.setContentIntent(pendingIntent);

            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {

                // The channel is registered before every notify. Registering an id that already
                // exists does not reset its settings, and below O the method does nothing.
                createNotificationChannel(manager);
                // The fixed id 0 makes each new notification replace the one before it rather than
                // stack.
                manager.notify(0, builder.build());

            }


    }

    private void createNotificationChannel(NotificationManager manager) {
        // Notification channels exist only from Android O, so older versions skip this block.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelId = "Default Notifications";

            NotificationChannel channel = new NotificationChannel(
                    channelId, "Notification", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Notification Channel Description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.enableVibration(false);
            // Public visibility shows the full notification content on the lock screen.
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
        }

    }
}
