/*
 * A singleton with one lookup, the device's id, read fresh from Settings.Secure on each call.
 */
package com.pribenix.gomeans.helper;

import android.content.Context;
import android.provider.Settings;

public class Helper {
    /**
     * Created when the class loads, so getInstance finds an instance already there.
     */
    private static Helper ourInstance = new Helper();

    public static Helper getInstance() {
        if (ourInstance == null) {
            ourInstance = new Helper();
        }
        return ourInstance;
    }

    private Helper() {
    }

    /**
     * The device's ANDROID_ID, which the portal keys this device's ratings by.
     */
    public String getdeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
