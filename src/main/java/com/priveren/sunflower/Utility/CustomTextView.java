/*
 * Text view that shrinks its font whenever its width or text changes, so the text fits the content
 * width. A separate Paint, copied from the view's own, measures candidate sizes in pixels, while
 * the chosen size goes to setTextSize in sp.
 */
package com.priveren.sunflower.Utility;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    private Paint paint;
    /**
     * Floor for the fitted size in sp; initPaint sets it to 10.
     */
    private float minTextSize;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    // Shrinks the text size in steps of 2 until the text fits within 1.9 times the content width
    private void fitTextToWidth(String text, int viewWidth) {
        if (viewWidth > 0) {
            int width = (viewWidth - getPaddingLeft()) - getPaddingRight();
            float size = 24.0f;
            // Sizes are in sp, so the paint measures at size times scaledDensity.
            float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
            this.paint.setTextSize(24.0f * scaledDensity);
            // Example with a floor of 10: text measuring 500 px against a limit of 380 steps to
            // 22, 20 and so on until it fits; reaching 10 stops the loop without measuring again.
            while (size > this.minTextSize && this.paint.measureText(text) > 1.9d * width) {
                size -= 2.0f;
                if (size <= this.minTextSize) {
                    size = this.minTextSize;
                    break;
                }
                this.paint.setTextSize(size * scaledDensity);
            }
            setTextSize(size);
        }
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.set(getPaint());
        this.minTextSize = 10.0f;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }

    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // getWidth is 0 before layout, so fitting waits for onSizeChanged.
        fitTextToWidth(text.toString(), getWidth());
    }
}
