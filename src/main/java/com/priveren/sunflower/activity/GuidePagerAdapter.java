/*
 * Supplies the guide's pages to a ViewPager from a list of prebuilt views. Each page's image is
 * decoded when the page is created and recycled when it is destroyed. Positions 0 to 2 each keep
 * their own bitmap field, which instantiateItem sets and destroyItem recycles. The constructor
 * sizes every image to a width derived from the screen height. Page 2 also wires its enter text to
 * GuideFinishListener, which finishes the activity.
 */
package com.priveren.sunflower.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;

import java.util.List;

/**
 * ViewPager适配器
 */
public class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;
	/**
	 * Views in page order: the index is the ViewPager position, and each item is cast to View.
	 */
	private List pages;
	private int pageWidth;
	private DisplayMetrics metrics = new DisplayMetrics();
	private Bitmap page1Bitmap;
	private Bitmap page2Bitmap;
	private Bitmap page3Bitmap;

	public GuidePagerAdapter(GuideActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Keeps a 640 to 1136 width-to-height ratio using integer division, so a 1920-pixel-high
		// screen gives 640 * 1920 / 1136 = 1081.
		pageWidth = 640 * metrics.heightPixels / 1136;
	}

	// 页面总数
	@Override
	public int getCount() {
		return pages.size();
	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// 销毁position位置的界面
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Each position recycles only its own bitmap and skips one that is already recycled; after
		// that the page view is removed from the container.
		if (position == 0) {
			if (!page1Bitmap.isRecycled()) {
				page1Bitmap.recycle();
				System.gc();
			}
		}
		else if (position == 1) {
			if (!page2Bitmap.isRecycled()) {
				page2Bitmap.recycle();
				System.gc();
			}
		}
		else if (position == 2) {
			if (!page3Bitmap.isRecycled()) {
				page3Bitmap.recycle();
				System.gc();
			}
		}
		container.removeView((View) pages.get(position));
	}

	// 初始化position位置的界面
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Index 0 inserts the page view as the container's first child.
		container.addView((View) pages.get(position), 0);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				pageWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout rlPage1 = (RelativeLayout) activity
				.findViewById(R.id.rl_page1);
		RelativeLayout rlPage2 = (RelativeLayout) activity
				.findViewById(R.id.rl_page2);
		RelativeLayout rlPage3 = (RelativeLayout) activity
				.findViewById(R.id.rl_page3);

		if (position == 0) {
			ImageView ivPage1 = (ImageView) activity.viewPager.findViewById(R.id.iv_page1);
			ivPage1.setLayoutParams(params);
			rlPage1.setGravity(Gravity.CENTER_HORIZONTAL);
			page1Bitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.page1_ps, null);
			ivPage1.setImageBitmap(page1Bitmap);
		}
		else if (position == 1) {
			ImageView ivPage2 = (ImageView) activity.viewPager.findViewById(R.id.iv_page2);
			ivPage2.setLayoutParams(params);
			rlPage2.setGravity(Gravity.CENTER_HORIZONTAL);
			page2Bitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.page2_ps, null);
			ivPage2.setImageBitmap(page2Bitmap);
		}
		else if (position == 2) {
			ImageView ivPage3 = (ImageView) activity.viewPager.findViewById(R.id.iv_page3);
			ivPage3.setLayoutParams(params);
			rlPage3.setGravity(Gravity.CENTER_HORIZONTAL);
			page3Bitmap = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.page3_shzdxz, null);
			ivPage3.setImageBitmap(page3Bitmap);
			View rlEnter = activity.viewPager.findViewById(R.id.rl_enter);
			TextView tvEnter = (TextView) rlEnter.findViewById(R.id.tv_enter);
			// When the guide was opened from settings, the enter text switches to the resume
			// string.
			if ("setting".equals(activity.parentSource)) {
				tvEnter.setText(R.string.resume);
			}
			tvEnter.setOnClickListener(new GuideFinishListener(this));
		}
		// The page view itself is the returned key, and isViewFromObject matches it by identity.
		return pages.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
