/*
 * Reports through ConnectivityManager whether the device's active network is connected.
 */
package com.mahfuz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetInfo {

    /** True when the active network is connected. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return active != null && active.isConnected();
    }
}
