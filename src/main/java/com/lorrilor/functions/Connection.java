/*
 * Reports whether the device has a connected network by asking Android's ConnectivityManager,
 * which it gets from the running FXActivity.
 */
package com.lorrilor.functions;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javafxports.android.FXActivity;

public class Connection {

    /**
     * True when Wi-Fi or mobile data is connected.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) FXActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, so the check below yields false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
