package com.pribenix.gomeans.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class Connectivity {

    static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * A ConnectivityManager.TYPE_* value, or -1 with no active network.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info == null ? -1 : info.getType();
    }

    /**
     * The name of the Wi-Fi network, without the quotes that Android puts around it.
     */
    public static String getNetworkName(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo().getSSID().replace("\"", "");
    }
}
