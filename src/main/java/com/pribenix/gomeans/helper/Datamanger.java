/*
 * Holds app-wide state in public static fields: the selected category id and game, the category
 * list, and game lists keyed by string. The single instance has no members of its own, so every
 * read and write goes through these static fields.
 */
package com.pribenix.gomeans.helper;

import com.pribenix.gomeans.categoryMenu.Category;
import com.pribenix.gomeans.gamesList.GamesModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Datamanger {

    public static String SELECTED_CATEGORY_ID;
    public static GamesModel SELECTED_GAME;
    private static final Datamanger ourInstance = new Datamanger();
    public static List<Category> categories=new ArrayList<>();
    public static HashMap<String,List<GamesModel>> gamesList=new HashMap<>();
    public static Datamanger getInstance() {
        return ourInstance;
    }
}
