package com.priveren.sunflower.widget;

import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.priveren.sunflower.R;

/**
 * Swipe handling for SwipeListView. Every row holds a front view (R.id.front, the content) over a
 * back view (R.id.back, holding the delete button). A sideways drag moves the front view with the
 * finger, to the left only. Released past half of the way to the delete button, or flung left, it
 * slides open and leaves the button uncovered; otherwise it slides back. A tap on a closed row's
 * front opens the item (swipeCallbacks.openItem), a tap on an open row's front closes the row, and
 * touching another row or dragging the list closes every open row.
 *
 * The list passes every touch event here before its rows see it (onInterceptTouchEvent) and takes
 * the gesture from the row once a swipe starts. All positions are adapter positions.
 */
class SwipeListViewTouchListener implements View.OnTouchListener, AbsListView.OnScrollListener,
        AbsListView.RecyclerListener {

    private final SwipeListView listView;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    /**
     * The screen's listener. Never null: SwipeListView puts a SwipeListCallbacksAdapter in its
     * place.
     */
    SwipeListCallbacks swipeCallbacks = new SwipeListCallbacksAdapter();
    /**
     * Adapter position of the row under the last ACTION_DOWN, or -1 when there was none. It stays
     * set after the finger is lifted, because the row's click runs after ACTION_UP.
     */
    int touchedPosition = ListView.INVALID_POSITION;
    /**
     * Read by SwipeLongClickListener; rows have no choice mode here, so it stays false.
     */
    boolean choiceModeEnabled;
    /**
     * Read by DismissAnimationListener; rows are never swiped away here, so it stays 0.
     */
    int pendingDismissCount;

    /**
     * Only open rows have entries.
     */
    private final SparseBooleanArray opened = new SparseBooleanArray();

    // The gesture in progress; rowView and frontView are null when the touch is on no swipeable row.
    private View rowView;
    private View frontView;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean swiping;
    private boolean verticalGesture;
    private boolean closeOnRelease;
    private VelocityTracker velocityTracker;
    /**
     * True while the list scrolls or flings; rows do not start swiping then.
     */
    private boolean paused;

    SwipeListViewTouchListener(SwipeListView listView) {
        this.listView = listView;
        ViewConfiguration configuration = ViewConfiguration.get(listView.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        animationTime = listView.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Enables or disables every view below group, at any depth. group itself is left as it is.
     */
    static void setViewGroupEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setViewGroupEnabled((ViewGroup) child, enabled);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                // The list and the rows still get the touch, for taps and scrolling.
                return false;
            case MotionEvent.ACTION_MOVE:
                return onMove(event);
            case MotionEvent.ACTION_UP:
                return onUp(event);
            case MotionEvent.ACTION_CANCEL:
                return onCancel();
            default:
                return swiping;
        }
    }

    /**
     * Slides every open row closed and tells swipeCallbacks.closeAllItems.
     */
    void closeOpenedItems() {
        // closeItem removes the entries, so walk from the end.
        for (int i = opened.size() - 1; i >= 0; i--) {
            closeItem(opened.keyAt(i));
        }
        swipeCallbacks.closeAllItems();
    }

    /**
     * Named by SwipeLongClickListener, which no row is given: rows have no choice mode.
     */
    void startChoiceMode(int position) {
    }

    /**
     * Named by SwipeLongClickListener, which no row is given: rows have no choice mode.
     */
    void toggleChoice(int position) {
    }

    /**
     * Named by PositionRunnable, which nothing posts: rows are never swiped away.
     */
    void processPosition(int position) {
    }

    /**
     * Named by DismissAnimationListener, which no animation is given: rows are never swiped away.
     */
    void finishPendingDismisses(int position) {
    }

    /**
     * The adapter's data changed: positions may now belong to other items, so every row is shown
     * closed.
     */
    void notifyDataChanged() {
        resetGesture();
        for (int i = 0; i < listView.getChildCount(); i++) {
            resetRow(listView.getChildAt(i));
        }
        opened.clear();
        touchedPosition = ListView.INVALID_POSITION;
        swipeCallbacks.notifyDataChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        paused = scrollState != SCROLL_STATE_IDLE;
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && opened.size() > 0) {
            closeOpenedItems();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Only the scroll state matters here.
    }

    /**
     * A row view that the list may hand out again for another position starts closed.
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        resetRow(view);
    }

    private void onDown(MotionEvent event) {
        resetGesture();
        int position = listView.pointToPosition((int) event.getX(), (int) event.getY());
        touchedPosition = position;
        // Touching anywhere but an open row closes it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.keyAt(i) != position) {
                closeItem(opened.keyAt(i));
            }
        }
        if (position == ListView.INVALID_POSITION || paused || !isItemRow(position)) {
            return;
        }
        View row = visibleRow(position);
        View front = row instanceof ViewGroup ? row.findViewById(R.id.front) : null;
        if (front == null) {
            return;
        }
        View back = row.findViewById(R.id.back);
        front.setOnClickListener(new SwipeFrontClickListener(this));
        if (back != null) {
            back.setOnClickListener(new SwipeBackClickListener(this));
        }
        // An open row's front takes no clicks: a tap on it closes the row instead.
        boolean open = opened.get(position);
        front.setClickable(!open);
        if (open) {
            float x = event.getX() - row.getLeft() - leftInRow(front, row)
                    - ViewHelper.getTranslationX(front);
            closeOnRelease = x >= 0 && x < front.getWidth();
        }

        rowView = row;
        frontView = front;
        downX = event.getX();
        downY = event.getY();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private boolean onMove(MotionEvent event) {
        if (frontView == null) {
            return false;
        }
        velocityTracker.addMovement(event);
        float deltaX = event.getX() - downX;
        if (!swiping) {
            if (paused || verticalGesture) {
                return false;
            }
            float deltaY = event.getY() - downY;
            if (Math.abs(deltaY) > touchSlop && Math.abs(deltaY) >= Math.abs(deltaX)) {
                // A scroll of the list: this gesture never swipes.
                verticalGesture = true;
                return false;
            }
            if (Math.abs(deltaX) <= touchSlop || Math.abs(deltaX) <= Math.abs(deltaY)
                    || deltaX > 0 && !opened.get(touchedPosition)) {
                return false;
            }
            startSwipe(event, deltaX > 0);
            deltaX = 0;
        }
        // The front moves between the row's width to the left and its closed place.
        float offset = Math.max(-rowView.getWidth(), Math.min(0, startOffset + deltaX));
        ViewHelper.setTranslationX(frontView, offset);
        swipeCallbacks.setItemOffset(touchedPosition, offset);
        return true;
    }

    private boolean onUp(MotionEvent event) {
        if (!swiping) {
            if (closeOnRelease) {
                closeItem(touchedPosition);
            }
            resetGesture();
            return false;
        }
        velocityTracker.addMovement(event);
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        float velocityX = velocityTracker.getXVelocity();
        boolean fling = Math.abs(velocityX) >= minFlingVelocity
                && Math.abs(velocityX) > 2 * Math.abs(velocityTracker.getYVelocity());
        int position = touchedPosition;
        float offset = ViewHelper.getTranslationX(frontView);
        settleFront(position, offset, fling ? velocityX : 0);
        swipeCallbacks.setItemSelected(position, false);
        resetGesture();
        return true;
    }

    private boolean onCancel() {
        boolean wasSwiping = swiping;
        if (swiping) {
            // The gesture was taken away: the row goes back to where it was.
            float target = opened.get(touchedPosition) ? -revealWidth(rowView) : 0;
            slideFront(touchedPosition, frontView, target);
            swipeCallbacks.setItemSelected(touchedPosition, false);
            swipeCallbacks.cancelAnimations();
        }
        resetGesture();
        return wasSwiping;
    }

    private void startSwipe(MotionEvent event, boolean toRight) {
        swiping = true;
        downX = event.getX();
        ViewPropertyAnimator.animate(frontView).cancel();
        startOffset = ViewHelper.getTranslationX(frontView);
        ViewParent parent = listView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // The list stops treating the touch as a tap or a scroll and drops its pressed state.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        listView.onTouchEvent(cancel);
        cancel.recycle();
        swipeCallbacks.setItemSelected(touchedPosition, true);
        swipeCallbacks.animateItem(touchedPosition, toRight ? 1 : -1, true);
    }

    /**
     * Slides the front to the open or the closed place, by where it was released and how it was
     * flung (velocityX 0 when it was not).
     */
    private void settleFront(int position, float offset, float velocityX) {
        float left = -revealWidth(rowView);
        float target;
        if (velocityX != 0) {
            target = velocityX < 0 ? left : 0;
        } else {
            target = offset < left / 2 ? left : 0;
        }
        slideFront(position, frontView, target);
    }

    /**
     * Records the row as open (target not 0) or closed and animates front, when shown, to target.
     */
    private void slideFront(int position, View front, float target) {
        boolean open = target != 0;
        boolean wasOpen = opened.get(position);
        if (open) {
            opened.put(position, true);
        } else {
            opened.delete(position);
        }
        if (front != null) {
            ViewPropertyAnimator.animate(front).translationX(target).setDuration(animationTime)
                    .setListener(null);
        }
        if (open != wasOpen) {
            swipeCallbacks.setItemRevealed(position, open);
        }
    }

    private void closeItem(int position) {
        if (!opened.get(position)) {
            return;
        }
        View row = visibleRow(position);
        View front = row == null ? null : row.findViewById(R.id.front);
        swipeCallbacks.animateItem(position, 1, false);
        slideFront(position, front, 0);
    }

    /**
     * Shows a row view closed, stopping its animations.
     */
    private void resetRow(View row) {
        View front = row.findViewById(R.id.front);
        if (front != null) {
            ViewPropertyAnimator.animate(front).cancel();
            ViewHelper.setTranslationX(front, 0);
        }
    }

    /**
     * Ends the gesture's tracking. touchedPosition is kept for the click that follows ACTION_UP.
     */
    private void resetGesture() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        swiping = false;
        verticalGesture = false;
        closeOnRelease = false;
        rowView = null;
        frontView = null;
    }

    /**
     * Adapter rows only: headers and footers (such as an add button cell) do not swipe.
     */
    private boolean isItemRow(int position) {
        ListAdapter adapter = listView.getAdapter();
        return adapter != null && position < adapter.getCount() && adapter.isEnabled(position)
                && adapter.getItemViewType(position) >= 0;
    }

    private View visibleRow(int position) {
        int index = position - listView.getFirstVisiblePosition();
        return index >= 0 && index < listView.getChildCount() ? listView.getChildAt(index) : null;
    }

    /**
     * How far the front moves to uncover the delete button: from the button's left edge to the
     * row's right edge.
     */
    private static int revealWidth(View row) {
        View button = row.findViewById(R.id.delete_button);
        return row.getWidth() - leftInRow(button, row);
    }

    /**
     * Left edge of view in row's coordinates; view lies inside row.
     */
    private static int leftInRow(View view, View row) {
        int left = 0;
        View v = view;
        while (v != null && v != row) {
            left += v.getLeft();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return left;
    }
}
