/*
 * Marking happens only in setText, so modes, colours and bold modes must be set before the text.
 * Spans are built once from the text passed in, and later setter calls do not mark again text that
 * is already shown. Each match gets a colour span, blue when its mode has no colour set, and a
 * bold span as well when its mode is among the bold modes.
 */
package com.garbeza.upca.AutoLinkTextView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * A TextView that colours the hashtags, phone numbers, e-mail addresses and links in its text,
 * each kind in its own colour, and sets the kinds chosen as bold in bold.
 */
public class AutoLinkTextView extends AppCompatTextView {

    /**
     * EnumSet iterates in declaration order, so hashtags are marked first and URLs last.
     */
    private final Set<AutoLinkMode> modes = EnumSet.noneOf(AutoLinkMode.class);
    private final Set<AutoLinkMode> boldModes = EnumSet.noneOf(AutoLinkMode.class);
    private final Map<AutoLinkMode, Integer> colors = new EnumMap<>(AutoLinkMode.class);

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds to the modes already chosen; setAutoLinkModes replaces them instead.
     */
    public void addAutoLinkMode(AutoLinkMode... modes) {
        this.modes.addAll(Arrays.asList(modes));
    }

    public void setAutoLinkModes(AutoLinkMode... modes) {
        this.modes.clear();
        addAutoLinkMode(modes);
    }

    public void setBoldAutoLinkModes(AutoLinkMode... modes) {
        boldModes.clear();
        boldModes.addAll(Arrays.asList(modes));
    }

    public void setHashtagModeColor(int color) {
        colors.put(AutoLinkMode.MODE_HASHTAG, color);
    }

    public void setPhoneModeColor(int color) {
        colors.put(AutoLinkMode.MODE_PHONE, color);
    }

    public void setEmailModeColor(int color) {
        colors.put(AutoLinkMode.MODE_EMAIL, color);
    }

    public void setUrlModeColor(int color) {
        colors.put(AutoLinkMode.MODE_URL, color);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // modes can be null here because TextView's constructor may call setText before this
        // subclass's field initialisers have run. With no modes, the text passes through unmarked.
        if (text == null || modes == null || modes.isEmpty()) {
            super.setText(text, type);
            return;
        }
        // The spans go on a copy, so the caller's text is left as it was.
        SpannableString marked = new SpannableString(text);
        // Every mode scans the whole original text, so overlapping matches from different modes
        // each get their own spans.
        for (AutoLinkMode mode : modes) {
            Matcher matcher = mode.pattern.matcher(text);
            while (matcher.find()) {
                Integer color = colors.get(mode);
                marked.setSpan(new ForegroundColorSpan(color != null ? color : Color.BLUE),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (boldModes.contains(mode)) {
                    marked.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        super.setText(marked, type);
    }
}
