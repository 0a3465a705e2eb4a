/*
 * Checks the refer-and-earn screen. It reads the user's referral code from the "user_session"
 * shared preferences and shows it in a sentence. It then copies a link built from that code to the
 * clipboard and offers the same link through a send intent. The code is written before the
 * activity is built, because the screen reads it during setup.
 */
package com.garbeza.upca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garbeza.upca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The referral link is copied or shared with the user's own code. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnActivityTest {
    @Test
    public void copyAndShareTheReferralLink() {
        // Nothing in the app stores the user's own code yet; it is put where UserSession reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putString("referral_code", "SAM42").commit();
        ReferAndEarnActivity a = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        assertEquals("Your referral code is SAM42", ((TextView) a.findViewById(R.id.referral_code)).getText().toString());
        a.findViewById(R.id.copy_referral).performClick();
        String copied = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // Only the prefix is checked, so text the screen appends after the code does not fail the
        // test. The clip text doubles as the assertion message.
        assertTrue(copied, copied.startsWith("https://www.gameapp.example/startquiz/ref/SAM42"));
        a.findViewById(R.id.share_link).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Copy must come before share here, because the shared text is checked against what was
        // copied. It only has to contain the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(copied));
    }
}
