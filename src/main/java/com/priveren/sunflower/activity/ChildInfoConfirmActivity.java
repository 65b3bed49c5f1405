/*
 * Shows a summary screen whose title depends on the "parent" extra and whose counters come from
 * the stored profile. onCreate reads the extra, sets the title, fills the status views from
 * ProfileDao, and then wires the yes, no and back buttons to listener classes. If no profile is
 * stored, the status views keep their layout text.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.dao.ProfileDao;
import com.priveren.sunflower.model.Counters;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ChildInfoConfirmActivity extends Activity{
	String parentName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the font config here, and attachBaseContext still wraps the
		// context with Calligraphy.
		setContentView(R.layout.activity_turning_100);
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
        .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
        .setFontAttrId(R.attr.fontPath)
        .build());
		
		// Must be non-null, because setupTitle calls equals on it.
		this.parentName = getIntent().getStringExtra("parent");
		setupTitle();
		showChildInfo();
		bindButtons();
	}
	
    private void setupTitle(){
        TextView txt_title = (TextView)this.findViewById(R.id.smallname);
        TextView txt_title_question = (TextView)this.findViewById(R.id.welcome_subtitle);
        // Only "conner", "snap" and "grow" change the title. Any other value keeps the layout's
        // title.
        if(this.parentName.equals("conner")){
            txt_title.setText(R.string.module_name_conner);
        }else if(this.parentName.equals("snap")){
            txt_title.setText(R.string.module_name_snap);
            // Only the "snap" screen replaces the subtitle question.
            txt_title_question.setText(R.string.add_other_children_question);
        }else if(this.parentName.equals("grow")){
            txt_title.setText(R.string.module_name_grow);
        }   
    }
    
    private void bindButtons(){
        Button btnEvaluation = (Button) this.findViewById(R.id.btn_yes);
        Button btnOtherChildren = (Button) this.findViewById(R.id.btn_no);
        
        // The yes button starts the evaluation path and the no button the other-children path.
        btnEvaluation.setOnClickListener(new ChildInfoEvaluationListener(this));
        btnOtherChildren.setOnClickListener(new ChildInfoOtherChildrenListener(this));
        
        Button btnBack = (Button)this.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new ChildInfoCloseListener(this));
    }
    
	private void showChildInfo(){ 
    	ImageView statusIcon = (ImageView)findViewById(R.id.app_icon);
    	TextView txtCounter = (TextView)findViewById(R.id.txt_countdown);
    	TextView txtStatus = (TextView)findViewById(R.id.txt_open_status);
    	
    	
    	// getProfile may return null, which the check below handles by leaving the views
    	// untouched.
    	ProfileDao database = new ProfileDao(this);
		Counters counters = database.getProfile();
		if(counters!=null){
	    	//Check if all children finished turning
	    	String turningStatusText;
	    	// An age group of 0 means every child has finished turning.
	    	if(counters.getAgeGroup()==0){
	    		turningStatusText = getString(R.string.all_finished_turning);
	    		// The status icon follows the same age-group test as the text.
	    		statusIcon.setImageResource(R.drawable.icon_100percent_turning);
	    	}else{
	    		turningStatusText = getString(R.string.less_than_100percent_turning);    		
	    		statusIcon.setImageResource(R.drawable.icon_less_100percent_turning);
	    	}	
	    	
	    	// The counter label from resources is joined directly with getAge(). The status line
	    	// below is built the same way.
	    	txtCounter.setText(getResources().getString(R.string.check_in_finished_counter)+counters.getAge());
	    	txtStatus.setText(getResources().getString(R.string.open_status)+turningStatusText);
		}
    }
    
	
	  @Override
	  public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);

	  }

	  @Override
	  protected void attachBaseContext(Context newBase) {
	    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	  }
	
}
