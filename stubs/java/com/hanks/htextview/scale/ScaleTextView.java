// Stand-in for HTextView's ScaleTextView (com.hanks:htextview-scale, not served by Maven Central): a
// TextView that brings in each new text with a scale animation. Own code written from the app's calls.
package com.hanks.htextview.scale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScaleTextView extends AppCompatTextView {
    public ScaleTextView(Context context) {
        this(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text, growing it in from half size. */
    public void animateText(CharSequence text) {
        setText(text);
        // The whole view scales here; the library animates each character in turn.
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1f).scaleY(1f).setDuration(400).start();
    }
}
