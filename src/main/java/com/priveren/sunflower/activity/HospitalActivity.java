/*
 * Lets the user pick a province, then a city, from lists read through ClinicDao in a dialog, and
 * enables the search button only when both fields hold text. pickerType, set by the click listener
 * classes, tells showPicker which list to load and how to place the dialog. The selected values
 * live in provinceField and cityField, which the city lookup and updateSubmitState both read. On
 * each creation, syncHospitals posts a request for hospitals changed since the last stored update
 * time, and the response handler receives the setting store to record the new time.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.ChineseStringComparator;
import com.priveren.sunflower.Utility.DensityUtil;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.adapter.StringListAdapter;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ClinicDao;
import com.priveren.sunflower.dao.SettingDao;
import com.priveren.sunflower.model.TimestampedText;
import com.priveren.sunflower.service.ApiClient;

public class HospitalActivity extends Activity {

	/**
	 * showPicker handles 1 as the province list and 2 as the city list. Set this field before
	 * calling showPicker.
	 */
	int pickerType = 0;
	TextView provinceField;
	TextView cityField;
	private Button submitButton;

	ClinicDao hospitalDao = new ClinicDao(this);

	/**
	 * Creates a dialog with no title that closes on the back key or on a touch outside it.
	 */
	private Dialog createDialog(int dialogStyleId) {
		Dialog dialog = new Dialog(this, dialogStyleId);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		return dialog;
	}
	
	private JSONObject buildRequestJson(String dateTime) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("After", dateTime);
		json.put("Lang", "zh-CN");
		return json;
	}
	
	final void showPicker() {
		Dialog dialog = createDialog(R.style.picker_dialog);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		
		ArrayList<String> dataList = new ArrayList<String>();

		// Both branches set a content layout, and listView1 below is looked up in whichever layout
		// was chosen.
		if (pickerType == 1) {
			dialog.setContentView(R.layout.dialog_picker_big);
			dataList = hospitalDao.getProvinces();			
			// A negative y moves the window up from its default position by 45 dp, converted to
			// pixels for the screen.
			lp.y = -DensityUtil.dipToPx(this, 45.0F);
			dialogWindow.setAttributes(lp);
			
		} else if (pickerType == 2) {
			dialog.setContentView(R.layout.dialog_picker_small);
			// Cities are looked up using the current text of provinceField.
			dataList = hospitalDao.getCities(provinceField.getText().toString());
			// The city dialog moves 20 dp down instead, using the smaller layout.
			lp.y = DensityUtil.dipToPx(this, 20.0F);
			dialogWindow.setAttributes(lp);
		}

		// Lists are sorted with ChineseStringComparator before they reach the adapter, so the
		// order on screen is that comparator's order, not the database's.
		Collections.sort(dataList, new ChineseStringComparator());
		StringListAdapter adapter = new StringListAdapter(this,
				R.layout.listitem_single, dataList);

		ListView listView = (ListView) dialog.findViewById(R.id.listView1);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HospitalPickerItemClickListener(
				this, dialog));

		dialog.show();

	}

	/**
	 * Values are trimmed first, so a field holding only spaces counts as empty and keeps the
	 * button disabled.
	 */
	final void updateSubmitState() {
		String province = provinceField.getText().toString().trim();
		String city = cityField.getText().toString().trim();

		if ("".equals(province) || "".equals(city)) {
			submitButton.setBackgroundResource(R.drawable.button_round_corner_disabled);
			submitButton.setEnabled(false);
		} else {
			submitButton.setBackgroundResource(R.drawable.button_round_corner);
			submitButton.setEnabled(true);
		}

	}

	private void syncHospitals() {
		SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
		SettingDao updateStore = new SettingDao(this);
		TimestampedText updateTime = updateStore.getSetting("HospitalLastUpdateTime");
		// Uses the same rule as the home sync: a text equal to the key means a saved timestamp,
		// otherwise the epoch is sent and the full list is requested.
		String dateTime = "HospitalLastUpdateTime".equals(updateTime.getText()) ? df.format(new Date(updateTime.getTimestamp())) : df.format(0);
		// Captured before the request goes out and handed to the response handler together with
		// the old setting and the store.
		final Date updateAt = new Date();
		try {
			
			
			
			
			JSONObject json;
			json = buildRequestJson(dateTime);

			// Any exception thrown while building or posting the request is swallowed, so the
			// screen still opens without a sync.
			ApiClient.getInstance().post(this, json, "hospitals",
					new HospitalListResponseHandler(this, updateTime, updateAt, updateStore));

		} catch (Exception ex) {

		}
	}

	@Override
	protected void attachBaseContext(Context newBase){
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
		
		 setContentView(R.layout.activity_hospital);
		
		// bind back button on action-bar
		Button backButton = ((Button) findViewById(R.id.btn_back));
		backButton.setOnClickListener(new HospitalBackClickListener(this));

		// bind picker button
		RelativeLayout firstLayout = ((RelativeLayout) findViewById(R.id.layout_first));
		LinearLayout secondLayout = ((LinearLayout) findViewById(R.id.layout_second));
		RelativeLayout thirdLayout = ((RelativeLayout) findViewById(R.id.layout_third));

		// assign layouts for later use when layout refresh
		provinceField = ((TextView) findViewById(R.id.einput_third_layout));
		cityField = ((TextView) findViewById(R.id.einput_phone_input));
		submitButton = (Button) findViewById(R.id.btn_big_submit);
		submitButton.setOnClickListener(new HospitalSearchClickListener(this));

		// set layout listeners
		firstLayout.setOnClickListener(new HospitalProvinceClickListener(this));
		secondLayout.setOnClickListener(new HospitalCityClickListener(this));
		thirdLayout.setOnClickListener(new HospitalMapClickListener(this));
		
		PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_HOSPITAL);
		
		// Runs on every creation of this screen, after the click listeners are attached.
		syncHospitals();
		
		Button pickerButton = ((Button) findViewById(R.id.btn_third_picker));
		pickerButton.setOnClickListener(new HospitalPickerClickListener(this));
	}
}
