package com.pribenix.gomeans.helper;

import android.content.Context;

public class ScreenUtils {

    /**
     * A fifth of the screen's height, so the four rows of home tiles fit below the action bar.
     */
    public static int getMenuItemHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels / 5;
    }
}
