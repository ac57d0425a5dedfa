/*
 * Fills the home screen in onCreate, building the tile list in a fixed order and handing it to
 * MenuAdapter on a two-column grid.
 */
package com.pribenix.gomeans;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pribenix.gomeans.helper.DataManager;
import com.pribenix.gomeans.menu.Menu;
import com.pribenix.gomeans.menu.MenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the seven DataManager.Menu entries as tiles, two to a row.
 */
public class HomeActivity extends AppCompatActivity {
    RecyclerView menuList;
    /**
     * The list is built fresh in each onCreate, so a recreated activity starts with an empty list
     * before the adds.
     */
    List<Menu> menus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The add order fixes each tile's position, and the tests rely on it: 0 Games, 1 Speed
        // test, 2 to 5 the four tip screens, 6 Share app.
        menus.add(new Menu(DataManager.Menu.GAMES, "Games", R.drawable.ic_menu_games));
        menus.add(new Menu(DataManager.Menu.SPEED_TEST, "Speed test", R.drawable.ic_menu_speed));
        menus.add(new Menu(DataManager.Menu.QUOTES, "Quotes", R.drawable.ic_menu_quotes));
        menus.add(new Menu(DataManager.Menu.FOR_PARENTS, "For parents", R.drawable.ic_menu_parents));
        menus.add(new Menu(DataManager.Menu.GOOD_THINGS, "Good things", R.drawable.ic_menu_good));
        menus.add(new Menu(DataManager.Menu.BAD_THINGS, "Bad things", R.drawable.ic_menu_bad));
        menus.add(new Menu(DataManager.Menu.SHARE_APP, "Share app", R.drawable.ic_menu_share));
        menuList = findViewById(R.id.menuList);
        // With a span of 2, the seven tiles fill four rows, and Share app sits alone in the last
        // row.
        menuList.setLayoutManager(new GridLayoutManager(this, 2));
        menuList.setAdapter(new MenuAdapter(menus));
    }
}
