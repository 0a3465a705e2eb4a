/*
 * Starts the application process and holds process-wide services. onCreate runs the push,
 * deep-link, analytics and event SDKs, sets the font override, and creates the notification
 * channel. It also builds the Room database and Firebase Analytics eagerly through the same lazy
 * getters that other callers use. These getters, and the Volley queue behind addToRequestQueue,
 * are created on first use and then reused. A static flag records whether an activity is visible.
 */
package com.garbeza.upca.application;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.request.RequestOptions;
import com.garbeza.upca.Firebase.NotificationOpenHandler;
import com.garbeza.upca.RoomDB.room.GarbezaDatabase;
import com.garbeza.upca.utils.FontUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.facebook.appevents.AppEventsLogger;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;

public class AppApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance returns null before then, and the static getters that
     * depend on it fail at that point.
     */
    private static AppApplication sInstance;
    private final SyncManager syncManager = new SyncManager();

    private static RequestOptions requestOptions;
    private static FirebaseAnalytics firebaseAnalytics;
    private static GarbezaDatabase garbezaDatabase;
    /**
     * Only setActivityVisible and setActivityInvisible change this flag; callers must keep those
     * calls paired.
     */
    private static boolean activityVisible;




    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    public static void setActivityInvisible() {
        activityVisible = false;
    }

    public static void setActivityVisible() {
        activityVisible = true;
    }

    private void createNotificationChannel() {

        // Notification channels exist only on API 26 and later, so older versions skip this.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId  = "serviceChannel";
            CharSequence channelName = "Service Channel";

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel with an id that already exists does not make a duplicate, so
            // running this on every launch is harmless.
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(AppApplication.getInstance());
        }
        return firebaseAnalytics;
    }

    public static GarbezaDatabase getDatabase() {
        if (garbezaDatabase == null) {
            RoomDatabase.Builder builder = Room.databaseBuilder(AppApplication.getInstance(), GarbezaDatabase.class, "GarbezaDatabase");
            // Room would otherwise reject queries on the main thread; this allows them.
            builder.allowMainThreadQueries();
            // When the schema version changes without a migration, Room drops and recreates the
            // tables, so stored data is lost.
            builder.fallbackToDestructiveMigration();
            garbezaDatabase = (GarbezaDatabase) builder.build();
        }
        return garbezaDatabase;
    }

    public static synchronized AppApplication getInstance() {
        return sInstance;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }


    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before any other code runs in the process.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        Branch.getAutoInstance(this);
        // Assigned before getFirebaseAnalytics and getDatabase run below, because both pass
        // getInstance() as their context.
        sInstance = this;
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.setNotificationOpenedHandler(new NotificationOpenHandler(this));
        builder.init();

        FontUtils.overrideFont(this, "SERIF", "SFUIDisplay-Regular.ttf");
        FirebaseApp.initializeApp(getApplicationContext());
        getFirebaseAnalytics(); // init
        AppEventsLogger.activateApp(this);
        getDatabase(); // init
        this.createNotificationChannel();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }



    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A 120000 ms timeout with 0 retries and a backoff of 1.0 means each request is tried once
        // and may wait up to two minutes; responses are cached.
        addToRequestQueue(req, tag, true, new DefaultRetryPolicy(120000, 0,
                1.0f));
    }

    public <T> void addToRequestQueue(Request<T> req, String tag, boolean shouldCache, RetryPolicy retryPolicy) {
        // The tag groups requests so the queue can cancel them together by tag.
        req.setTag(tag);
        req.setShouldCache(shouldCache);
        req.setRetryPolicy(retryPolicy);
        getRequestQueue().add(req);
    }




    public SyncManager getSyncManager() {
        return syncManager;
    }
}
