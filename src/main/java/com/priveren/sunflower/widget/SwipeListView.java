package com.priveren.sunflower.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows are swiped sideways. Each row layout holds a front view (R.id.front, the
 * row's content) over a back view (R.id.back, holding the row's delete button). A tap on the front
 * calls the listener's openItem with the row's position; a sideways swipe slides the front away
 * and leaves the back view's content uncovered (SwipeListViewTouchListener has the details).
 * Headers and footers do neither.
 */
public class SwipeListView extends ListView {

    /**
     * Handles the touches, scrolling and recycled rows of this list.
     */
    final SwipeListViewTouchListener touchListener;
    private final SwipeDataObserver dataObserver;
    private ListAdapter observedAdapter;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchListener = new SwipeListViewTouchListener(this);
        dataObserver = new SwipeDataObserver(this);
        setOnTouchListener(touchListener);
        setOnScrollListener(touchListener);
        setRecyclerListener(touchListener);
    }

    /**
     * A null listener stands for one that does nothing.
     */
    public void setSwipeListViewListener(SwipeListCallbacks listener) {
        touchListener.swipeCallbacks = listener != null ? listener : new SwipeListCallbacksAdapter();
    }

    /**
     * Slides every swiped-open row closed.
     */
    public void closeOpenedItems() {
        touchListener.closeOpenedItems();
    }

    /**
     * The adapter's data changed (SwipeDataObserver); tells the listener.
     */
    void updateList() {
        touchListener.swipeCallbacks.updateList();
    }

    /**
     * Every row of the new adapter starts closed, and its data changes are followed through
     * SwipeDataObserver.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (touchListener == null) {
            // Called from ListView's constructor (android:entries), before this class is set up.
            return;
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        touchListener.notifyDataChanged();
    }

    /**
     * The touch listener sees each event before the rows; once the touch turns into a swipe, the
     * list takes it from the row.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isEnabled() && touchListener.onTouch(this, event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
