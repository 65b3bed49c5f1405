/*
 * Lets SwipeListViewTouchListener call its listener on every gesture without null checks: the
 * touch listener starts with one of these, and SwipeListView installs a new one whenever
 * setSwipeListViewListener gets null. Rows still slide open and closed, because the touch listener
 * moves the front views itself.
 */
package com.priveren.sunflower.widget;

/**
 * Implements SwipeListCallbacks with every callback doing nothing. Passing it disables all item
 * effects. getItemState reports -1 for every position.
 */
public class SwipeListCallbacksAdapter
        implements SwipeListCallbacks {

    public SwipeListCallbacksAdapter() {
    }

    @Override
    public void animateItem(int position, int direction, boolean isSwiping) {
    }

    @Override
    public void cancelAnimations() {
    }

    @Override
    public void closeAllItems() {
    }

    @Override
    public void dismissItems(int positions[]) {
    }

    @Override
    public void dismissPosition(int position) {
    }

    @Override
    public int getItemState(int position) {
        return -1;
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void openItem(int position) {
    }

    @Override
    public void resetPending() {
    }

    @Override
    public void setItemChecked(int position, boolean flag) {
    }

    @Override
    public void setItemEnabled(int position, boolean flag) {
    }

    /**
     * Called on each move of a swipe with the front's offset, clamped between minus the row's
     * width and 0.
     */
    @Override
    public void setItemOffset(int position, float f) {
    }

    /**
     * Called only when a row's open state actually changes, not on every slide.
     */
    @Override
    public void setItemRevealed(int position, boolean flag) {
    }

    @Override
    public void setItemSelected(int position, boolean flag) {
    }

    @Override
    public void updateList() {
    }
}
