package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A1: after the version check the launcher opens the login screen, or the club's home page for a saved session. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Intent launch() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppRun.nextScreen();
    }

    @Test
    public void withoutASessionItOpensTheLoginScreen() throws Exception {
        assertEquals(LoginActivityKotlin.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withASavedSessionItOpensTheHomePage() throws Exception {
        UserSession.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        Intent home = launch();
        assertEquals(PagesPitstopActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1288, home.getIntExtra("pageId", 0));
    }
}
