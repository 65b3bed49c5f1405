/*
 * Lists the medicine files from MedicineDao and hands the "medicineName" intent extra to
 * MedicineListAdapter as the search term. The "fromActivity" extra picks what a tap does. From
 * "homeActivity" it opens MedicineDetailActivity; from any other caller, it returns the tapped
 * name as a result and closes. The "alarmActivity" caller also gets a different title, a hidden
 * feedback label and no page tracking.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.adapter.MedicineListAdapter;
import com.priveren.sunflower.dao.MedicineDao;
import com.priveren.sunflower.model.Credential;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MedicineSearchActivity extends Activity {
	private ListView medicineList;
	private String fromActivity;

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

	// 列表选中事件
	final void onMedicineSelected(int position) {
		// Any fromActivity other than "homeActivity", null included, takes the result path. That
		// path sets result code 20 with the name under "medicineName".
		Credential credential = (Credential) medicineList.getItemAtPosition(position);

		if ("homeActivity".equals(fromActivity)) {
			Intent i = new Intent(this, MedicineDetailActivity.class);

			i.putExtra("medicine", credential);
			startActivity(i);
		} else {			
			Intent result = new Intent();
			result.putExtra("medicineName", credential.getMedicineName());
						
			setResult(20, result);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
		.setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
		.setFontAttrId(R.attr.fontPath)
		.build());
		setContentView(R.layout.medicine_search);

		// header
		Button btnBack = (Button) findViewById(R.id.btnChart);
		btnBack.setOnClickListener(new MedicineSearchBackClickListener(this));
		
		//medicine list
		medicineList = (ListView) findViewById(R.id.lb_medicines);
		// searchTerm may be null when the caller passes no "medicineName" extra; it goes to the
		// adapter unchanged.
		ArrayList medicines = new MedicineDao(this).getMedicineFiles();
		String searchTerm = getIntent().getStringExtra("medicineName");		
        MedicineListAdapter adapter = new MedicineListAdapter(this, R.layout.bar_item,medicines, searchTerm);	
		medicineList.setAdapter(adapter);
		medicineList.setOnItemClickListener(new MedicineSearchItemClickListener(this));
		
		// calling activity
		fromActivity = getIntent().getStringExtra("fromActivity");	
		
		// For the alarm caller, the title becomes the add-medicine text, the feedback label is
		// hidden and no page visit is tracked.
		if ("alarmActivity".equals(fromActivity)) {
			TextView lblTitle = (TextView) findViewById(R.id.lb_title);
			lblTitle.setText(R.string.add_medicine_text);
			TextView lblFeed = (TextView) findViewById(R.id.lbFeedback);
			lblFeed.setVisibility(View.GONE);
		} else {
			PageTracker.trackPage(getApplication(),Const.START_ACTIVITY_MEDICINE_SEARCH);
		}
		Button btnFeed = (Button) findViewById(R.id.btnFeedback);
		btnFeed.setOnClickListener(new MedicineSearchFeedbackClickListener(this));
	}
}
