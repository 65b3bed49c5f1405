/*
 * Draws a circular progress ring: a full green circle as the track, then a blue arc from the top
 * whose sweep is progress divided by maxProgress times 360 degrees. The progress setters store the
 * value and request a redraw, either directly on the UI thread or posted from another thread.
 */
package com.priveren.sunflower.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar with a circle
 */
public class CircleProgressBar extends View {

	private int maxProgress = 100;
	private int progress = 0;
	private RectF arcBounds = new RectF();
	private Paint paint = new Paint();
	/**
	 * Only stored and returned; drawing never reads it.
	 */
	private int progressObjId;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @return the maxProgress
	 */
	public int getMaxProgress() {
		return maxProgress;
	}

	/**
	 * @return the progressObjId
	 */
	public int getProgressObjId() {
		return progressObjId;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
		// The ring uses the smaller side, so a 200 by 120 view gets 120 by 120 bounds anchored at
		// the top-left.
		if(width != height) {
			int side = Math.min(width, height);
			width = side;
			height = side;
		}
		
		paint.setAntiAlias(true);
		paint.setColor(Color.GREEN);

		canvas.drawColor(Color.TRANSPARENT);
		
		paint.setStrokeWidth(4);
		paint.setStyle(Paint.Style.STROKE);
		// The 2-pixel inset is half the 4-pixel stroke, keeping the stroke inside the view.
		arcBounds.left = 2;
		arcBounds.top = 2;
		arcBounds.right = width-2;
		arcBounds.bottom = height-2;
		// Start angle -90 puts zero progress at twelve o'clock.
		canvas.drawArc(arcBounds, -90, 360f, false, paint);
		
		paint.setColor(Color.rgb(87, 135, 182));
		// Progress 25 of 100 gives 0.25 times 360, a 90-degree sweep.
		canvas.drawArc(arcBounds, -90, 360f*((float) progress/ (float) maxProgress), false, paint);
		
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
	}

	/**
	 * @param maxProgress
	 *            the maxProgress to set
	 */
	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	/**
	 * @param progress
	 *            the progress to set
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	/**
	 * @param progress
	 *            the progress to set
	 */
	public void setProgressNotInUiThread(int progress) {
		this.progress = progress;
		// postInvalidate queues the redraw for the UI thread, so this can be called from a worker
		// thread, unlike invalidate in setProgress.
		this.postInvalidate();
	}

	/**
	 * @param progressObjId
	 *            the progressObjId to set
	 */
	public void setProgressObjId(int progressObjId) {
		this.progressObjId = progressObjId;
	}
	
	

}
