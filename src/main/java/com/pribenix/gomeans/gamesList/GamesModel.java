/*
 * Holds one game from the portal. It has no constructor, so the parsing code fills it through the
 * setters, and the lists and BrowserActivity read it through the getters.
 */
package com.pribenix.gomeans.gamesList;

/**
 * One game from the portal. rated is this device's own stars, 0 when it has not rated the game.
 */
public class GamesModel {
    String id;
    String name;
    String description;
    /**
     * The portal's average over all devices: a game rated 5, 4 and 4 shows (5+4+4)/3 ≈ 4.3.
     */
    float rating;
    int rated;
    String gameIcon;
    /**
     * The URL that BrowserActivity loads into its WebView when the game is played.
     */
    String gamePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getRated() {
        return rated;
    }

    public void setRated(int rated) {
        this.rated = rated;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGamePath() {
        return gamePath;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }
}
