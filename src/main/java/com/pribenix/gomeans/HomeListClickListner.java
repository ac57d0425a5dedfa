/*
 * Callbacks that the category and game adapters use to report a tapped item to their screen.
 */
package com.pribenix.gomeans;

import com.pribenix.gomeans.categoryMenu.Category;
import com.pribenix.gomeans.gamesList.GamesModel;

public interface HomeListClickListner {

    void onCategoryClick(Category obj);

    void onGameClick(GamesModel obj);

}
