/*
 * Keeps the guide's page indicators in step with the ViewPager. Only page selection is handled;
 * both scroll callbacks do nothing.
 */
package com.priveren.sunflower.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.priveren.sunflower.R;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 设置当前选中的是哪一页
		((View) activity.indicators.get(position)).setBackgroundResource(
				R.drawable.indicator_on);
		// 取消选中前一页
		((View) activity.indicators.get(activity.currentPage)).setBackgroundResource(
				R.drawable.indicator_off);
		// currentPage must be updated after both background calls, because until then it names the
		// page that was selected before. Going from page 1 to page 2 lights indicator 2 and dims
		// indicator 1.
		activity.currentPage = position;

	}

}
