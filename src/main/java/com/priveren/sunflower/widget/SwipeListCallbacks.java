/*
 * Declares what a swipeable list offers its touch handling: refreshing and data-change notices,
 * per-position state and enabled, selected and checked flags, revealing and offsetting items,
 * animating, opening, closing and dismissing them, and resetting pending work.
 */
package com.priveren.sunflower.widget;

public interface SwipeListCallbacks {
	void updateList();

	void dismissItems(int[] reverseSortedPositions);

	void notifyDataChanged();

	int getItemState(int position);

	void setItemEnabled(int position, boolean enabled);

	void setItemSelected(int position, boolean selected);

	void setItemChecked(int position, boolean checked);
	
	void animateItem(int position, int direction, boolean isSwiping);

	void setItemRevealed(int position, boolean isRevealed);

	void setItemOffset(int position, float offsetPixels);

	void openItem(int position);

	void closeAllItems();

	void cancelAnimations();

	void dismissPosition(int position);

	void resetPending();
}
