/*
 * Shows short toast messages from any thread by posting to the activity's UI thread. It keeps the
 * last toast so that a new message cancels the one still on screen instead of queueing behind it.
 */
package com.pribenix.gomeans.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static ToastUtil ourInstance = new ToastUtil();
    Toast toast;

    public static ToastUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new ToastUtil();
        }
        return ourInstance;
    }

    public ToastUtil() {
    }

    /**
     * The context must be an Activity, because the cast throws for any other context.
     */
    public void showToast(final Context context, final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
