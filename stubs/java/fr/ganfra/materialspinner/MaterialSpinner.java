// Stand-in for MaterialSpinner (fr.ganfra:material-spinner, not served by Maven Central): the app
// uses it as a plain Spinner. Own code written from the app's calls.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {
    /**
     * Unlike the library, this stub draws no hint, floating label or error text.
     */
    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** As on Android, a position that is no item (-1, a name the adapter lacks) leaves the selection and reports nothing. */
    @Override
    public void setSelection(int position) {
        if (position >= 0) super.setSelection(position);
    }
}
