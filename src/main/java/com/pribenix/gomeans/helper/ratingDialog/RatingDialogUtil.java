package com.pribenix.gomeans.helper.ratingDialog;

import android.app.Activity;
import android.content.Context;

public class RatingDialogUtil {
    private static RatingDialogUtil ourInstance = new RatingDialogUtil();

    public static RatingDialogUtil getInstance() {
        if(ourInstance == null){
            ourInstance = new RatingDialogUtil();
        }
        return ourInstance;
    }

    private RatingDialogUtil() {
    }


    private RatingDialog dialog ;
    private Context context;

    /**
     * A single dialog is reused while the same activity shows it; another activity gets a new one,
     * so that the rating goes to that activity. setIcon runs on every show, so the icon follows the
     * currently selected game even when the dialog was built earlier.
     */
    public void showDialog(Context context){
        this.context = context;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(dialog == null || dialog.context != RatingDialogUtil.this.context) {
                    dialog = new RatingDialog(RatingDialogUtil.this.context);
                }
                if(!dialog.isShowing()){
                    dialog.setIcon();
                    dialog.show();
                }
            }
        });
    }

    /**
     * Does nothing until showDialog has stored a context. The dialog is hidden but kept.
     */
    public void closeDialog(){
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Drops the reference, so the next showDialog builds a new dialog for the current context.
     */
    public void destroyDialog(){
        final RatingDialog shown = dialog;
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
        dialog = null;
    }
}
