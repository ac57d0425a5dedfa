/*
 * Binds a list of home menu entries to cards, each colored by its position, showing an icon and
 * name, with a minimum height from the screen helper. Tapping a card routes by the entry's id.
 * Games and speed test open their activities only when a network is available. The four tip
 * categories store their id in shared state and open the tips screen, and share app sends a link
 * through the system share sheet. The navigation methods use a context that each new view holder
 * sets.
 */
package com.pribenix.gomeans.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribenix.gomeans.MainActivity;
import com.pribenix.gomeans.R;
import com.pribenix.gomeans.SpeedTestActivity;
import com.pribenix.gomeans.helper.Connectivity;
import com.pribenix.gomeans.helper.DataManager;
import com.pribenix.gomeans.helper.ScreenUtils;
import com.pribenix.gomeans.helper.ToastUtil;
import com.pribenix.gomeans.tips.TipsActivity;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Viewholder> {
    List<Menu> menus;
    /**
     * Overwritten by every view holder constructor and null until the first one is built, so the
     * navigate methods only work once a holder exists.
     */
    Context context;
    public MenuAdapter(List<Menu> menus) {
        this.menus = menus;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_* attributes of the item layout are
        // not applied.
        return new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, null));
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        Menu menu = getItem(position);
        // The color table is indexed by position, so it needs at least as many entries as the menu
        // list. With 7 menus and 6 colors, binding position 6 throws
        // ArrayIndexOutOfBoundsException.
        holder.itemView.setBackgroundColor(Color.parseColor(DataManager.Tips.cardColors[position]));
        holder.icon.setImageResource(menu.getIcon());
        holder.name.setText(menu.getName());
    }

    public Menu getItem(int pos) {
        return menus.get(pos);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    class Viewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout item;
        ImageView icon;
        TextView name;
        public Viewholder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            item = itemView.findViewById(R.id.item);
            // This sets only a minimum, so longer content can still make the card taller.
            item.setMinimumHeight(ScreenUtils.getMenuItemHeight(context));
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Games and speed test need a connection. The four tip categories open TipsActivity
            // with the menu id as type. Share app sends the app's link. Any other id falls back to
            // games.
            if(getItem(getAdapterPosition()).getId() == DataManager.Menu.GAMES){
                navigateToGames();
            }else if(getItem(getAdapterPosition()).getId() == DataManager.Menu.SPEED_TEST){
                navigateToSpeedtest();
            } else if((getItem(getAdapterPosition()).getId() == DataManager.Menu.QUOTES) || (getItem(getAdapterPosition()).getId() == DataManager.Menu.BAD_THINGS) || (getItem(getAdapterPosition()).getId() == DataManager.Menu.GOOD_THINGS) || (getItem(getAdapterPosition()).getId() == DataManager.Menu.FOR_PARENTS)){
                navigate(getItem(getAdapterPosition()).getId());
            }else if(getItem(getAdapterPosition()).getId() == DataManager.Menu.SHARE_APP){
                // ACTION_SEND with a text/plain type lets the user pick any app that accepts
                // shared text; the link goes in EXTRA_TEXT.
                context.startActivity(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "http://share-host.example/games").setType("text/plain"));
            }else {
                navigateToGames();
            }
        }
    }


    public void navigateToGames(){
        // Without a connection the user sees only a toast and no activity starts.
        if(Connectivity.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }else {
            ToastUtil.getInstance().showToast(context, "Please check internet connection");
        }
    }
    public void navigateToSpeedtest(){
        // The same network check as for games applies before the speed test opens.
        if(Connectivity.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, SpeedTestActivity.class);
            context.startActivity(intent);
        }else {
            ToastUtil.getInstance().showToast(context, "Please check internet connection");
        }
    }

    public void navigate(int type){
        // The category travels through this static field instead of an intent extra, so it is set
        // before the activity is started.
        DataManager.Tips.TIPS_TYPE = type;
        Intent intent = new Intent(context, TipsActivity.class);
        context.startActivity(intent);
    }
}
