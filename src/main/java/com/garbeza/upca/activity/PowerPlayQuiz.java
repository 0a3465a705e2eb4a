/*
 * Picks the quiz address from the extras and stores it in this intent as the "mUrl" extra before
 * the parent web screen's onCreate runs. A "powerquizdetail" request without "data" falls through
 * to the home branch.
 */
package com.garbeza.upca.activity;

import android.net.Uri;
import android.os.Bundle;

/**
 * The power quiz web screen. Extra "quiz" = "powerquizdetail" opens the quiz page named by "data"
 * (a post's link); "powerquiz" opens the quiz home with the user's data ("data", the session
 * token). The page is shown by {@link CustomWebView}, with its JS bridge.
 */
public class PowerPlayQuiz extends CustomWebView {

    static final String QUIZ_HOME = "https://www.gameapp.example/quiz";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        String quiz = extras != null ? extras.getString("quiz") : null;
        String data = extras != null ? extras.getString("data") : null;
        String url;
        // Both extras are read null-safely, so an intent with no extras at all ends in the home
        // branch.
        if ("powerquizdetail".equals(quiz) && data != null) {
            // A full https address on the quiz home's host is shown as it is, any other full
            // address opens the quiz home; a bare quiz id is a page under the quiz home.
            Uri link = Uri.parse(data);
            if (link.getScheme() == null) {
                // A value with no scheme is treated as an id, so data "42" gives QUIZ_HOME +
                // "/42".
                url = QUIZ_HOME + "/" + data;
            } else if ("https".equalsIgnoreCase(link.getScheme()) && link.getUserInfo() == null
                    && Uri.parse(QUIZ_HOME).getHost().equalsIgnoreCase(link.getHost())) {
                // Reached only for https with no user info on the same host as QUIZ_HOME, with
                // both the scheme and the host compared case-insensitively.
                url = data;
            } else {
                url = QUIZ_HOME;
            }
        } else {
            // Every other case, including a missing "quiz" extra, loads the home with data
            // URL-encoded as the token query value.
            url = QUIZ_HOME + "?token=" + Uri.encode(String.valueOf(data));
        }
        // Set before super.onCreate so the address is already in the intent when the parent's
        // setup runs.
        getIntent().putExtra("mUrl", url);
        super.onCreate(savedInstanceState);
    }
}
