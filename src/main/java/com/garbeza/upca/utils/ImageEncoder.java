/*
 * Turns a picture into Base64 JPEG text in two steps: getBitmap takes the Bitmap behind an
 * ImageView, drawing the view's drawable when it is not already a bitmap, and encode compresses
 * that bitmap. An ImageView with no drawable yields null from both steps.
 */
package com.garbeza.upca.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * Pictures picked for teams, tournaments and profiles go to the server as Base64 JPEG text.
 */
public class ImageEncoder {

    /** A null bitmap (an image that could not be decoded) gives null. */
    public static String encode(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG is written at quality 90 into memory. No file is involved.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the text on one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The picture an ImageView shows, drawn into a bitmap if it is not one already. */
    public static Bitmap getBitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables with no natural size, such as plain colours, report -1. The floor of 1 keeps
        // createBitmap from failing on a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1), height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
