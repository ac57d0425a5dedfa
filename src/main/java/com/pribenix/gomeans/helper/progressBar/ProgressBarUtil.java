/*
 * Keeps one shared progress dialog and shows, hides or discards it on the UI thread of the
 * activity passed to the latest show call. close and destroy post to that remembered activity, so
 * they do nothing until a show call has happened. The dialog is built on the first show and reused
 * until destroyProgressBar clears it. It keeps the context it was built with, even when a later
 * show passes another activity.
 */
package com.pribenix.gomeans.helper.progressBar;

import android.app.Activity;
import android.content.Context;

public class ProgressBarUtil {
    private static ProgressBarUtil ourInstance = new ProgressBarUtil();

    public static ProgressBarUtil getInstance() {
        if(ourInstance == null){
            ourInstance = new ProgressBarUtil();
        }
        return ourInstance;
    }

    private ProgressBarUtil() {
    }


    private ProgressBar progressBar ;
    /**
     * Set by the show methods and used only to reach a UI thread in close and destroy.
     */
    private Context context;

    public void showProgress(final Context context){
        this.context = context;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(progressBar == null) {
                    progressBar = new ProgressBar(context);
                }
                if(!progressBar.isShowing()){
                    progressBar.show();
                }
            }
        });
    }


    /**
     * isCancelable takes effect only when this call builds the dialog; an existing dialog keeps
     * its earlier setting.
     */
    public void showProgress(final Context context, final boolean isCancelable){
        this.context = context;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(progressBar == null) {
                    progressBar = new ProgressBar(context, isCancelable);
                }
                if(!progressBar.isShowing()){
                    progressBar.show();
                }
            }
        });
    }

    public void closeProgressBar(){
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null && progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                }
            });
        }
    }

    public void destroyProgressBar(){
        // Captured before the field is cleared below, because the posted runnable may run after
        // progressBar is already null.
        final ProgressBar shown = progressBar;
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shown != null && shown.isShowing()) {
                        shown.dismiss();
                    }
                }
            });
        }
        // Cleared at once, so the next show call builds a new dialog even if the posted dismiss
        // has not run yet.
        progressBar = null;
    }
}
