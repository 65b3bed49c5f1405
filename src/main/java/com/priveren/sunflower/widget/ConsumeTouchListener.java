/*
 * Returns true for every touch, so the attached view reports each event as handled.
 */
package com.priveren.sunflower.widget;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final KnowledgeSearchView searchWidget;

	ConsumeTouchListener(KnowledgeSearchView searchWidget) {
		this.searchWidget = searchWidget;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 将点击事件消耗掉
		return true;
	}
}
