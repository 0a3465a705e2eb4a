// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi.jar, never on Maven Central):
// plays a video through YouTube's web embed in a WebView. Own code written from the app's calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR, NETWORK_ERROR;

    public boolean isUserRecoverableError() {
        return this == NETWORK_ERROR;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // Only a notice; the library's dialog offers to install or update YouTube.
        return new AlertDialog.Builder(activity).setMessage("The video cannot be played (" + this + ").")
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
