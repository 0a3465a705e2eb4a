/*
 * Boots the app from its launcher intent against AppRun's stub server and walks every screen it
 * opens, saving a numbered PNG of each. follow repeatedly saves the current screen and builds the
 * next activity from AppRun.nextScreen() until no explicit intent is left. When the walk stops on
 * the login screen, the test fills in the registered credentials, clicks login and walks on. The
 * server is stopped in a finally block, so it shuts down even when a screen throws.
 */
package com.garbeza.upca;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.garbeza.upca.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start: boots the app under Robolectric as Android would (the manifest's Application, then the
 * launcher activity) against the stub server, follows the screens it opens, logs in through the login
 * screen, and writes a PNG of each screen it reaches to target/screens/.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Must match the user added to the stub server, or the login click will not get past the login
     * screen.
     */
    private static final String EMAIL = "player@upca.example";
    private static final String PASSWORD = "secret12";
    /**
     * shot counts the screens saved so far and numbers the files in the order they were reached.
     */
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        StubServer server = AppRun.server();
        server.addUser("Sam", "Player", EMAIL, "+91", "9000000001", PASSWORD);
        // Created before the first save, since FileOutputStream does not create missing
        // directories.
        screens.mkdirs();
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // setup() takes the activity through creation and resume until it is visible.
            Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            screen = follow(screen);
            // Compared by simple class name. The credentials are entered only when the walk
            // stopped on the login screen.
            if (screen.getClass().getSimpleName().equals("LoginActivityKotlin")) {
                ((EditText) screen.findViewById(R.id.email)).setText(EMAIL);
                ((EditText) screen.findViewById(R.id.password)).setText(PASSWORD);
                screen.findViewById(R.id.login).performClick();
                screen = follow(screen);
            }
            System.out.println("Reached " + screen.getClass().getSimpleName() + "; screens in " + screens.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Photographs the screen, lets it run until it opens the next one, and returns that one (or itself). */
    private Activity follow(Activity screen) throws Exception {
        while (true) {
            save(screen);
            Intent next = AppRun.nextScreen();
            // An intent with no explicit component names no activity to build, so the walk ends on
            // the current screen.
            if (next == null || next.getComponent() == null) return screen;
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private void save(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Both sizes are clamped to at least 1, because createBitmap rejects a zero width or
        // height, which a view that was never laid out reports.
        Bitmap image = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(image));
        // For example, the third screen saved as LoginActivityKotlin becomes
        // "03-LoginActivityKotlin.png". The two-digit prefix keeps the files sorted in visit
        // order.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
