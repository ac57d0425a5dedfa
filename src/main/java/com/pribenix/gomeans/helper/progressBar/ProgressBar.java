/*
 * Builds an untitled modal dialog that shows the custom progress layout in the common dialog
 * style. Whether the user can cancel it is fixed when it is constructed and applied in onCreate.
 */
package com.pribenix.gomeans.helper.progressBar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.pribenix.gomeans.R;

public class ProgressBar extends Dialog {
    /**
     * Defaults to false, so the one-argument constructor gives a dialog the user cannot cancel.
     */
    boolean cancelable = false;
    public ProgressBar(Context context){
        super(context, R.style.common_dialog);
    }

    public ProgressBar(Context context, boolean cancelable){
        super(context, R.style.common_dialog);
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progress);
        setCancelable(cancelable);
    }
}
