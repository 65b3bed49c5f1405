/*
 * Runs a three-page first-use guide in a ViewPager, with three indicator views in the same order
 * as the pages. The pager adapter and page-change listener are built with this activity, and the
 * package-private fields (currentPage, indicators, exitApp) can be read or changed by other
 * classes in the package. A receiver for ACTION_CLOSE_SYSTEM_DIALOGS is registered in onCreate and
 * unregistered in onDestroy. Closing the guide goes through finish(): it either opens the privacy
 * policy screen when no login token is stored, or ends the whole process when exitApp is set.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

public class GuideActivity extends Activity {

	int currentPage;
	ViewPager viewPager;
	/**
	 * Index i here matches page i in initViewPager, because both lists are filled in the order 1,
	 * 2, 3.
	 */
	List indicators;
	private HomeKeyReceiver closeDialogReceiver;
	String parentSource = "";
	/**
	 * Picks the branch in finish(): false (the default) means a normal close, and true means the
	 * process is ended.
	 */
	boolean exitApp = false;
	
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		List viewList = new ArrayList();
		LayoutInflater inflater = getLayoutInflater();
		View page;
		// Pages are inflated with no parent view, and the order they are added is the order they
		// appear in the pager.
		page = inflater.inflate(R.layout.layout_guide_1, null);
		viewList.add(page);
		page = inflater.inflate(R.layout.layout_guide_2, null);
		viewList.add(page);
		page = inflater.inflate(R.layout.layout_guide_3, null);
		viewList.add(page);
		
		viewPager.setAdapter(new GuidePagerAdapter(this, viewList));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
	
	private void initIndicators() {
		indicators = new ArrayList();
		indicators.add(findViewById(R.id.indicator_1));
		indicators.add(findViewById(R.id.indicator_2));
		indicators.add(findViewById(R.id.indicator_3));
	}
		
	@Override
	protected void attachBaseContext(Context newBase){
	    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	
	@Override
	public void finish() {
		// Both branches call super.finish(), and only the exit branch also terminates the process.
		if(!exitApp)
		{
			SharedPreferences getPrefs = getSharedPreferences("pref_login", Context.MODE_PRIVATE); 
			// A missing key yields the "" default, so an install that never stored a token takes
			// the privacy-policy path.
			String token = getPrefs.getString("Token", "");
			if ("".equals(token)){
				//首次安装 显示使用指南及隐私条款
				
				//第一次打开进入使用指南，关闭使用指南进入隐私条款
				Intent intent = new Intent(GuideActivity.this, PrivacyPolicyActivity.class);
				startActivity(intent);
			}
			super.finish();
		}
		else //exit application
		{
			super.finish();
			// Runs after super.finish(), so the activity is already marked finishing when the
			// process ends.
			System.exit(0);
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {  
		super.onConfigurationChanged(newConfig);  
	}  
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		// Set before setContentView so that the views inflated there pick up this default font
		// through the wrapped context from attachBaseContext.
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
        .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
        .setFontAttrId(R.attr.fontPath)
        .build());
		setContentView(R.layout.activity_guide);
		
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, which replaces the "" initial
		// value.
		parentSource = intent.getStringExtra("parent");
		
		initViewPager();
		initIndicators();
		
		// Must stay paired with unregisterReceiver in onDestroy. Dropping either side breaks that
		// pairing.
		closeDialogReceiver = new HomeKeyReceiver(this);
        //创建IntentFilter
		IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //注册Receiver
		registerReceiver(closeDialogReceiver, closeDialogFilter);
		
		PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_HELP);
		
		
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeDialogReceiver);
    }
}
