/*
 * Receives the rating dialog's result: a nonzero star value, or skip.
 */
package com.pribenix.gomeans.helper.ratingDialog;

public interface RatingListner {
    void submitRating(float value);
    void skip();
}
