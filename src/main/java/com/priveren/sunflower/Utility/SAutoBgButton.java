/*
 * Button that wraps every drawable passed to setBackground in a PressStateDrawable, so pressed and
 * disabled states change how the background looks.
 */
package com.priveren.sunflower.Utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SAutoBgButton extends Button {
    public SAutoBgButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SAutoBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SAutoBgButton(Context context) {
        super(context);
    }

    @Override
    public void setBackground(Drawable background) {
        // The wrapper, not the given drawable, becomes the view's background.
        super.setBackground(new PressStateDrawable(this, background));
    }
}
