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

    /** Adds a user to the server and keeps the app signed in as that user (id, name, token); returns the id. */
    public static int signIn(StubServer server, String firstName) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        int id = server.addUser(firstName, "Player", firstName.toLowerCase() + "@upca.example", "91", String.valueOf(9100000000L + Math.abs(firstName.hashCode() % 1000000)), "secret12");
        com.garbeza.upca.session.UserSession.saveUserId(app, id);
        com.garbeza.upca.session.UserSession.saveName(app, firstName + " Player");
        com.garbeza.upca.session.UserSession.saveToken(app, server.tokenFor(id));
        com.garbeza.upca.session.UserSession.setLoggedIn(app, true);
        return id;
    }

    /** Runs the main looper (and waits for the server's answers) until done holds, or about 10 s pass; returns done. */
    public static boolean until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return false;
    }
}
