package com.pribenix.gomeans.categoryMenu;

/**
 * One game category from the portal. image is a path relative to Apis.BASE_IMG_PATH.
 */
public class Category {
    String id;
    String name;
    String image;

    public Category(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
