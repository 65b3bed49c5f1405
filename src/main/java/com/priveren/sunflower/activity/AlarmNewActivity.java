/*
 * Lets the user create a new alarm or edit a stored one, choosing among three alarm types that
 * each show their own form fragment. onCreate reads the "alarm" extra. With no alarm or id 0, the
 * three type buttons get click listeners. For a stored alarm, its type picks the fragment and the
 * other two type buttons are greyed out and disabled. Each select method sets alarmType and alarm,
 * restyles the buttons and swaps the form through showFragment. Dialogs hand their buttons to
 * listener classes together with the dialog, and the back key depends on deleteButton's visibility
 * and isChanged.
 */
package com.priveren.sunflower.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.alarmedit.AlarmDetailFragment;
import com.priveren.sunflower.alarmedit.AlarmEditFragment;
import com.priveren.sunflower.alarmedit.AlarmFrequencyFragment;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.AlarmDao;
import com.priveren.sunflower.model.PatientRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Editor for one alarm. Types 1, 2 and 3 match PatientRecord.getType() and pick the detail,
 * frequency or edit fragment.
 */
public class AlarmNewActivity extends FragmentActivity {
	
	/**
	 * Built in a field initializer with this activity as its context, so it exists before onCreate
	 * runs.
	 */
	AlarmDao database = new AlarmDao(this);
	
	private Button typeOneButton;
	private Button typeTwoButton;
	private Button typeThreeButton;
	Button deleteButton;
	
	/**
	 * Stays 0 until one of the select methods sets it to 1, 2 or 3. onCreate does not set it for a
	 * stored alarm.
	 */
	int alarmType = 0;
	/**
	 * onCreate replaces this with the intent's "alarm" extra, which may be null. The select
	 * methods then replace it again before building a fragment from it.
	 */
	PatientRecord alarm = new PatientRecord();
	SimpleDateFormat dateFormat;
	/**
	 * Read by onKeyDown. While it is false and the delete button is showing, back opens the
	 * confirmation dialog instead of finishing.
	 */
	Boolean isChanged = false;
	
	//reset button color
	private void resetTypeOneButton() {
		// Gives type one its unselected look and disables it, so a stored alarm of another type
		// cannot switch to it.
		this.typeOneButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_first));
		this.typeOneButton.setEnabled(false);
	}
	
	
	//reset button color
	private void resetTypeTwoButton() {
		// This button is styled with a colour rather than a drawable, so its reset uses a colour
		// too.
		this.typeTwoButton.setBackgroundColor(getResources().getColor(R.color.greyed_out));
		this.typeTwoButton.setEnabled(false);

	}
	
	//reset button color
	private void resetTypeThreeButton() {
		this.typeThreeButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_third_disabled));
		this.typeThreeButton.setEnabled(false);
	}
	
	/**
	 * replace removes whatever fragment is in fragment_container, so only one form shows at a
	 * time. The commit is scheduled, not run at once.
	 */
	private void showFragment(Fragment fragment){
		FragmentManager fm =this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);  
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();
	}
	
	/**
	 * Type three edits the first stored type-3 record instead of starting a new one.
	 */
	final void  selectTypeThree(){
		alarmType = 3;
		ArrayList alarms = database.getAlarmsByType(3);
		// If no type-3 record is stored, alarm keeps its current value, which is the onCreate
		// extra or the record set by an earlier selection.
		if(alarms.size()>0)
		alarm = (PatientRecord)alarms.get(0);
		// Showing the delete button also makes onKeyDown ask for confirmation on back while
		// isChanged is false.
		deleteButton.setVisibility(View.VISIBLE);
		typeOneButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_first_checked));
		typeTwoButton.setBackgroundColor(getResources().getColor(R.color.btn_mode_second_checked));
		// All three buttons take their checked look here, unlike the other two selections, which
		// mark only the chosen type.
		typeThreeButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_third_checked));
		
		showFragment(AlarmEditFragment.newInstance(alarm));
	}
	
	final void  selectTypeTwo(){
		alarmType = 2;
		// A new form starts from a new record, not the stored assessment selectTypeThree loaded.
		alarm = new PatientRecord();
		deleteButton.setVisibility(View.VISIBLE);
		typeOneButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_first_checked));
		typeTwoButton.setBackgroundColor(getResources().getColor(R.color.btn_mode_second_weekly));
		typeThreeButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_third));
		
		// The frequency fragment receives the new empty record, so the form starts blank.
		showFragment(AlarmFrequencyFragment.newInstance(alarm));
	}
	
	final void  selectTypeOne(){
		alarmType = 1;
		// A new form starts from a new record, not the stored assessment selectTypeThree loaded.
		alarm = new PatientRecord();
		
		deleteButton.setVisibility(View.VISIBLE);
		typeOneButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_first_daily));
		typeTwoButton.setBackgroundColor(getResources().getColor(R.color.btn_mode_second_checked));
		typeThreeButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_third));
		// The detail fragment gets the fresh record built just above.
		showFragment(AlarmDetailFragment.newInstance(alarm));
	}
	
	
	//show confirm dialog when user try to delete alarm
	void showDeleteConfirmDialog(final int backAction){
		// backAction is not used here; it is passed unchanged to the Yes listener. onKeyDown
		// passes 0.
		final Dialog delDialog = DialogHelper.createDialog(this,
			      R.layout.dialog_confirm);
		TextView title = (TextView)delDialog.findViewById(R.id.smallname);
		title.setText(R.string.delete);
		TextView message = (TextView)delDialog.findViewById(R.id.confirm_message);
		message.setText(R.string.dlg_delete_alarm_question);    
		
		Button btnNo = (Button)delDialog.findViewById(R.id.btn_no);
		Button btnYes = (Button)delDialog.findViewById(R.id.btn_yes);
		
		// Both listeners receive the dialog so they can dismiss it.
		btnNo.setOnClickListener(new AlarmDialogDismissListener(this, delDialog));
		btnYes.setOnClickListener(new AlarmDialogActionListener(this, delDialog, backAction));
		delDialog.show();  
	}
	
	//show info dialog
	final void showInfoDialog(String message){
		final Dialog infoDialog = DialogHelper.createDialog(this, R.layout.dialog_info);
		TextView title = (TextView)infoDialog.findViewById(R.id.smallname);
		title.setText(R.string.module_name_alarm);
		TextView messageText = (TextView)infoDialog.findViewById(R.id.confirm_message);
		// The message is parsed as HTML, so callers can pass markup such as bold tags, unlike
		// showErrorDialog.
		messageText.setText(Html.fromHtml(message));
		Button btnOK = (Button)infoDialog.findViewById(R.id.btn_ok);
		
		// Closing this dialog goes through AlarmConfirmSaveListener, not a plain dismiss.
		btnOK.setOnClickListener(new AlarmConfirmSaveListener(this, infoDialog));
	    infoDialog.show();  
	}
	
	//show error dialog
	void showErrorDialog(String message){
		final Dialog errorDialog = DialogHelper.createDialog(this, R.layout.dialog_info);
		TextView title = (TextView)errorDialog.findViewById(R.id.smallname);
		title.setText(R.string.error_occured);
		TextView messageText = (TextView)errorDialog.findViewById(R.id.confirm_message);
		// Shown as plain text, with no HTML parsing.
		messageText.setText(message);
		Button btnOK = (Button)errorDialog.findViewById(R.id.btn_ok);
		
		btnOK.setOnClickListener(new AlarmDialogCancelListener(this, errorDialog));
		errorDialog.show();  
	}
		
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the app-wide default font. attachBaseContext wraps the context so that inflated
		// views pick it up.
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
        .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
        .setFontAttrId(R.attr.fontPath)
        .build());
		
		setContentView(R.layout.activity_alarm_new);
		
		// The pattern comes from the date_entry_format string resource, so it follows the app's
		// resources.
		this.dateFormat = new SimpleDateFormat(getResources().getString(R.string.date_entry_format));
		
		Button btnBack = (Button)this.findViewById(R.id.close);

		btnBack.setOnClickListener(new AlarmNewBackListener(this));
		
		typeOneButton = (Button)this.findViewById(R.id.btn_m_first);
		typeTwoButton = (Button)this.findViewById(R.id.btn_m_second);
		typeThreeButton = (Button)this.findViewById(R.id.btn_m_third);
		deleteButton = (Button)this.findViewById(R.id.btn_del);
		
		// The extras bundle must be present. A missing alarm or id 0 means a new alarm.
		this.alarm = (PatientRecord) this.getIntent().getExtras().get("alarm");
        int alarmId = 0;
        if (alarm != null) {
            alarmId = alarm.getId();
        }
        //create new alarm
		if(alarmId==0){
			//alarm type button listener
			
			typeOneButton.setOnClickListener(new AlarmModeFirstClickListener(this));
			typeTwoButton.setOnClickListener(new AlarmModeSecondClickListener(this));
			typeThreeButton.setOnClickListener(new AlarmModeThirdClickListener(this));
		}else{
			//edit existing alarm
			
			TextView title = (TextView)this.findViewById(R.id.smallname);
			title.setText(R.string.module_name_edit_alarm);
			// A stored alarm shows the delete button at once. A new alarm shows it only after a
			// type is chosen.
			deleteButton.setVisibility(View.VISIBLE);
		
			
			// Any other type leaves all three buttons enabled and shows no fragment.
			switch (alarm.getType()) {
				case 1:
					typeOneButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_first_daily));
					this.resetTypeTwoButton();
					this.resetTypeThreeButton();
					showFragment(AlarmDetailFragment.newInstance(alarm));
					break;
				case 2:
					typeTwoButton.setBackgroundColor(getResources().getColor(R.color.btn_mode_second_weekly));
					
					this.resetTypeOneButton();
					this.resetTypeThreeButton();
					showFragment(AlarmFrequencyFragment.newInstance(alarm));
					break;				
				case 3:
					this.typeThreeButton.setBackground(getResources().getDrawable(R.drawable.btn_mode_third_checked));
					this.resetTypeOneButton();
					this.resetTypeTwoButton();
					showFragment(AlarmEditFragment.newInstance(alarm));
					break;
				default:
					break;		
			}
		}
		// Set in both branches, so the delete button has the same listener for new and stored
		// alarms.
		deleteButton.setOnClickListener(new AlarmSaveClickListener(this));
		
		// Records that this screen was opened, under the START_ACTIVITY_ALARM_NEW key.
		PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_ALARM_NEW);
		
	}

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_alarm_new, menu);
    return true;
  }

  //back key asks for confirmation while the alarm form is shown
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is always consumed. It either opens the confirm dialog or finishes, and never reaches
    // super.
    boolean handled;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // True once a form is showing and isChanged is still false.
      if (deleteButton.getVisibility() == View.VISIBLE && !isChanged) {
        showDeleteConfirmDialog(0);
      } else {
        finish();
      }
      handled = true;
    } else {
      // Any key other than back keeps the default Activity handling.
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The settings item is consumed with no action, and other items go to super.
    int id = item.getItemId();

    // noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping with CalligraphyContextWrapper is what applies the font set in onCreate to the
    // views of this activity.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  
}
