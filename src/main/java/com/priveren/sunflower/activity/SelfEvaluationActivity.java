/*
 * Shows the self-evaluation hub: buttons that start an evaluation, show a tip, open the record
 * screen or go home. onCreate reads the fromProfile extra, then wires the buttons with
 * setupButtons and sets their enabled state and backgrounds with updateButtonStates, in that
 * order. Every listener is given this activity, and the package-private methods chooseOption,
 * openEvaluation, openEvaluationTable and openHome are what it exposes to them. When fromProfile
 * is true, an evaluation goes straight to EvaluationTableActivity for the user's own child and a
 * submit button appears. In that case the result-based buttons end up disabled.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ResultDao;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SelfEvaluationActivity extends Activity {
    /**
     * fromProfile has no initialiser and stays null until onCreate sets it, so setupButtons and
     * updateButtonStates, which unbox it, must run after that. locked starts false and becomes
     * true in updateButtonStates when no results are stored.
     */
    private Boolean fromProfile , locked = false;
    
    /* initializes all buttons*/
    private void setupButtons() {
    	Button submitBtn = (Button) findViewById(R.id.courtesy_inquiry_yellow_exclaimation_button);
    	
    	Button selfEvaluationBtn = (Button) findViewById(R.id.self_evaluation_button);
        Button normalBtn = (Button) findViewById(R.id.result_evaluation_button);
        Button abnormalBtn = (Button) findViewById(R.id.tmp_tool_assessment_exclaimation);
        Button childBtn = (Button) findViewById(R.id.describe_to_an_expert_btn);
        Button tipBtn = (Button) findViewById(R.id.good_to_know_exclaimation);
        Button closeBtn = (Button) findViewById(R.id.evaluation_close_button);
        Button recordBtn = (Button) findViewById(R.id.evaluation_results_button);
        
        // The submit button is shown and wired only in the profile flow. Otherwise it keeps its
        // layout visibility and gets no listener.
        if(fromProfile) {
        	submitBtn.setVisibility(View.VISIBLE);
        	submitBtn.setOnClickListener(new SelfEvaluationSubmitListener(this));
        }
        
        selfEvaluationBtn.setOnClickListener(new SelfEvaluationOptionTwoListener(this));
        normalBtn.setOnClickListener(new SelfEvaluationOptionThreeListener(this));
        abnormalBtn.setOnClickListener(new SelfEvaluationOptionFourListener(this));
        closeBtn.setOnClickListener(new SelfEvaluationCloseListener(this));
        childBtn.setOnClickListener(new SelfEvaluationSnapListener(this));
        tipBtn.setOnClickListener(new SelfEvaluationGrowListener(this));
        recordBtn.setOnClickListener( new SelfEvaluationOpenRecordListener(this) );
    }
    
    /* Displays tip based on what button has been clicked - accepts integer id */
    private void showTipDialog(int clickedNumber) {
        final Dialog dialog = DialogHelper.createDialog(this, R.layout.confirm_dialog_layout);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView body = (TextView) dialog.findViewById(R.id.dialog_body);
        // Values 1 to 4 each pick a matching title and body. Any other value leaves the layout's
        // texts but still shows the dialog.
        if (clickedNumber == 1) {
            title.setText(R.string.guide_one_tip);
            body.setText(R.string.guide_one_tip_content);
        } else if (clickedNumber == 2) {
            title.setText(R.string.guide_two_tip);
            body.setText(R.string.guide_two_tip_content);
        } else if (clickedNumber == 3) {
            title.setText(R.string.guide_three_tip);
            body.setText(R.string.guide_three_tip_content);
        } else if (clickedNumber == 4) {
            title.setText(R.string.guide_four_tip);
            body.setText(R.string.guide_four_tip_content);
        }
        Button close = (Button) dialog.findViewById(R.id.dialog_close_button);
        // The close button is relabelled for tips, and its listener is given the dialog so it can
        // dismiss it.
        close.setText(R.string.close_tip);
        close.setOnClickListener(new SelfEvaluationDialogDismissListener(this, dialog));
        dialog.show();
    }

    /* Starts new activity - ChildInfoConfirmActivity */
    private void openChildInfoConfirm(String parentType) {
        Intent intent = new Intent(this, ChildInfoConfirmActivity.class);
        intent.putExtra("parent", parentType);
        startActivity(intent);
    }

    /* Starts new activity - EvaluationTableActivity */ 
    final void openEvaluationTable(String parentType, boolean selfChild, boolean fromProfile) {
    	// Prepare intent
        Intent intent = new Intent(this, EvaluationTableActivity.class);
        
        // put extra
        intent.putExtra("parent", parentType);
        intent.putExtra("selfChild", selfChild);
        intent.putExtra("fromProfile", fromProfile);
        
        // start activity
        startActivity(intent);
    }
    
    /* Option 2 opens the Conners scale; the other options show their tip */
    final void chooseOption(int option) {
        if (option == 2) {
            openEvaluation("conner");
        } else {
            showTipDialog(option);
        }
    }

    /* The profile flow goes straight into the table for one's own child; otherwise the child is asked first */
    final void openEvaluation(String parentType) {
        // Example: openEvaluation("conner") with fromProfile true opens the table with selfChild
        // true and fromProfile true.
        if (fromProfile) {
            openEvaluationTable(parentType, true, true);
        } else {
            openChildInfoConfirm(parentType);
        }
    }

    /* Updates buttons states based on state boolean and other conditions */
    private void updateButtonStates() {
    	
    	// setup individual buttons
        Button selfEvaluationBtn = (Button) findViewById(R.id.self_evaluation_button);
        Button normalBtn = (Button) findViewById(R.id.result_evaluation_button);
        Button abnormalBtn = (Button) findViewById(R.id.tmp_tool_assessment_exclaimation);
        Button childBtn = (Button) findViewById(R.id.describe_to_an_expert_btn);
        Button tipBtn = (Button) findViewById(R.id.good_to_know_exclaimation);
        Button recordBtn = (Button) findViewById(R.id.evaluation_results_button);
        
        // sets locked state based on whether there are any results and sets button access / functionality accordingly
        ResultDao rd = new ResultDao(this);
        // Three steps run in order, and each later step overrides the earlier ones. With no stored
        // results, the record, tip and two result buttons are greyed out and disabled.
        if (!(rd.hasResults())) {
            this.locked = true;
            recordBtn.setBackgroundResource(R.drawable.disable_button);
            recordBtn.setEnabled(false);
            tipBtn.setBackgroundResource(R.drawable.disable_button);
            tipBtn.setEnabled(false);
            normalBtn.setBackgroundResource(R.drawable.greybase_32);
            abnormalBtn.setBackgroundResource(R.drawable.greybase_32);
            normalBtn.setEnabled(false);
            abnormalBtn.setEnabled(false);
        }
        
        // check shared preferences
        SharedPreferences sharedPref = getSharedPreferences("firstAssessment", MODE_PRIVATE);
        // A missing preference reads as "", which skips the next block.
        String value = sharedPref.getString("firstAssessment", "");
        
        // set gray buttons back to normal
        if (value.equals("no")) {
            childBtn.setBackgroundResource(R.drawable.submit_button);
            childBtn.setEnabled(true);
            tipBtn.setBackgroundResource(R.drawable.submit_button);
            tipBtn.setEnabled(true);
            recordBtn.setBackgroundResource(R.drawable.good_to_know_button);
            recordBtn.setEnabled(true);

            selfEvaluationBtn.setBackgroundResource(R.drawable.done_button);
            normalBtn.setBackgroundResource(R.drawable.done_button);
            abnormalBtn.setBackgroundResource(R.drawable.done_button);
            selfEvaluationBtn.setEnabled(true);
            normalBtn.setEnabled(true);
            abnormalBtn.setEnabled(true);
        }
        
        // The profile flow disables the record, tip and result buttons last, so it wins over both
        // earlier steps.
        if ( fromProfile ) {
        	recordBtn.setBackgroundResource(R.drawable.disable_button);
            recordBtn.setEnabled(false);
            tipBtn.setBackgroundResource(R.drawable.disable_button);
            tipBtn.setEnabled(false);
            normalBtn.setBackgroundResource(R.drawable.greybase_32);
            abnormalBtn.setBackgroundResource(R.drawable.greybase_32);
            normalBtn.setEnabled(false);
            abnormalBtn.setEnabled(false);
        }
        
        // set describe button listener
        Button describe = (Button) findViewById(R.id.describe_to_an_expert_tmp_tool);
        // The describe button gets its listener whatever state the other buttons are in.
        describe.setOnClickListener(new SelfEvaluationDescribeNoticeListener(this));
    }
    
    /* Navigates to the home screen */
    final void openHome(){

    	// FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeActivity in this task and closes the
    	// activities above it. Otherwise a new HomeActivity starts on top.
    	Intent intent = new Intent( this, HomeActivity.class );
    	intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
    	
		startActivity(intent);
	}
    
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Sets the default Calligraphy font. attachBaseContext wraps the context so that views
        // inflated by setContentView use it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
            );
        
        setContentView(R.layout.self_evaluation_layout);
        
        Intent intent = getIntent();
        // A missing extra gives false.
        fromProfile = intent.getBooleanExtra("fromProfile", false);
        
        // setupButtons must follow the fromProfile assignment. updateButtonStates then overrides
        // the layout's initial button looks.
        this.setupButtons();
        this.updateButtonStates();
        
        PageTracker.trackPage(this.getApplication(), Const.START_ACTIVITY_EVALUATION);
    }
}
