/*
 * Lists the hospitals for the "province" and "city" extras, ordered by trimmed name using
 * ChineseStringComparator. First it collects each distinct trimmed name and sorts those names.
 * Then, for each sorted name, it adds every hospital carrying that name. The list rows open
 * details through HospitalListItemClickListener.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.ChineseStringComparator;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.adapter.DecimalValueAdapter;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ClinicDao;
import com.priveren.sunflower.model.AssessmentResult;

public class HospitalListActivity extends Activity {
		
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
		
		setContentView(R.layout.activity_hospital_list);
		
		//get province and city from sender
    	String province = getIntent().getStringExtra("province");
    	String city = getIntent().getStringExtra("city");

    	//bind back button on action-bar
    	Button backButton = ((Button) findViewById(R.id.btn_back));
    	backButton.setOnClickListener(new HospitalListBackClickListener(this));
    	
    	ClinicDao hospitalStore = new ClinicDao(this);
    	ArrayList<AssessmentResult> hospitalList;
    	hospitalList = hospitalStore.getClinicsByLocation(province, city);
    	
    	//sort arraylist
    	ArrayList<AssessmentResult> result = new ArrayList<AssessmentResult>();
    	
    	ArrayList<String> stringList = new ArrayList<String>();
    	// contains compares against trimmed names, so "A " and "A" count as one name. Each check
    	// is a linear scan.
    	for(int i = 0;i < hospitalList.size();i++){
    		if(!stringList.contains(hospitalList.get(i).getName().trim())){
    			stringList.add(hospitalList.get(i).getName().trim());
    		}
    	}
    	Collections.sort(stringList, new ChineseStringComparator());
    	
    	// Each hospital matches exactly one name in stringList, so every hospital is added once,
    	// and hospitals sharing a name keep their query order. Example: names B, A, B give sorted
    	// names A, B and a result of A, first B, second B.
    	for(int i = 0; i < stringList.size(); i++){
    		for(int j = 0; j < hospitalList.size(); j++){
				if(stringList.get(i).equals(hospitalList.get(j).getName().trim())){
					result.add(hospitalList.get(j));
				}
			}
    	}
    	
    	TextView resultCount = (TextView)findViewById(R.id.tv_result_count);
		// The count uses the unsorted list, which has the same size as result because of the
		// one-match-per-hospital rule above.
		resultCount.setText(String.valueOf(hospitalList.size()));
    	// The adapter shows the sorted result list, not hospitalList.
    	DecimalValueAdapter adapter = new DecimalValueAdapter(this,R.layout.listitem_single,result, false);
    	
    	ListView listView = (ListView) findViewById(R.id.lv_hospital_list);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HospitalListItemClickListener(this));
		
		PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_HOSPITAL_CITY);
	}
}
