/*
 * Each broadcast asks ConnectivityManager for the active network, stores whether it is connected
 * in a static flag and passes that to the listener.
 */
package com.garbeza.upca.extras;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for CONNECTIVITY_ACTION by the screens that reload when the connection comes back.
 * It keeps the last state it saw for isConnected() and tells its listener.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so every instance writes one shared value and isConnected reports the latest
     * broadcast seen by any of them; it reads true before any broadcast arrives.
     */
    private static boolean connected = true;
    private final ConnectionListener listener;

    public NetworkChangeReceiver(ConnectionListener listener) {
        this.listener = listener;
    }

    public interface ConnectionListener {
        void onConnectionStateChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        connected = network != null && network.isConnected();
        // A null listener is allowed; the static flag is still updated.
        if (listener != null) listener.onConnectionStateChanged(connected);
    }

    public static boolean isConnected() {
        return connected;
    }
}
