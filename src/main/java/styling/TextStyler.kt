/*
 * Changes only a text view's weight or slant by deriving a new typeface from its current one.
 */
package styling

import android.graphics.Typeface
import android.widget.TextView

/** Sets the typeface style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC) of a text view, keeping its font family. */
object TextStyler {
    @JvmStatic
    fun setStyle(textView: TextView, style: Int) {
        // Passing the current typeface keeps its family; a null current typeface gives the default
        // family.
        textView.setTypeface(Typeface.create(textView.typeface, style))
    }
}
