/*
 * Static helpers for screens: a short toast built on the application object, and a colour resource
 * set as an image.
 */
package com.garbeza.upca.utils;

import android.widget.ImageView;
import android.widget.Toast;

import com.garbeza.upca.application.AppApplication;

/**
 * Toasts shown from places that hold no context, through the application.
 */
public class ToastUtils {

    public static void showToast(String message) {
        // The application context is used, so a toast can be shown from code that holds no
        // activity.
        Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /** Fills an image view with a colour resource, the placeholder of an image with no address. */
    public static void setImageColor(ImageView view, int colorRes) {
        view.setImageResource(colorRes);
    }
}
