package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.garbeza.upca.AppRun;
import com.garbeza.upca.R;
import com.garbeza.upca.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A2: logging in with the registered password opens the club's home page; a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityKotlinTest {
    private StubServer server;
    private int userId;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
        userId = server.addUser("Sam", "Player", "sam@upca.example", "91", "9000000001", "secret12");
    }

    @After
    public void stop() {
        server.stop();
    }

    private Intent logIn(String password) throws InterruptedException {
        LoginActivityKotlin login = Robolectric.buildActivity(LoginActivityKotlin.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("sam@upca.example");
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return AppRun.nextScreen();
    }

    @Test
    public void theRegisteredPasswordOpensTheHomePage() throws Exception {
        Intent home = logIn("secret12");
        assertEquals(PagesPitstopActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1288, home.getIntExtra("pageId", 0));
        assertEquals(String.valueOf(userId), String.valueOf(UserSession.getUserId(org.robolectric.RuntimeEnvironment.getApplication())));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        assertNull(logIn("wrong"));
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
    }
}
