/*
 * Holds the base address prefix for image paths as one shared constant.
 */
package com.pribenix.gomeans.helper;

public class Apis {

    public static final String BASE_IMG_PATH="https://appsite.example/";

}
