/*
 * Starts GarbezaPaymentActivity with a payment address and a name and checks what it launches. No
 * custom-tab browser is found here, so the activity shows the failure toast and starts a plain
 * ACTION_VIEW intent instead. The started address keeps the given path and query, with the host
 * replaced by the stub server's base address.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garbeza.upca.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The payment page opens in a custom tab, or, with no custom-tab browser, in any browser, at the server setting's address. */
@RunWith(RobolectricTestRunner.class)
public class GarbezaPaymentActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void thePaymentPageOpensInABrowser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarbezaPaymentActivity.class)
                .putExtra("paymenturl", "https://pay.example/checkout?order=42").putExtra("name", "Membership");
        GarbezaPaymentActivity pay = Robolectric.buildActivity(GarbezaPaymentActivity.class, intent).setup().get();
        // The fallback browser intent is the first activity this screen starts.
        Intent browser = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The path and the order query parameter are kept; only the host changes to the server's.
        assertEquals(server.baseUrl() + "/checkout?order=42", browser.getDataString());
        assertEquals("Failed to view with custom tabs", ShadowToast.getTextOfLatestToast());
    }
}
