/*
 * Asks the user to rate the selected game, showing its icon, a star bar and skip and submit
 * buttons. The hosting context must implement RatingListner, which receives the result. Skip
 * clears the stars and reports a skip. Submit passes a nonzero rating on, or shows a toast when no
 * stars are set, and clears the stars either way. The dialog does not dismiss itself on either
 * button.
 */
package com.pribenix.gomeans.helper.ratingDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribenix.gomeans.R;
import com.pribenix.gomeans.helper.Datamanger;
import com.pribenix.gomeans.helper.ToastUtil;

public class RatingDialog extends Dialog implements View.OnClickListener {
    Button skip, submit;
    ImageView gameIcon;
    Context context;
    RatingBar rating;
    RatingListner listner;
    public RatingDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        // The cast throws if the context does not implement RatingListner, so only such activities
        // can create this dialog.
        listner = (RatingListner) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        skip = findViewById(R.id.skip);
        submit = findViewById(R.id.submit);
        rating = findViewById(R.id.rating);
        gameIcon = findViewById(R.id.gameIcon);
        setIcon();
        skip.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    /**
     * Must run after onCreate, since gameIcon is found there; it can be called again to refresh
     * the icon for a newly selected game.
     */
    public void setIcon(){
        try{
            // A non-empty icon URL is loaded with the placeholder shown while loading; a null or
            // empty one shows the placeholder alone. Any exception, such as a null selected game,
            // is printed and leaves the view unchanged.
            if(Datamanger.SELECTED_GAME.getGameIcon() != null && !TextUtils.isEmpty(Datamanger.SELECTED_GAME.getGameIcon())) {
                Glide.with(getContext()).load(Datamanger.SELECTED_GAME.getGameIcon()).placeholder(R.drawable.ic_game_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(gameIcon);

            }else{
                Glide.with(getContext()).load(R.drawable.ic_game_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(gameIcon);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.skip:
                if(listner != null){
                    // The stars are reset before the callback, so a reshown dialog starts empty.
                    rating.setRating(0);
                    listner.skip();
                }
                break;
            case R.id.submit:
                if(listner != null){
                    // A value of zero means no star was chosen, so the listener is not called and
                    // the user sees a toast instead.
                    if(rating.getRating() == 0){
                        ToastUtil.getInstance().showToast(context, "Give some rating to submit...!");
                    }else {
                        listner.submitRating(rating.getRating());
                    }
                    // Reset runs after both branches, so a failed submit also clears the bar.
                    rating.setRating(0);
                }
                break;
        }
    }
}
