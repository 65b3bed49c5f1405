/*
 * Text view that can draw justified text itself. With customDrawEnabled true, onDraw cuts the text
 * into paragraphs at newlines, asks splitLine for each row's words that fit the width, and spreads
 * the leftover width evenly between them, stopping after getMaxLines rows with an ellipsis for the
 * last word. With the cache flag set, the first custom draw is rendered into a bitmap that later
 * draws reuse; with customDrawEnabled false, TextView draws as usual. splitLine shares the
 * lineBreaker and words fields with onDraw.
 */
package com.priveren.sunflower.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.BreakIterator;
import java.util.Iterator;
import java.util.Vector;

public class TextViewEx extends TextView {
    private boolean cacheEnabled;
    /**
     * Rendered on the first cached draw and reused on every later one.
     */
    private Bitmap cacheBitmap;
    private Paint paint = new Paint();
    /**
     * False, its initial value, hands drawing to TextView.
     */
    private boolean customDrawEnabled = false;
    private Paint.Align align = Paint.Align.LEFT;
    /**
     * Both are created in each custom onDraw and reused by splitLine.
     */
    private BreakIterator lineBreaker;
    private Vector words;

    public TextViewEx(Context context) {
        super(context);
        this.cacheBitmap = null;
        this.cacheEnabled = false;
        // Padding values are in pixels: 10 left and right.
        setPadding(10, 0, 10, 0);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cacheBitmap = null;
        this.cacheEnabled = false;
        setPadding(10, 0, 10, 0);
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.cacheBitmap = null;
        this.cacheEnabled = false;
        setPadding(10, 0, 10, 0);
    }

    // Returns the part of the line that fits into the width and the space left over for justification
    public Object[] splitLine(String line, Paint paint, float spaceWidth, float width) {
        // Needs lineBreaker and words, which onDraw creates, and reuses the same words vector that
        // onDraw fills.
        this.words.clear();
        // A line instance ends each piece after its trailing spaces, so words keep them and their
        // widths include the space.
        this.lineBreaker.setText(line);
        int start = this.lineBreaker.first();
        int end = this.lineBreaker.next();
        while (end != BreakIterator.DONE) {
            this.words.add(line.substring(start, end));
            start = end;
            end = this.lineBreaker.next();
        }
        float remainingLen = width;
        String newLine = "";
        Object[] ret = null;
        Iterator it = this.words.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String w = (String) it.next();
            float curLen = paint.measureText(w);
            remainingLen -= curLen;
            // Width 100 with words of 40, 40 and 30: the third word takes remainingLen to -10, so
            // the first two words are returned with 20 plus spaceWidth of slack. A first word wider
            // than the line is taken whole, so every line consumes some text.
            if (remainingLen <= 0.0f && newLine.length() > 0) {
                ret = new Object[]{newLine, Float.valueOf((remainingLen + curLen) + spaceWidth)};
                break;
            }
            newLine = newLine + w;
        }
        if (ret == null) {
            // Float.MIN_VALUE marks a line that fits whole, and onDraw then adds no extra spacing.
            if (paint.measureText(line) <= width) {
                ret = new Object[]{line, Float.valueOf(Float.MIN_VALUE)};
            } else {
                // Reached when the only overflow came on the first word: a single word 150 wide in
                // width 100 returns that word with -50.
                ret = new Object[]{newLine, Float.valueOf(remainingLen)};
            }
        }
        return ret;
    }

    @SuppressLint({"NewApi", "DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        Canvas thisCanvas;
        if (!this.customDrawEnabled) {
            super.onDraw(canvas);
            return;
        }
        if (this.cacheEnabled) {
            if (this.cacheBitmap != null) {
                canvas.drawBitmap(this.cacheBitmap, 0.0f, 0.0f, this.paint);
                return;
            } else {
                this.cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                thisCanvas = new Canvas(this.cacheBitmap);
            }
        } else {
            thisCanvas = canvas;
        }
        this.paint.setColor(getCurrentTextColor());
        this.paint.setTypeface(getTypeface());
        this.paint.setTextSize(getTextSize());
        this.paint.setTextAlign(this.align);
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Content width less a further 15 px margin.
        float textWidth = (((getWidth() - getPaddingLeft()) - getPaddingRight()) - 5) - 10;
        // getMaxLines exists from API 16; older versions draw every row.
        int maxLine = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? getMaxLines() : Integer.MAX_VALUE;
        int cLine = 1;
        // Zero-width lookarounds split around each newline and keep it, so ab, newline, cd becomes
        // "ab", "\n" and "cd".
        String[] lines = getText().toString().split("((?<=\n)|(?=\n))");
        float lineHeight = getLineHeight() - 0.5f;
        float startX = 0.0f;
        float space = this.paint.measureText(" ");
        // The first baseline sits one line height down.
        float startY = lineHeight;
        this.lineBreaker = BreakIterator.getLineInstance();
        this.words = new Vector();
        int i = 0;
        while (i < lines.length) {
            if (cLine > maxLine) {
                break;
            }
            String line = lines[i];
            // A newline element is what moves to the next row between paragraphs; it does not
            // count toward maxLine.
            if (line.equals("\n")) {
                startY += lineHeight;
            } else if (line.trim().length() != 0) {
                Object[] ret = splitLine(line.trim(), this.paint, space, textWidth);
                String newLine = (String) ret[0];
                float reserve = ((Float) ret[1]).floatValue();
                // Re-splits the chosen row so the drawing loop walks only that row's pieces, not
                // the whole paragraph splitLine left in words.
                this.words.clear();
                this.lineBreaker.setText(newLine);
                int start = this.lineBreaker.first();
                int end = this.lineBreaker.next();
                while (end != BreakIterator.DONE) {
                    this.words.add(newLine.substring(start, end));
                    start = end;
                    end = this.lineBreaker.next();
                }
                // Example: 20 px left over across 3 words adds 10 px after each word. A row that
                // fits whole keeps natural spacing.
                float average = reserve != Float.MIN_VALUE ? reserve / (this.words.size() - 1) : 0.0f;
                for (int k = 0; k < this.words.size(); k++) {
                    String w = (String) this.words.get(k);
                    // On the last allowed row the final word is replaced by three dots.
                    if (cLine == maxLine && k == this.words.size() - 1) {
                        thisCanvas.drawText("...", startX, startY, this.paint);
                    } else if (k == 0) {
                        if (this.align == Paint.Align.RIGHT) {
                            thisCanvas.drawText(w, getWidth() - getPaddingRight(), startY, this.paint);
                            startX += getWidth() - getPaddingRight();
                        } else {
                            thisCanvas.drawText(w, getPaddingLeft(), startY, this.paint);
                            startX += getPaddingLeft();
                        }
                    } else {
                        thisCanvas.drawText(w, startX, startY, this.paint);
                    }
                    if (this.align == Paint.Align.RIGHT) {
                        startX -= this.paint.measureText(w) + average;
                    } else {
                        startX += this.paint.measureText(w) + average;
                    }
                }
                cLine++;
                if (lines[i].length() > 0) {
                    // Keep the rest of the paragraph and draw it on the next line; newLine was cut
                    // from the trimmed text.
                    lines[i] = lines[i].trim().substring(newLine.length());
                    // With no remainder the row is not advanced here; the following newline
                    // element does it, so ab, newline, cd draws cd one row below ab.
                    if (lines[i].length() > 0) {
                        startY += lineHeight;
                    }
                    startX = 0.0f;
                    // Revisits the same element with its remainder; once it is empty, the blank
                    // branch skips it.
                    i--;
                }
            }
            i++;
        }
        if (this.cacheEnabled) {
            // The fresh bitmap still has to be drawn onto the real canvas.
            canvas.drawBitmap(this.cacheBitmap, 0.0f, 0.0f, this.paint);
        }
    }

    @Override
    public void setDrawingCacheEnabled(boolean cacheEnabled) {
        // Only records the flag for onDraw's bitmap cache; the View drawing cache is not touched.
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    public void setTextAlign(Paint.Align align) {
        // Read by onDraw on the next custom draw; LEFT by default.
        this.align = align;
    }
}
