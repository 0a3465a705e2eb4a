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
        if ("powerquizdetail".equals(quiz) && data != null) {
            // A full address is shown as it is; a bare quiz id is a page under the quiz home.
            url = Uri.parse(data).getScheme() != null ? data : QUIZ_HOME + "/" + data;
        } else {
            url = QUIZ_HOME + "?token=" + Uri.encode(String.valueOf(data));
        }
        getIntent().putExtra("mUrl", url);
        super.onCreate(savedInstanceState);
    }
}
