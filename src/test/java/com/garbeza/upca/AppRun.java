package com.garbeza.upca;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.garbeza.upca.activity.LoginActivityKotlin;

import com.garbeza.upca.helper.RequestHelper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** Test helper: the stub server the app talks to, and letting the app run until it opens its next screen. */
public final class AppRun {
    private static int users;

    private AppRun() {
    }

    /** Starts the stub server on a free loopback port and points the app's server setting at it. */
    public static StubServer server() throws Exception {
        StubServer server = new StubServer().start(0);
        RequestHelper.server = server.baseUrl();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // ButterKnife takes clicks again through a post to the main looper, which Robolectric drops between tests.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // Each test's app gets its own files; the database the process kept from an earlier test is let go.
        java.lang.reflect.Field db = com.garbeza.upca.application.AppApplication.class.getDeclaredField("garbezaDatabase");
        db.setAccessible(true);
        db.set(null, null);
        // Each test's app gets its own event bus: screens of an earlier test stay registered on the one the process kept.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return server;
    }

    /**
     * Runs the main looper (and waits for the server's answers) until one of the app's screens is started, or
     * about 10 s pass; intents for other apps (pickers, hints) are passed over.
     */
    public static Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    /** Logs a user of the stub server in through the login screen; returns the home screen's Intent. */
    public static Intent logIn(String email, String password) throws InterruptedException {
        LoginActivityKotlin login = org.robolectric.Robolectric.buildActivity(LoginActivityKotlin.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return nextScreen();
    }

    /** Adds a user to the stub server and saves the session the login screen saves for it; returns its id. */
    public static int logIn(StubServer server, String firstName) {
        int id = server.addUser(firstName, "Player", firstName.toLowerCase() + "@upca.example", "91", "9000000001", "secret12");
        android.content.Context app = RuntimeEnvironment.getApplication();
        com.garbeza.upca.session.UserSession.saveUserId(app, id);
        com.garbeza.upca.session.UserSession.saveUserName(app, firstName + " Player");
        com.garbeza.upca.session.UserSession.saveAccessToken(app, server.tokenFor(id));
        com.garbeza.upca.session.UserSession.setLoggedIn(app, true);
        return id;
    }

    /** GETs a path of the stub server as the signed-in user, for a test to read what the server now holds. */
    public static String get(StubServer server, String path) throws Exception {
        java.net.URLConnection c = new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + com.garbeza.upca.session.UserSession.getAccessToken(RuntimeEnvironment.getApplication()));
        return new String(c.getInputStream().readAllBytes());
    }

    /** POSTs a JSON body to a path of the stub server as the signed-in user; returns the answer. */
    public static String post(StubServer server, String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + com.garbeza.upca.session.UserSession.getAccessToken(RuntimeEnvironment.getApplication()));
        c.getOutputStream().write(json.getBytes());
        return new String(c.getInputStream().readAllBytes());
    }

    /** Signs the app in as a user of the stub server (the session the login screen saves); returns the user's id. */
    public static int signIn(StubServer server, int userId) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        com.garbeza.upca.session.UserSession.saveUserId(c, userId);
        com.garbeza.upca.session.UserSession.saveAccessToken(c, server.tokenFor(userId));
        com.garbeza.upca.session.UserSession.setLoggedIn(c, true);
        return userId;
    }

    /** Runs the main looper (and waits for the server's answers) until the condition holds; false after about 10 s. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Adds a user to the server and keeps the app signed in as that user (id, name, token); returns the id. */
    public static int signIn(StubServer server, String firstName) {
        int id = server.addUser(firstName, "Player", firstName.toLowerCase() + "@upca.example", "91", String.valueOf(9100000000L + ++users), "secret12");
        com.garbeza.upca.session.UserSession.saveUserName(RuntimeEnvironment.getApplication(), firstName + " Player");
        return signIn(server, id);
    }



    /** Signs a stub server's user in as the login screen leaves the session: id, token and name. */
    public static void signIn(StubServer server, int userId, String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        com.garbeza.upca.session.UserSession.saveUserId(c, userId);
        com.garbeza.upca.session.UserSession.saveAccessToken(c, server.tokenFor(userId));
        com.garbeza.upca.session.UserSession.saveUserName(c, name);
    }

    /** Runs the crop screen the app started (uCrop's stand-in), taps Done, and returns its result. */
    public static Intent crop(Intent cropIntent) {
        android.app.Activity crop = org.robolectric.Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, cropIntent).setup().get();
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        return shadowOf(crop).getResultIntent();
    }

    /** The row a list shows at a position, after laying the list out on a phone-sized screen. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, exactly), android.view.View.MeasureSpec.makeMeasureSpec(2400, exactly));
        list.layout(0, 0, 480, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a picture control, takes the dialog's album item and hands the screen a small picture as the album's pick. */
    public static void pickAlbumPhoto(android.app.Activity screen, int control, String name) throws java.io.IOException {
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(control).performClick();
        android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices, 1, 1);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.util.ArrayList<com.garbeza.upca.utils.ParcelableItem> images = new java.util.ArrayList<>(java.util.List.of(
                new com.garbeza.upca.utils.ParcelableItem(1, photo.getName(), photo.getPath(), true)));
        shadowOf(screen).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
    }
}
