/*
 * Binds a list of GamesModel objects to item_game rows in a RecyclerView and reports taps to a
 * HomeListClickListner. Each bind fills in the name, description and rating, loads the icon with
 * Glide or a placeholder drawable, and fades the row in. The ViewHolder is an inner class, so it
 * can reach the adapter's list and listener. It routes taps on the row and on its play button to
 * onGameClick with the item at the holder's current adapter position.
 */
package com.pribenix.gomeans.gamesList;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribenix.gomeans.HomeListClickListner;
import com.pribenix.gomeans.R;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
    List<GamesModel> gamesModels;
    HomeListClickListner listClickListner;
    /**
     * Keeps the given list and listener as passed; getItemCount and getItem read that same list,
     * and a null listener only stops taps from being reported.
     */
    public GameAdapter(List<GamesModel> gamesModels,HomeListClickListner listClickListner){
        this.gamesModels=gamesModels;
        this.listClickListner=listClickListner;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game,null);
        return new ViewHolder(itemView);
    }
    /*item entry animation*/
    public void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(400);
        view.startAnimation(anim);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GamesModel item = getItem(position);
        // Runs on every bind, including rows recycled while scrolling, so a row fades in again
        // each time it reappears.
        setFadeAnimation(holder.itemView);
        holder.gameName.setText(item.getName());
        holder.gameDescription.setText(item.getDescription());
        holder.rating.setRating(item.getRating());
        System.out.println("icon=>"+item.getGameIcon());
        // A null or empty icon string loads the placeholder drawable directly; otherwise the
        // placeholder shows until the icon loads. Glide caches on disk either way.
        if (item.getGameIcon()==null||TextUtils.isEmpty(item.getGameIcon())){
            Glide.with(holder.thumbanail.getContext()).load(R.drawable.ic_game_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbanail);
        }else {
            Glide.with(holder.thumbanail.getContext()).load(item.getGameIcon()).placeholder(R.drawable.ic_game_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbanail);
        }
    }
    @Override
    public int getItemCount() {
        return gamesModels.size();
    }
    public GamesModel getItem(int position){
        return gamesModels.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbanail;
        TextView gameName;
        TextView gameDescription;
        RatingBar rating;
        Button play;
        public ViewHolder(View itemView) {
            super(itemView);
            thumbanail=itemView.findViewById(R.id.thumbanail);
            gameName=itemView.findViewById(R.id.gameName);
            gameDescription=itemView.findViewById(R.id.gameDescription);
            rating=itemView.findViewById(R.id.rating);
            play=itemView.findViewById(R.id.play);
            // Both the row and the button report to onClick, which tells them apart by view id. A
            // row tap reaches the listener only when the row's root view has the id item.
            itemView.setOnClickListener(this);
            play.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.item:
                    // NO_POSITION means the holder is not currently tied to a list position, for
                    // example during a layout change, so the tap is dropped rather than reading a
                    // wrong or missing item.
                    if (listClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listClickListner.onGameClick(getItem(this.getAdapterPosition()));
                    }
                    break;
                case R.id.play:
                    if (listClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listClickListner.onGameClick(getItem(this.getAdapterPosition()));
                    }
                    break;
            }

        }
    }
}
