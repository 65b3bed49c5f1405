/*
 * Reads the activity's default display metrics once, at construction, and keeps the width, height,
 * density and density DPI; only the height has a getter, and nothing here refreshes the values
 * later.
 */
package com.priveren.sunflower.widget;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayInfo {

    private Activity activity;
    private int widthPixels;
    private int heightPixels;
    private float density;
    private int densityDpi;

    public DisplayInfo(Activity activity) {
        this.activity = activity;
        loadDisplayMetrics();
    }

    private void loadDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
    }

    public int getHeightPixels() {
        return heightPixels;
    }
}
