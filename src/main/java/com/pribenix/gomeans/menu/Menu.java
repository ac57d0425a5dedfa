package com.pribenix.gomeans.menu;

/**
 * One tile of the home screen. id is one of DataManager.Menu's values, icon a drawable id.
 */
public class Menu {
    int id;
    String name;
    int icon;

    public Menu(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
