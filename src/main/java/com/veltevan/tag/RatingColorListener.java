/*
 * Recolours a rating bar's stars whenever its rating changes, tinting one layer of the given
 * LayerDrawable: red below 6, blue at exactly 6, green above.
 */
package com.veltevan.tag;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.widget.RatingBar;

class RatingColorListener implements RatingBar.OnRatingBarChangeListener {

    final RatingDialogClickListener owner;

    private final LayerDrawable stars;

    RatingColorListener(RatingDialogClickListener owner, LayerDrawable stars) {
        this.owner = owner;
        this.stars = stars;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // below 6 is red, exactly 6 is blue, above 6 is green
        int offset = (int) rating - 6;
        // Blue is the default for an offset of 0. Because the int cast truncates, a rating of 6.5
        // stays blue while 5.5 turns red.
        int color = 0xFF0000FF;
        if (offset > 0) {
            color = 0xFF00FF00;
        } else if (offset < 0) {
            color = 0xFFFF0000;
        }

        // Only layer 2 is tinted; SRC_ATOP paints the colour over that layer's opaque pixels only,
        // so its star shape is kept.
        stars.getDrawable(2)
                .setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
