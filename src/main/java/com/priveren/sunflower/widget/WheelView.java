package com.priveren.sunflower.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of text items from a WheelAdapter, the selected one in the middle of five
 * visible rows. Dragging moves scrollingOffset and steps currentItem one item height at a time;
 * a fling or a release is animated by scroller and finished by justify, which snaps to the nearest
 * item. WheelGestureListener feeds the touch gestures in, WheelScrollHandler runs the animation
 * steps: message 0 scrolls and then justifies, message 1 justifies and then finishes.
 */
public class WheelView extends View {

    private static final int SCROLLING_DURATION = 400;

    /**
     * Offsets within this many pixels count as settled.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;

    private static final int VALUE_TEXT_COLOR = 0xF0000000;
    private static final int ITEMS_TEXT_COLOR = 0xFF808080;

    /**
     * Extra pixels below each row's text.
     */
    private static final int ADDITIONAL_ITEM_HEIGHT = 15;
    private static final int ADDITIONAL_ITEMS_SPACE = 10;
    private static final int PADDING = 10;
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Default text size in sp, used while textSize is not positive.
     */
    private static final int DEFAULT_TEXT_SIZE = 18;

    static final int MESSAGE_SCROLL = 0;
    static final int MESSAGE_JUSTIFY = 1;

    WheelAdapter adapter;

    /**
     * Index of the selected item, 0 to adapter.getItemCount() - 1.
     */
    int currentItem;

    /**
     * Text size in pixels; WheelMain sets it from the screen height before the first layout.
     */
    int textSize;

    boolean isCyclic;

    boolean isScrollingPerformed;

    /**
     * Pixels the rows are drawn away from the resting position of currentItem; positive moves the
     * content down, towards earlier items.
     */
    int scrollingOffset;

    /**
     * Last scroller y seen by the animation, so each step scrolls by the difference.
     */
    int lastScrollY;

    Scroller scroller;

    final Handler animationHandler = new WheelScrollHandler(this);

    private GestureDetector gestureDetector;

    private int itemsWidth;
    private int itemHeight;

    private TextPaint itemsPaint;
    private TextPaint valuePaint;

    private StaticLayout itemsLayout;
    private StaticLayout valueLayout;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    private void initData(Context context) {
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    /**
     * Keeps currentItem when it still fits the new adapter; otherwise it moves to the last item
     * and the changing listeners hear of it.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidateLayouts();
        if (adapter != null && adapter.getItemCount() > 0
                && currentItem >= adapter.getItemCount()) {
            int old = currentItem;
            currentItem = adapter.getItemCount() - 1;
            notifyChangingListeners(old, currentItem);
        }
        requestLayout();
        invalidate();
    }

    /**
     * A cyclic wheel runs on from the last item to the first and back.
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateLayouts();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter wraps on a cyclic wheel and is ignored otherwise. Animated
     * moves scroll there item by item; a wheel not laid out yet jumps instead.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        if (index < 0 || index >= count) {
            if (isCyclic) {
                index = (index % count + count) % count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            if (animated && getItemHeight() > 0) {
                scroll(index - currentItem, SCROLLING_DURATION);
            } else {
                invalidateLayouts();
                int old = currentItem;
                currentItem = index;
                notifyChangingListeners(old, currentItem);
                invalidate();
            }
        }
    }

    private void invalidateLayouts() {
        itemsLayout = null;
        valueLayout = null;
        scrollingOffset = 0;
    }

    private void initResourcesIfNecessary() {
        if (textSize <= 0) {
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    DEFAULT_TEXT_SIZE, getResources().getDisplayMetrics());
        }
        if (itemsPaint == null) {
            itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            itemsPaint.setTextSize(textSize);
        }
        if (valuePaint == null) {
            valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG
                    | Paint.DITHER_FLAG);
            valuePaint.setTextSize(textSize);
        }
    }

    /**
     * The item text at index, wrapped on a cyclic wheel; null past the ends of a plain one.
     */
    private String getTextItem(int index) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        int count = adapter.getItemCount();
        if ((index < 0 || index >= count) && !isCyclic) {
            return null;
        }
        index = (index % count + count) % count;
        return adapter.getItem(index);
    }

    /**
     * One line per row, from three above to three below the current item. The current item is
     * left blank unless scrolling, because valueLayout draws it on its own.
     */
    private String buildText(boolean useCurrentValue) {
        StringBuilder itemsText = new StringBuilder();
        int addItems = VISIBLE_ITEMS / 2 + 1;
        for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
            if (useCurrentValue || i != currentItem) {
                String text = getTextItem(i);
                if (text != null) {
                    itemsText.append(text);
                }
            }
            if (i < currentItem + addItems) {
                itemsText.append("\n");
            }
        }
        return itemsText.toString();
    }

    /**
     * Width of the widest item: the adapter's length in digits, or the measured text when wider.
     */
    private int getMaxTextWidth() {
        if (adapter == null) {
            return 0;
        }
        float width = adapter.getMaxTextLength() * Layout.getDesiredWidth("0", itemsPaint);
        int count = Math.min(adapter.getItemCount(), 200);
        for (int i = 0; i < count; i++) {
            String text = adapter.getItem(i);
            if (text != null) {
                width = Math.max(width, Layout.getDesiredWidth(text, valuePaint));
            }
        }
        return (int) Math.ceil(width);
    }

    /**
     * Height of one row: the line distance of the items layout once built, otherwise a fifth of
     * the view. 0 before the first layout.
     */
    int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        } else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            return itemHeight;
        }
        return getHeight() / VISIBLE_ITEMS;
    }

    private int getItemOffset() {
        return textSize / 5;
    }

    private int getDesiredHeight(Layout layout) {
        if (layout == null) {
            return 0;
        }
        int desired = getItemHeight() * VISIBLE_ITEMS - getItemOffset() * 2
                - ADDITIONAL_ITEM_HEIGHT;
        return Math.max(desired, getSuggestedMinimumHeight());
    }

    private int calculateLayoutWidth(int widthSize, int mode) {
        initResourcesIfNecessary();
        int width;
        itemsWidth = getMaxTextWidth() + ADDITIONAL_ITEMS_SPACE;
        boolean recalculate = false;
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
            recalculate = true;
        } else {
            width = itemsWidth + 2 * PADDING;
            width = Math.max(width, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
                recalculate = true;
            }
        }
        if (recalculate) {
            // The items take the width inside the padding.
            itemsWidth = Math.max(0, width - 2 * PADDING);
        }
        if (itemsWidth > 0) {
            createLayouts(itemsWidth);
        }
        return width;
    }

    private void createLayouts(int widthItems) {
        initResourcesIfNecessary();
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        if (itemsLayout == null || itemsLayout.getWidth() != widthItems) {
            itemsLayout = new StaticLayout(buildText(isScrollingPerformed), itemsPaint, widthItems,
                    alignment, 1, ADDITIONAL_ITEM_HEIGHT, false);
        }
        if (isScrollingPerformed) {
            valueLayout = null;
        } else if (valueLayout == null || valueLayout.getWidth() != widthItems) {
            String text = adapter != null ? adapter.getItem(currentItem) : null;
            valueLayout = new StaticLayout(text != null ? text : "", valuePaint, widthItems,
                    alignment, 1, ADDITIONAL_ITEM_HEIGHT, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = calculateLayoutWidth(widthSize, widthMode);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getDesiredHeight(itemsLayout);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsLayout == null) {
            if (itemsWidth == 0) {
                calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
            } else {
                createLayouts(itemsWidth);
            }
        }
        if (itemsWidth > 0 && itemsLayout != null) {
            canvas.save();
            canvas.translate(PADDING, -getItemOffset());
            drawItems(canvas);
            drawValue(canvas);
            canvas.restore();
        }
    }

    private void drawValue(Canvas canvas) {
        valuePaint.setColor(VALUE_TEXT_COLOR);
        valuePaint.drawableState = getDrawableState();
        Rect bounds = new Rect();
        itemsLayout.getLineBounds(VISIBLE_ITEMS / 2, bounds);
        if (valueLayout != null) {
            canvas.save();
            canvas.translate(0, bounds.top + scrollingOffset);
            valueLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawItems(Canvas canvas) {
        canvas.save();
        int top = itemsLayout.getLineTop(1);
        canvas.translate(0, -top + scrollingOffset);
        itemsPaint.setColor(ITEMS_TEXT_COLOR);
        itemsPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * A release that the gesture detector does not take (no fling) snaps to the nearest item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /**
     * Moves the rows by delta pixels. Every full item height passed changes currentItem by one,
     * up for a positive delta; a plain wheel stops at its ends.
     */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        if (height <= 0 || adapter == null || adapter.getItemCount() == 0) {
            invalidate();
            return;
        }
        int itemCount = adapter.getItemCount();
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        if (isCyclic) {
            pos = (pos % itemCount + itemCount) % itemCount;
        } else if (isScrollingPerformed) {
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            }
        } else {
            pos = Math.max(pos, 0);
            pos = Math.min(pos, itemCount - 1);
        }

        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }

        // setCurrentItem cleared the offset; what is left over stays as the new offset.
        scrollingOffset = offset - count * height;
        if (getHeight() > 0 && scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /**
     * Drops pending animation steps, then sends what (0 scroll, 1 justify).
     */
    void setNextMessage(int what) {
        clearMessages();
        animationHandler.sendEmptyMessage(what);
    }

    void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * Scrolls back to the nearest item: past half an item height it goes on to the next one.
     */
    void justify() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        int height = getItemHeight();
        // A positive offset leads to the previous item, a negative one to the next.
        boolean canMove = offset > 0 ? currentItem > 0
                : currentItem < adapter.getItemCount() - 1;
        if ((isCyclic || canMove) && Math.abs((float) offset) > (float) height / 2) {
            if (offset < 0) {
                offset += height + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= height + MIN_DELTA_FOR_SCROLLING;
            }
        }
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(MESSAGE_JUSTIFY);
        } else {
            finishScrolling();
        }
    }

    void startScrolling() {
        isScrollingPerformed = true;
    }

    void finishScrolling() {
        isScrollingPerformed = false;
        invalidateLayouts();
        invalidate();
    }

    /**
     * Animates by itemsToScroll items (negative for earlier ones) over time ms.
     */
    private void scroll(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        lastScrollY = scrollingOffset;
        int offset = itemsToScroll * getItemHeight();
        scroller.startScroll(0, lastScrollY, 0, offset - lastScrollY, time);
        setNextMessage(MESSAGE_SCROLL);
        startScrolling();
    }
}
