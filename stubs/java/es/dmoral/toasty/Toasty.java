// Stand-in for the Toasty library (es.dmoral.toasty, not served by Maven Central): coloured toasts
// by kind. Written from the app's calls: error/success/warning/info/normal with an optional duration
// and icon flag, each returning the Toast for the caller to show().
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

public final class Toasty {
    private static final int ERROR = Color.parseColor("#D50000");
    private static final int SUCCESS = Color.parseColor("#388E3C");
    private static final int WARNING = Color.parseColor("#FFA900");
    private static final int INFO = Color.parseColor("#3F51B5");
    private static final int NORMAL = Color.parseColor("#353A3E");

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return error(context, message, duration, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, ERROR, withIcon ? android.R.drawable.ic_delete : 0);
    }

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return success(context, message, duration, true);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, SUCCESS, withIcon ? android.R.drawable.checkbox_on_background : 0);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return warning(context, message, duration, true);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, WARNING, withIcon ? android.R.drawable.ic_dialog_alert : 0);
    }

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return info(context, message, duration, true);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, INFO, withIcon ? android.R.drawable.ic_dialog_info : 0);
    }

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, message, duration, NORMAL, 0);
    }

    /** A plain text toast; where the platform still gives it a view, the view is tinted and gets the icon. */
    private static Toast make(Context context, CharSequence message, int duration, int color, int icon) {
        // Toasty inflates its own layout with its own icons; this stub restyles only the view that
        // the platform's text toast gives, using platform drawables as icons.
        Toast toast = Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        View view = toast.getView();
        if (view != null && view.getBackground() != null) {
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            android.widget.TextView text = view.findViewById(android.R.id.message);
            if (text != null) {
                text.setTextColor(Color.WHITE);
                if (icon != 0) text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
        }
        return toast;
    }
}
