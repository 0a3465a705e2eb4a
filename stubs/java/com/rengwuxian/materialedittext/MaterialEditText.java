// Stand-in for MaterialEditText (com.rengwuxian.materialedittext:library 2.1.4 is served, but it is
// built on the pre-AndroidX support library): the app uses it as a plain EditText. Own code written from the app's calls.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
