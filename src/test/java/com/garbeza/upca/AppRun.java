package com.garbeza.upca;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garbeza.upca.helper.RequestHelper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** Test helper: the stub server the app talks to, and letting the app run until it opens its next screen. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the stub server on a free loopback port and points the app's server setting at it. */
    public static StubServer server() throws Exception {
        StubServer server = new StubServer().start(0);
        RequestHelper.server = server.baseUrl();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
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
}
