package com.priveren.sunflower.widget;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.priveren.sunflower.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe handling for SwipeListView. Every row holds a front view (R.id.front, the content) over a
 * back view (R.id.back, holding the delete button). A sideways drag moves the front view with the
 * finger. Released past half of the back view's content, or flung, it slides open and leaves that
 * content uncovered; otherwise it slides back. A tap on a closed row's front opens the item
 * (swipeCallbacks.openItem), a tap on an open row's front closes the row, and touching another row
 * or dragging the list closes every open row.
 *
 * The list passes every touch event here before its rows see it (onInterceptTouchEvent) and takes
 * the gesture from the row once a swipe starts. All positions are adapter positions.
 *
 * swipeCallbacks.getItemState(position) picks a row's swipe mode: 0 no swipe, 1 both sides,
 * 2 to the right, 3 to the left, 4 swipe the row away (then dismissItems reports it); any other
 * value, such as EmptyWheelListener's -1, keeps DEFAULT_MODE.
 */
class SwipeListViewTouchListener implements View.OnTouchListener, AbsListView.OnScrollListener,
        AbsListView.RecyclerListener {

    private static final int MODE_NONE = 0;
    private static final int MODE_BOTH = 1;
    private static final int MODE_RIGHT = 2;
    private static final int MODE_LEFT = 3;
    private static final int MODE_DISMISS = 4;
    /**
     * Rows open to the left, uncovering the right end of the back view.
     */
    private static final int DEFAULT_MODE = MODE_LEFT;

    private final SwipeListView listView;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    /**
     * The screen's listener. Never null: SwipeListView puts an EmptyWheelListener in its place.
     */
    SwipeListCallbacks swipeCallbacks = new EmptyWheelListener();
    /**
     * Adapter position of the row under the last ACTION_DOWN, or -1 when there was none. It stays
     * set after the finger is lifted, because the row's click runs after ACTION_UP.
     */
    int touchedPosition = ListView.INVALID_POSITION;
    /**
     * True from a long press on a row until no row is checked any more.
     */
    boolean choiceModeEnabled;
    /**
     * Rows whose dismiss (slide out, then collapse) has started and not yet ended.
     */
    int pendingDismissCount;

    /**
     * Only open and checked rows have entries.
     */
    private final SparseBooleanArray opened = new SparseBooleanArray();
    private final SparseBooleanArray openedRight = new SparseBooleanArray();
    private final SparseBooleanArray checked = new SparseBooleanArray();

    /**
     * Rows being dismissed, by position, with their layout height from before the collapse.
     */
    private final SparseArray<View> pendingDismissViews = new SparseArray<View>();
    private final SparseIntArray pendingDismissHeights = new SparseIntArray();
    private final List<ValueAnimator> dismissAnimators = new ArrayList<ValueAnimator>();

    // The gesture in progress; rowView and frontView are null when the touch is on no swipeable row.
    private View rowView;
    private View frontView;
    private int swipeMode;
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
     * Starts choice mode from a long press, with position as the first checked row. Open rows
     * close.
     */
    void startChoiceMode(int position) {
        choiceModeEnabled = true;
        closeOpenedItems();
        toggleChoice(position);
    }

    /**
     * Checks or unchecks position. A checked row is shown activated. Unchecking the last checked
     * row ends choice mode.
     */
    void toggleChoice(int position) {
        boolean isChecked = !checked.get(position);
        if (isChecked) {
            checked.put(position, true);
        } else {
            checked.delete(position);
        }
        View row = visibleRow(position);
        if (row != null) {
            row.setActivated(isChecked);
        }
        swipeCallbacks.setItemChecked(position, isChecked);
        choiceModeEnabled = checked.size() > 0;
    }

    /**
     * Second step of a dismiss, posted once the row has slid out: the row's height shrinks to 1 px.
     * The last collapse to end reports every dismissed row (finishPendingDismisses).
     */
    void processPosition(int position) {
        View row = pendingDismissViews.get(position);
        if (row == null || pendingDismissHeights.indexOfKey(position) >= 0) {
            // Dropped by a data change in the meantime, or already collapsing.
            return;
        }
        ViewGroup.LayoutParams layoutParams = row.getLayoutParams();
        pendingDismissHeights.put(position, layoutParams.height);
        ValueAnimator animator = ValueAnimator.ofInt(row.getHeight(), 1).setDuration(animationTime);
        animator.addListener(new DismissAnimationListener(this, position));
        animator.addListener(new SwipeResetAnimationListener(this, row));
        animator.addUpdateListener(new HeightUpdateListener(this, layoutParams, row));
        dismissAnimators.add(animator);
        animator.start();
    }

    /**
     * Reports all dismissed rows at once, highest position first, through
     * swipeCallbacks.dismissItems (which is expected to remove them from the adapter), then gives
     * the row views back their position, opacity and height. position is the row whose collapse
     * ended last; it is reported with the others.
     */
    void finishPendingDismisses(int position) {
        int count = pendingDismissViews.size();
        int[] reverseSortedPositions = new int[count];
        View[] rows = new View[count];
        int[] heights = new int[count];
        for (int i = 0; i < count; i++) {
            // The keys are kept in ascending order.
            int index = count - 1 - i;
            reverseSortedPositions[i] = pendingDismissViews.keyAt(index);
            rows[i] = pendingDismissViews.valueAt(index);
            heights[i] = pendingDismissHeights.get(reverseSortedPositions[i],
                    rows[i].getLayoutParams().height);
        }
        // Cleared before the callback, which usually changes the adapter (notifyDataChanged).
        clearPendingDismisses();
        swipeCallbacks.dismissItems(reverseSortedPositions);
        for (int i = 0; i < count; i++) {
            restoreRow(rows[i], heights[i]);
            swipeCallbacks.setItemEnabled(reverseSortedPositions[i], true);
        }
        swipeCallbacks.resetPending();
    }

    /**
     * The adapter's data changed: positions may now belong to other items, so every row is shown
     * closed and unchecked, running dismisses are dropped and choice mode ends.
     */
    void notifyDataChanged() {
        cancelPendingDismisses();
        resetGesture();
        for (int i = 0; i < listView.getChildCount(); i++) {
            resetRow(listView.getChildAt(i));
        }
        opened.clear();
        openedRight.clear();
        checked.clear();
        choiceModeEnabled = false;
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
        if (position == ListView.INVALID_POSITION || paused || !isItemRow(position)
                || pendingDismissViews.get(position) != null) {
            return;
        }
        View row = visibleRow(position);
        View front = row instanceof ViewGroup ? row.findViewById(R.id.front) : null;
        if (front == null) {
            return;
        }
        View back = row.findViewById(R.id.back);
        front.setOnClickListener(new SwipeFrontClickListener(this));
        front.setOnLongClickListener(new SwipeLongClickListener(this, position));
        if (back != null) {
            back.setOnClickListener(new SwipeBackClickListener(this));
        }
        // An open row's front takes no clicks: a tap on it closes the row instead.
        boolean open = opened.get(position);
        front.setClickable(!open);
        front.setLongClickable(!open);
        if (open) {
            float x = event.getX() - row.getLeft() - leftInRow(front, row)
                    - ViewHelper.getTranslationX(front);
            closeOnRelease = x >= 0 && x < front.getWidth();
        }

        rowView = row;
        frontView = front;
        swipeMode = swipeModeOf(position);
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
                    || !canStartSwipe(deltaX > 0)) {
                return false;
            }
            startSwipe(event, deltaX > 0);
            deltaX = 0;
        }
        View moved = movedView();
        float offset = clampOffset(startOffset + deltaX);
        ViewHelper.setTranslationX(moved, offset);
        if (swipeMode == MODE_DISMISS) {
            ViewHelper.setAlpha(moved, Math.max(0f, 1f - Math.abs(offset) / Math.max(1, rowView.getWidth())));
        }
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
        float offset = ViewHelper.getTranslationX(movedView());

        if (swipeMode == MODE_DISMISS) {
            boolean away;
            if (fling) {
                away = offset == 0 || (velocityX > 0) == (offset > 0);
            } else {
                away = Math.abs(offset) > rowView.getWidth() / 2;
            }
            if (away) {
                boolean toRight = offset != 0 ? offset > 0 : velocityX > 0;
                dismissRow(position, toRight ? rowView.getWidth() : -rowView.getWidth());
            } else {
                ViewPropertyAnimator.animate(rowView).translationX(0).alpha(1)
                        .setDuration(animationTime).setListener(null);
            }
        } else {
            settleFront(position, offset, fling ? velocityX : 0);
        }
        swipeCallbacks.setItemSelected(position, false);
        resetGesture();
        return true;
    }

    private boolean onCancel() {
        boolean wasSwiping = swiping;
        if (swiping) {
            // The gesture was taken away: the row goes back to where it was.
            if (swipeMode == MODE_DISMISS) {
                ViewPropertyAnimator.animate(rowView).translationX(0).alpha(1)
                        .setDuration(animationTime).setListener(null);
            } else {
                float target = 0;
                if (opened.get(touchedPosition)) {
                    boolean right = openedRight.get(touchedPosition);
                    target = right ? revealWidth(rowView, true) : -revealWidth(rowView, false);
                }
                slideFront(touchedPosition, frontView, target);
            }
            swipeCallbacks.setItemSelected(touchedPosition, false);
            swipeCallbacks.cancelAnimations();
        }
        resetGesture();
        return wasSwiping;
    }

    private void startSwipe(MotionEvent event, boolean toRight) {
        swiping = true;
        downX = event.getX();
        View moved = movedView();
        ViewPropertyAnimator.animate(moved).cancel();
        startOffset = ViewHelper.getTranslationX(moved);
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
        float left = allowsLeft() ? -revealWidth(rowView, false) : 0;
        float right = allowsRight() ? revealWidth(rowView, true) : 0;
        float target;
        if (velocityX < 0) {
            target = offset > 0 ? 0 : left;
        } else if (velocityX > 0) {
            target = offset < 0 ? 0 : right;
        } else if (offset < 0) {
            target = offset < left / 2 ? left : 0;
        } else {
            target = offset > right / 2 ? right : 0;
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
            openedRight.put(position, target > 0);
        } else {
            opened.delete(position);
            openedRight.delete(position);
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
        swipeCallbacks.animateItem(position, openedRight.get(position) ? -1 : 1, false);
        slideFront(position, front, 0);
    }

    /**
     * First step of a dismiss: the row's children are disabled and the row slides out and fades;
     * processPosition collapses it afterwards.
     */
    private void dismissRow(int position, float target) {
        View row = rowView;
        setViewGroupEnabled((ViewGroup) row, false);
        swipeCallbacks.setItemEnabled(position, false);
        pendingDismissCount++;
        pendingDismissViews.put(position, row);
        ViewPropertyAnimator.animate(row).translationX(target).alpha(0).setDuration(animationTime)
                .setListener(null);
        listView.postDelayed(new PositionRunnable(this, position), animationTime);
    }

    private void cancelPendingDismisses() {
        if (pendingDismissViews.size() == 0) {
            return;
        }
        for (ValueAnimator animator : dismissAnimators) {
            // Without its listeners the cancelled animation reports nothing.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        for (int i = 0; i < pendingDismissViews.size(); i++) {
            View row = pendingDismissViews.valueAt(i);
            ViewPropertyAnimator.animate(row).cancel();
            restoreRow(row, pendingDismissHeights.get(pendingDismissViews.keyAt(i),
                    row.getLayoutParams().height));
            setViewGroupEnabled((ViewGroup) row, true);
        }
        clearPendingDismisses();
        swipeCallbacks.resetPending();
    }

    private void clearPendingDismisses() {
        pendingDismissViews.clear();
        pendingDismissHeights.clear();
        dismissAnimators.clear();
        pendingDismissCount = 0;
    }

    private void restoreRow(View row, int height) {
        ViewHelper.setAlpha(row, 1f);
        ViewHelper.setTranslationX(row, 0);
        ViewGroup.LayoutParams layoutParams = row.getLayoutParams();
        layoutParams.height = height;
        row.setLayoutParams(layoutParams);
    }

    /**
     * Shows a row view closed, unchecked and in place, stopping its animations.
     */
    private void resetRow(View row) {
        View front = row.findViewById(R.id.front);
        if (front != null) {
            ViewPropertyAnimator.animate(front).cancel();
            ViewHelper.setTranslationX(front, 0);
        }
        if (ViewHelper.getTranslationX(row) != 0 || ViewHelper.getAlpha(row) != 1f) {
            ViewPropertyAnimator.animate(row).cancel();
            ViewHelper.setTranslationX(row, 0);
            ViewHelper.setAlpha(row, 1f);
        }
        row.setActivated(false);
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

    private View movedView() {
        return swipeMode == MODE_DISMISS ? rowView : frontView;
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

    private int swipeModeOf(int position) {
        int state = swipeCallbacks.getItemState(position);
        return state >= MODE_NONE && state <= MODE_DISMISS ? state : DEFAULT_MODE;
    }

    /**
     * The front may move left when the mode allows it or when the row is open to the left.
     */
    private boolean allowsLeft() {
        return swipeMode == MODE_BOTH || swipeMode == MODE_LEFT || swipeMode == MODE_DISMISS
                || opened.get(touchedPosition) && !openedRight.get(touchedPosition);
    }

    private boolean allowsRight() {
        return swipeMode == MODE_BOTH || swipeMode == MODE_RIGHT || swipeMode == MODE_DISMISS
                || opened.get(touchedPosition) && openedRight.get(touchedPosition);
    }

    /**
     * A closed row starts swiping only in a direction its mode allows; an open row either way.
     */
    private boolean canStartSwipe(boolean toRight) {
        if (opened.get(touchedPosition)) {
            return true;
        }
        return toRight ? allowsRight() : allowsLeft();
    }

    private float clampOffset(float offset) {
        int width = rowView.getWidth();
        float min = allowsLeft() ? -width : 0;
        float max = allowsRight() ? width : 0;
        return Math.max(min, Math.min(max, offset));
    }

    /**
     * How far the front moves to uncover the back view's content: from the content's left edge to
     * the row's right edge when opening to the left, from the row's left edge to the content's
     * right edge when opening to the right. The content is the back view's visible children, or
     * the back view itself. Without a back view the front moves the full row width.
     */
    private static int revealWidth(View row, boolean toRight) {
        int width = row.getWidth();
        View back = row.findViewById(R.id.back);
        if (back == null || back.getVisibility() != View.VISIBLE) {
            return width;
        }
        int backLeft = leftInRow(back, row);
        int contentLeft = backLeft;
        int contentRight = backLeft + back.getWidth();
        if (back instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) back;
            int minLeft = Integer.MAX_VALUE;
            int maxRight = Integer.MIN_VALUE;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    minLeft = Math.min(minLeft, child.getLeft());
                    maxRight = Math.max(maxRight, child.getRight());
                }
            }
            if (minLeft < maxRight) {
                contentLeft = backLeft + minLeft;
                contentRight = backLeft + maxRight;
            }
        }
        int reveal = toRight ? contentRight : width - contentLeft;
        return reveal > 0 && reveal <= width ? reveal : width;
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
