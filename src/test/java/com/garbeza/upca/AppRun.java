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

    /** Signs a stub server's user in as the login screen leaves the session: id, token and name. */
    public static void signIn(StubServer server, int userId, String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        com.garbeza.upca.session.UserSession.saveUserId(c, userId);
        com.garbeza.upca.session.UserSession.saveToken(c, server.tokenFor(userId));
        com.garbeza.upca.session.UserSession.saveUserName(c, name);
    }

    /** Runs the main looper (waiting for the server's answers) until done holds, or about 10 s pass. */
    public static boolean until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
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
}
