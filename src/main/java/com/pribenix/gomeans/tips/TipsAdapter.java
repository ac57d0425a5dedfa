/*
 * Binds Tips objects to rows in a RecyclerView and lets the user share or copy a row's text. The
 * list is held by reference, so rows show whatever the caller put in it. Each ViewHolder listens
 * to its own share and copy buttons, maps a click to the row's current adapter position and calls
 * share or copy, which use the Context captured when a holder is created. Each bind starts a
 * fade-in, which is cleared when the row leaves the window.
 */
package com.pribenix.gomeans.tips;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pribenix.gomeans.R;
import com.pribenix.gomeans.helper.DataManager;
import com.pribenix.gomeans.helper.ToastUtil;

import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.ViewHolder> {

    /**
     * Overwritten by every ViewHolder constructor from its row view; it stays null until the first
     * holder exists, and share and copy both depend on it.
     */
    Context context;
    List<Tips> tips;

    public TipsAdapter(List<Tips> tips) {
        this.tips = tips;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView author;
        TextView content;
        ImageButton share;
        ImageButton copy;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            author = itemView.findViewById(R.id.author);
            content = itemView.findViewById(R.id.content);
            share = itemView.findViewById(R.id.share);
            copy = itemView.findViewById(R.id.copy);
            share.setOnClickListener(this);
            copy.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, not bind time; if the row has none,
            // getAdapterPosition gives -1, and the getItem call inside share or copy throws, which
            // their catch absorbs.
            switch (view.getId()) {
                case R.id.share:
                    share(getAdapterPosition());
                    break;
                case R.id.copy:
                    copy(getAdapterPosition());
                    break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tips_new, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        Tips item = getItem(i);
        setFadeAnimation(viewHolder.itemView);

        // Colors cycle through tipsColors by position: with five colors, position 7 gets index 7 %
        // 5 = 2.
        viewHolder.content.setBackgroundColor(Color.
                parseColor(DataManager.Tips.tipsColors[i % DataManager.Tips.tipsColors.length]));
        viewHolder.content.setText(item.getContent());

        // Both branches set visibility because holders are recycled, so an authorless row bound
        // after a quote row would otherwise still show the old author.
        if (item.getAuthor() != null) {
            viewHolder.author.setText(item.getAuthor());
            viewHolder.author.setVisibility(View.VISIBLE);
        } else {
            viewHolder.author.setVisibility(View.GONE);
        }
    }

    public Tips getItem(int pos) {
        return tips.get(pos);
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Stops a fade still running from onBindViewHolder so the view is not left mid-animation
        // when it is reused.
        holder.itemView.clearAnimation();
    }

    public void setFadeAnimation(View view) {
        // Fades from fully transparent to opaque over 400 ms, started again on every bind,
        // including rebinds while scrolling.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(400);
        view.startAnimation(anim);
    }


    public void share(int pos) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getItem(pos).getContent());
            // Plain text goes out through ACTION_SEND with no chooser; if no app accepts it,
            // startActivity throws ActivityNotFoundException, which is caught and printed.
            sendIntent.setType("text/plain");
            context.startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void copy(int position) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the content is copied, not the author, under the clip label "text".
            ClipData clip = ClipData.newPlainText("text", getItem(position).getContent());
            clipboard.setPrimaryClip(clip);
            ToastUtil.getInstance().showToast(context, "Copied to clipboard!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
