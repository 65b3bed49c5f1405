/*
 * Shows one medicine record passed in the "medicine" intent extra: its name as the title, and as
 * the body the HTML read from the asset file it names, with clickable links. The context is
 * wrapped for Calligraphy with a default font, and the visit is reported to PageTracker.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.Utility.TextViewEx;
import com.priveren.sunflower.model.Credential;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MedicineDetailActivity extends Activity {

	// 字体
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context for Calligraphy so the default font set in onCreate applies.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
		.setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
		.setFontAttrId(R.attr.fontPath)
		.build());
		setContentView(R.layout.medicine_detail);

		Intent intent = getIntent();
				
		// Requires the "medicine" extra to hold a Credential. MedicineSearchActivity puts one
		// there under this key.
		Credential medicine = (Credential) intent.getSerializableExtra("medicine");
		
		TextView lbTitle = (TextView) findViewById(R.id.lb_title);
		// getMedicineName() supplies the title, and getFileName() names the asset holding the text.
		lbTitle.setText(medicine.getMedicineName());
		
		TextViewEx content = (TextViewEx) findViewById(R.id.tv_content);
		// The asset named by getFileName is read as text and then parsed as HTML.
		String medicineInfo = SunflowerStorage.readAsset(this,medicine.getFileName());
		Spanned markup = Html.fromHtml(medicineInfo);
		content.setText(markup);
		// LinkMovementMethod makes the links in the parsed HTML respond to taps.
		content.setMovementMethod(LinkMovementMethod.getInstance());
		
		Button btnBack = (Button) findViewById(R.id.btnChart);
		btnBack.setOnClickListener(new MedicineDetailBackClickListener(this));
		PageTracker.trackPage(getApplication(),Const.START_ACTIVITY_MEDICINE_DETAIL);
	}
}
