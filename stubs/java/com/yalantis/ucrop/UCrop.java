// Stand-in for uCrop (com.yalantis:ucrop 2.2.0 is served, but it is built on the pre-AndroidX
// support library): starts UCropActivity, which writes the picked image to the destination in
// the chosen format and quality. Own code written from the app's calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.toBundle());
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        static final String FORMAT = "com.yalantis.ucrop.CompressionFormatName";
        static final String QUALITY = "com.yalantis.ucrop.CompressionQuality";
        static final String FREE_STYLE = "com.yalantis.ucrop.FreeStyleCrop";
        static final String HIDE_CONTROLS = "com.yalantis.ucrop.HideBottomControls";
        private final Bundle options = new Bundle();

        public Bundle toBundle() {
            return options;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            options.putString(FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            options.putInt(QUALITY, quality);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            options.putBoolean(FREE_STYLE, enabled);
        }

        public void setHideBottomControls(boolean hide) {
            options.putBoolean(HIDE_CONTROLS, hide);
        }
    }
}
