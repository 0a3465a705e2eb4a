/*
 * Each constant holds the pattern that AutoLinkTextView.setText scans the text with.
 */
package com.garbeza.upca.AutoLinkTextView;

import android.util.Patterns;

import java.util.regex.Pattern;

/** The kinds of text that AutoLinkTextView marks, each with the pattern that finds it. */
public enum AutoLinkMode {
    /**
     * The lookbehind skips a # that follows a word character or another #, so a#tag and ##tag do
     * not match.
     */
    MODE_HASHTAG(Pattern.compile("(?<![\\w#])#\\w+")),
    MODE_PHONE(Patterns.PHONE),
    MODE_EMAIL(Patterns.EMAIL_ADDRESS),
    MODE_URL(Patterns.WEB_URL);

    final Pattern pattern;

    AutoLinkMode(Pattern pattern) {
        this.pattern = pattern;
    }
}
