/*
 * Data source for a wheel: the item count, the label at an index, and the longest label length in
 * characters.
 */
package com.priveren.sunflower.widget;

public interface WheelAdapter {

    int getItemCount();

    String getItem(int index);

    int getMaxTextLength();
}
