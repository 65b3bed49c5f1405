/*
 * One-layer LayerDrawable that restyles a button background by view state: enabled and pressed
 * gets a light-gray lighting filter at alpha 100, disabled gets alpha 100 with no filter, and any
 * other state draws unfiltered at alpha 255.
 */
package com.priveren.sunflower.Utility;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class PressStateDrawable extends LayerDrawable {

    /**
     * Multiplies each color channel by LTGRAY, so a pressed background draws darker.
     */
    protected ColorFilter pressedFilter = new LightingColorFilter(Color.LTGRAY, 1);

    protected int dimmedAlpha = 100;

    protected int normalAlpha = 255;

    final SAutoBgButton button;

    public PressStateDrawable(SAutoBgButton button, Drawable drawable) {
        super(new Drawable[]{drawable});
        this.button = button;
    }

    /**
     * Returning true makes the view pass its state set to onStateChange.
     */
    public boolean isStateful() {
        return true;
    }

    protected boolean onStateChange(int[] states) {
        boolean pressed = false;
        boolean enabled = false;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            }
        }
        // mutate keeps the filter and alpha from reaching other drawables that share this one's
        // constant state.
        mutate();
        if (enabled && pressed) {
            setColorFilter(this.pressedFilter);
            setAlpha(this.dimmedAlpha);
        } else if (!enabled) {
            setColorFilter(null);
            setAlpha(this.dimmedAlpha);
        } else {
            setColorFilter(null);
            setAlpha(this.normalAlpha);
        }
        invalidateSelf();
        return super.onStateChange(states);
    }
}
