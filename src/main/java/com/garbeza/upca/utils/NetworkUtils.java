/*
 * Connectivity checks based on the active network from ConnectivityManager.
 * checkInternetConnection also reacts to being offline: it notifies a registered ContextListener
 * and shows one non-cancelable "no internet" dialog. The static isDialogShowing flag stops
 * repeated checks from stacking more dialogs while one is up. getNetworkType sorts the active
 * network into Wi-Fi, mobile or none.
 */
package com.garbeza.upca.utils;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.garbeza.upca.listener.ContextListener;

public class NetworkUtils {

    /**
     * Static, so a listener set through any instance applies to every static check.
     */
    static ContextListener networkListener;

    public static int TYPE_WIFI = 1;

    public static int TYPE_MOBILE = 2;
    public static int TYPE_NONE = 0;
    /**
     * True from the moment the dialog is shown until its Ok button is pressed.
     */
    public static boolean isDialogShowing = false;

    public static boolean isConnectedToWifiOrMobile(Context context) {

        int conn = getNetworkType(context);

        // Any other connected type, such as Ethernet, maps to TYPE_NONE, so this returns false for
        // it.
        return conn == TYPE_WIFI || conn == TYPE_MOBILE;
    }

    public static boolean checkInternetConnection(Context context) {

        boolean isConnectedToWifiOrMobile = false;


        // A null context returns false without showing anything.
        if (context != null) {

            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            isConnectedToWifiOrMobile = networkInfo != null && networkInfo.isConnected();

            if (!isConnectedToWifiOrMobile && !isDialogShowing) {
                if (networkListener != null) {
                    networkListener.attach(context);
                }
                showNoInternetDialog(context);
            }

        }

        return isConnectedToWifiOrMobile;
    }

    private static void showNoInternetDialog(Context context) {
        if (context != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage("Check your internet connection and try again.");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder
                    .setPositiveButton("Ok",
                            (dialog, which) -> {
                                dialog.dismiss();
                                isDialogShowing = false;
                            });

            // Posting to the main looper lets this be called from any thread, because dialogs must
            // be created and shown on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                Dialog alertDialog = alertDialogBuilder.create();
                isDialogShowing = true;
                alertDialog.show();
            });
        }
    }

    public void setNetworkListener(ContextListener contextListener) {
        networkListener = contextListener;
    }

    public static int getNetworkType(Context context) {

        // Context must be non-null here, unlike in checkInternetConnection.
        int status = TYPE_NONE;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                status = TYPE_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                status = TYPE_MOBILE;
            }

        }

        return status;
    }

}
