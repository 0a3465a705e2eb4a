package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** C9: the ProScore page of a player is loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProScoreActivityKotlinTest {
    @Test
    public void loadsThePlayersRatingPage() throws Exception {
        StubServer server = AppRun.server();
        int sam = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
        int ann = server.addUser("Ann", "Keeper", "ann@upca.example", "91", "9000000002", "secret12");
        AppRun.signIn(server, sam, "Sam Player");
        ProScoreActivityKotlin a = Robolectric.buildActivity(ProScoreActivityKotlin.class,
                new Intent(RuntimeEnvironment.getApplication(), ProScoreActivityKotlin.class)
                        .putExtra("USERID", ann).putExtra("NAME", "Ann Keeper")).setup().get();
        String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/user/" + ann + "/proscor"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Ann Keeper"));
        }
        assertEquals("Ann Keeper Pro Stats", ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbarproscore)).getTitle());
        server.stop();
    }
}
