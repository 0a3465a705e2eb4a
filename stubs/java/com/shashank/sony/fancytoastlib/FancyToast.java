// Stand-in for FancyToast (com.github.Shashank02051997:FancyToast-Android, not served by Maven Central).
// The app only declares a field of this type and never sets it, so the type alone is here.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.widget.Toast;

public class FancyToast extends Toast {
    public FancyToast(Context context) {
        super(context);
    }
}
