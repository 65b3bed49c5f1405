/*
 * Shows the result of a finished assessment from values in the launching intent. For a "conner"
 * result it shows one averaged score and picks a below or above description, with 1.5 as the
 * limit. Any other value is handled as SNAP, and three scores are each mapped to one of four level
 * labels. onCreate reads fromProfile before populateResults and setupButtons, because setupButtons
 * branches on it. setupButtons also stores a flag in shared preferences, so the view button is
 * hidden only on the first result shown outside the profile.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DensityUtil;
import com.priveren.sunflower.Utility.DialogHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/*
 * This class shows the results of an assessment test that they just submitted. 
 */
public class EvaluationResultActivity extends Activity {

	/**
	 * Set in onCreate from the "fromProfile" extra before setupButtons runs; setupButtons unboxes
	 * it in its if tests.
	 */
	private Boolean fromProfile;
	
	/* 
	 * Sets up the action of the buttons on the result page
	 */
	private void setupButtons() {
		Button btnRetake = (Button) findViewById (R.id.retake_btn);
		btnRetake.setOnClickListener(new EvaluationResultRetakeListener(EvaluationResultActivity.this));
		
		Button btnView = (Button) findViewById (R.id.view_btn);
		Button btnClose = (Button) findViewById(R.id.close_btn);
		btnClose.setOnClickListener(new EvaluationResultCloseListener(EvaluationResultActivity.this));
		// INVISIBLE keeps the close button's space in the layout, and its listener stays attached
		// while it is hidden.
		btnClose.setVisibility(View.INVISIBLE);
		
		// Opened from the profile, retake is hidden and the view button is reused as a reset
		// button with its own text and listener.
		if (fromProfile) {
			btnRetake.setVisibility(View.INVISIBLE);
			btnView.setText(getResources().getString(R.string.reset_profile_btn));
			btnView.setOnClickListener(new EvaluationResultResetListener(EvaluationResultActivity.this));
		} else {
			btnView.setOnClickListener(new EvaluationResultRecordListener(EvaluationResultActivity.this));		
		}
		
		//first time screen layout
		SharedPreferences prefs = getSharedPreferences("firstAssessment", MODE_PRIVATE);
		// An unset key reads back as the default, so the first branch below runs only until "no"
		// has been stored once.
		String firstTime = prefs.getString("firstAssessment", "");
		// The first result shown outside the profile hides the view button and records the flag.
		// Profile visits record the flag without hiding anything, and later visits leave both
		// alone.
		if (firstTime.equals("") && !fromProfile) {
			btnView.setVisibility(View.INVISIBLE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("firstAssessment", "no");
			editor.apply();
		} else if (fromProfile){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("firstAssessment", "no");
			editor.apply();
		}
		
		// This check runs last, so a false or missing "selfChild" extra hides the view button even
		// after the profile branch has set its reset text.
		if (getIntent().getBooleanExtra("selfChild", false)==false)
			btnView.setVisibility(View.INVISIBLE);
		
	}
	
	/*
	 * Show a dialog explaining the given score level.
	 */
	final void showScoreDialog(int num) {
		// Values other than 1, 2 or 3 leave the title and description as the dialog layout defines
		// them.
		Dialog dialog = DialogHelper.createDialog(this, R.layout.dialog_modal_close);
		
		TextView title = (TextView) dialog.findViewById(R.id.modal_title_tv);
		TextView desc = (TextView) dialog.findViewById(R.id.modal_desc_tv);
		if ( 1 == num ) {
			title.setText(getString(R.string.snap_score_level1_title));
			desc.setText(getString(R.string.snap_score_level1_desc));
		} else if ( 2 == num) {
			title.setText(getString(R.string.snap_score_level2_title));
			desc.setText(getString(R.string.snap_score_level2_desc));
		} else if ( 3 == num) {
			title.setText(getString(R.string.snap_score_level3_title));
			desc.setText(getString(R.string.snap_score_level3_desc));		
		}
		
		Button dialogButton = (Button) dialog.findViewById(R.id.dialog_close_btn);			 
		// The listener is given the dialog so the close button can act on that dialog.
		dialogButton.setOnClickListener(new EvaluationResultDismissListener(EvaluationResultActivity.this, dialog));
 
		dialog.show();
	}

	/*
	 * Take in the score and results and display them in the page.
	 */
	private void populateResults() {
		Button score = (Button) findViewById(R.id.btnScore);
		Button inatt = (Button) findViewById(R.id.btnInattention);
		Button hyper = (Button) findViewById(R.id.btnHyper);
		Button btnInattLevel = (Button) findViewById(R.id.btnMore);
		Button btnHyperLevel = (Button) findViewById(R.id.btnMore2);
		Button btnScoreLevel = (Button) findViewById(R.id.btnMore3);
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.layout1);
		LinearLayout layout2 = (LinearLayout) findViewById(R.id.layout2);
		TextView title = (TextView) findViewById(R.id.result_toolbar_title_tv);
		TextView title2 = (TextView) findViewById(R.id.modal_title_tv);
		TextView title3 = (TextView) findViewById(R.id.score_title_tv);
		
		btnInattLevel.setOnClickListener(new EvaluationResultOptionOneListener(EvaluationResultActivity.this));
		btnHyperLevel.setOnClickListener(new EvaluationResultOptionTwoListener(EvaluationResultActivity.this));
		btnScoreLevel.setOnClickListener(new EvaluationResultOptionThreeListener(EvaluationResultActivity.this));
		
		// Only the exact string "conner" selects the single-score layout; every other value takes
		// the SNAP branch.
		String question = getIntent().getStringExtra("question");
		/* Toggle between showing different layout whether the result is from conner or snap*/
		double oddValue = Double.valueOf(getIntent().getStringExtra("oddScore"));
		
		/* The result of the conner assessment is a single score */
		if (question.equals("conner")) {
			// 320 dp is converted to pixels for this device and the score button is centred,
			// because it is the only result button left in this layout.
			int pxWidth = DensityUtil.dpToPx(EvaluationResultActivity.this, 320.0F);		
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pxWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			score.setLayoutParams(params);
			btnInattLevel.setVisibility(View.GONE);
			// The number is appended as Double's string form, so a score of 1.3 shows as the
			// conner_score text followed by "1.3".
			String newStr = getResources().getString(R.string.conner_score) + String.valueOf(oddValue);
			
			/* possible ranges for the results of the conner assessment */
			if (oddValue <= 1.5) {
				// The limit is inclusive: an average of exactly 1.5 gets the below text, and 1.6
				// gets the above text.
				score.setText(newStr);
				String desc1 = getResources().getString(R.string.conner_below_desc1) + 
						getResources().getString(R.string.conner_below_desc2);
				
				title3.setText(desc1);
			}
			else {
				score.setText(newStr);
				String desc1 = getResources().getString(R.string.conner_above_desc1) + getResources().getString(R.string.conner_above_desc2);
				title3.setText(desc1);
			}
			
			title2.setText(R.string.conner_toolbar_title);		
			// Both layouts are hidden only here; the SNAP branch leaves them as the layout defines
			// them.
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
		} else {
			/* result from SNAP assessment */
			title2.setText(R.string.snap_toolbar_title);
			// The result toolbar title is set only for SNAP; the conner branch keeps the layout's
			// text.
			title.setText(R.string.snap_score_title);
			
			String curLvl = getResources().getString(R.string.snap_score_level_cur);
			String scoreDesc1 = getResources().getString(R.string.snap_score_desc1);
			String newStr = curLvl + scoreDesc1;
			title3.setText(newStr);
			
			/* extract the scores for inattention and hyperactivity */
			double attValue = Double.valueOf(getIntent().getStringExtra("inattScore"));		
			double hypValue = Double.valueOf(getIntent().getStringExtra("impScore"));
			
			/* possible ranges for the SNAP overall score */
			if (0 <= oddValue && oddValue <= 1) {
				// The bands are [0,1], (1,1.5], (1.5,2] and above 2; for example 1.25 selects
				// level 2. A negative value matches none and leaves the button text as inflated.
				score.setText(R.string.snap_score_level1);
			} else if (1 < oddValue && oddValue <= 1.5) {
				score.setText(R.string.snap_score_level2);
			} else if (1.5 < oddValue && oddValue <= 2) {
				score.setText(R.string.snap_score_level3);
			} else if (oddValue > 2) {
				score.setText(R.string.snap_score_level4);
			}
			
			/* possible ranges for the SNAP inattention score */
			if (0 <= attValue && attValue <= 1) {
				// Inattention uses the same four bands as the overall score, so 1.7 selects level
				// 3.
				inatt.setText(R.string.snap_att_level1);
			} else if (1 < attValue && attValue<= 1.5) {
				inatt.setText(R.string.snap_att_level2);
			} else if (1.5 < attValue && attValue <= 2) {
				inatt.setText(R.string.snap_att_level3);
			} else if (attValue > 2) {
				inatt.setText(R.string.snap_att_level4);
			}
			
			/* possible ranges for the SNAP hyperactivity score */
			if (0 <= hypValue && hypValue <= 1) {
				// Hyperactivity uses the same bands again, so exactly 2.0 still selects level 3
				// and only values above 2 reach level 4.
				hyper.setText(R.string.snap_hyper_level1);
			} else if (1 < hypValue && hypValue <= 1.5) {
				hyper.setText(R.string.snap_hyper_level2);
			} else if (1.5 < hypValue && hypValue <= 2) {
				hyper.setText(R.string.snap_hyper_level3);
			} else if (hypValue > 2) {
				hyper.setText(R.string.snap_hyper_level4);
			}
		}
	}
	
	/*
	 * Return to the home activity
	 */
	final void goHome() {
		Intent intent = new Intent(EvaluationResultActivity.this, HomeActivity.class);
		// If a HomeActivity is already in the task, CLEAR_TOP closes every activity above it, this
		// one included.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

    @Override 
    protected void attachBaseContext(Context newBase) { 
        // The wrapped context lets Calligraphy apply fonts while this activity's layouts are
        // inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase)); 
    } 
	/*
	 * Inflate the layout. Call helper methods to populate results as well as allow
	 * for user interaction. 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default font configuration is installed before setContentView so the inflated views
		// pick it up.
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
				.setFontAttrId(R.attr.fontPath)
				.build()
		);
		
		setContentView(R.layout.activity_evaluation_result);
	    // fromProfile must be read before setupButtons; populateResults reads only intent extras.
	    fromProfile = getIntent().getBooleanExtra("fromProfile", false);
		populateResults();
		setupButtons();
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so this screen is left only through its buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
