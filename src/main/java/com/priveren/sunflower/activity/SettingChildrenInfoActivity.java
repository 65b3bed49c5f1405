/*
 * Shows the child-information form: an age chosen in a picker dialog, an age-group choice, a
 * background option and a disclaimer. onCreate loads any stored profile from ProfileDao. A stored
 * profile pre-selects its buttons and enables saving at once, while no profile means a new
 * Counters is used. The "parent" extra decides the title, the save label and whether close or back
 * can leave the screen. Option listeners get the views they restyle, the save listener shares the
 * ProfileDao, and enableConfirmIfReady turns saving on once both choice flags are true.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ProfileDao;
import com.priveren.sunflower.model.Counters;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingChildrenInfoActivity extends Activity {
    /**
     * Set from the "parent" extra in onCreate and compared with equals there and in onKeyDown, so
     * the extra must be present.
     */
    String parentType = null;
    /**
     * Holds the age as text. showAgePicker parses it as an integer for the picker's starting
     * value.
     */
    TextView ageText = null;
    private Button saveButton;
    /**
     * The profile being edited: the stored one, or a new Counters when none exists.
     */
    Counters childInfo;
    /**
     * Both start false, and enableConfirmIfReady needs both to be true.
     */
    Boolean ageChosen = false , optionChosen = false;
    
    /* Displays dialog for age selection using a NumberPicker - accepts no arguments */
    final void showAgePicker(){
        final Dialog dialog = DialogHelper.createDialog(this,R.layout.number_picker_dialog);
        TextView textView = (TextView) dialog.findViewById( R.id.dialog_title );
        textView.setText(R.string.children_infomation_pick_months);
        final NumberPicker np = (NumberPicker) dialog.findViewById(R.id.number_picker);
        // The picker offers 3 to 17 and starts at the number currently shown in ageText.
        np.setMaxValue(17);
        np.setMinValue(3);
        np.setValue( Integer.parseInt( String.valueOf(ageText.getText()) ));
        np.setWrapSelectorWheel(true);
        // Blocking descendant focus keeps the picker's text field from taking focus, so the value
        // changes only through the wheel.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Button confirm = (Button) dialog.findViewById(R.id.dialog_close_button);
        // The confirm listener receives the picker and the dialog.
        confirm.setOnClickListener(new ChildrenPickerConfirmListener(this,np,dialog));
        dialog.show();
    }
    
    /* Displays disclaimer dialog with a checkbox- accepts no arguments */
    final void showCheckBoxDialog(){
        final Dialog dialog = DialogHelper.createDialog(this,R.layout.disclaimer_dialog_layout);
        final CheckBox cb = (CheckBox) dialog.findViewById( R.id.acknowledge_checkbox );
        Button confirm = (Button) dialog.findViewById(R.id.dialog_close_button);
        // The confirm listener receives the checkbox and the dialog.
        confirm.setOnClickListener(new ChildrenDisclaimerConfirmListener(this, cb , dialog));
        dialog.show();
    }
    
    /* Verifies form has been filled and if so, enables submit button - accepts no arguments */
    final void enableConfirmIfReady() {
        // The three nested ifs act as one AND: the button must still be disabled and both flags
        // must be true, otherwise nothing changes. Example: ageChosen true and optionChosen false
        // leaves the button disabled.
        if ( false == this.saveButton.isEnabled() )
        if ( this.ageChosen == true )
        if ( this.optionChosen == true ){
            this.enableConfirmButton();
        }
    }
    
    /* Enables confirm save button */
    private void enableConfirmButton() {
        // The enabled state and the submit background are set together so the look matches the
        // state.
        this.saveButton.setEnabled(true);
        this.saveButton.setBackgroundResource(R.drawable.submit_button);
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

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
         );

        setContentView(R.layout.children_info_layout);
        
        parentType = this.getIntent().getStringExtra("parent");
        
        Button optionNormalButton = (Button) findViewById(R.id.children_normal_selection_button);
        Button optionNotSureButton = (Button) findViewById(R.id.children_not_sure_selection_button);
        Button optionAbstainButton = (Button) findViewById(R.id.children_abstain_selection_button);
        Button optionBrainButton = (Button) findViewById(R.id.children_brain_selection_button);
        Button optionOriginalButton = (Button) findViewById(R.id.children_original_selection_button);
        
        TextView optionTitle = (TextView) findViewById(R.id.option_title);
        TextView optionContent = (TextView) findViewById(R.id.option_content);
        Button closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new ChildrenInfoCloseListener(this));
        
        TextView title = (TextView) findViewById(R.id.children_title);
        title.setOnClickListener(new ChildrenOpenHomeListener(this));
        
        TextView titleText = (TextView ) findViewById(R.id.dialog_title);
        saveButton = (Button) findViewById(R.id.children_complete_button);
        
        // "setting" gets the continue label and the final title, and any other parent gets the mid
        // title. "home" then relabels the button as next step.
        if(this.parentType.equals("setting")){
            this.saveButton.setText(R.string.continue_btn);
            titleText.setText(R.string.children_info_final_title);
        } else {
            titleText.setText(R.string.children_info_mid_title);
        }
        
        if(this.parentType.equals("home")) {
            this.saveButton.setText(R.string.submit_btn_next_step);
        }
        
        // Only "privacy" hides the close button and shows the title, whose tap listener opens
        // home. Every other parent hides the title and keeps close.
        if(this.parentType.equals("privacy")) {
            closeButton.setVisibility(TextView.INVISIBLE);
        } else {
            title.setVisibility(TextView.INVISIBLE);
        }
        
        ageText = (TextView) findViewById(R.id.children_day_text);
        
        ProfileDao dao = new ProfileDao(this);
        this.childInfo = dao.getProfile();
        
        // With no stored profile, a fresh Counters is used and the age text shows a reminder.
        // Saving stays as the layout sets it until enableConfirmIfReady turns it on.
        if(this.childInfo == null) {
            childInfo = new Counters();
            ageText.setText(R.string.children_info_age_reminder);
        } else {
            // A stored profile counts as complete, so saving is enabled at once and the age comes
            // from getAge.
            this.enableConfirmButton();
            ageText.setText( String.valueOf(childInfo.getAge()) );
            
            // An age group of 0 highlights the first option. Any other value highlights "not
            // sure".
            if(childInfo.getAgeGroup() == 0) {
                optionTitle.setText(R.string.children_info_option_one_title);
                optionNormalButton.setBackgroundResource(R.drawable.selected_base_80);
                optionNotSureButton.setBackgroundResource(R.drawable.base_84);
            } else {
                optionTitle.setText(R.string.children_info_option_one_title_selected);
                optionNotSureButton.setBackgroundResource(R.drawable.selected_base_84);
                optionNormalButton.setBackgroundResource(R.drawable.base_80);
            }
            
            // 0, 1 and 2 highlight the brain, original and abstain buttons. Any other option leaves
            // those buttons and the content text as in the layout.
            switch( childInfo.getOption() ){
                case 0:
                    optionContent.setText(R.string.background_selection_option_0);
                    optionBrainButton.setBackgroundResource(R.drawable.selected_base_81);
                    optionOriginalButton.setBackgroundResource(R.drawable.base_82);
                    optionAbstainButton.setBackgroundResource(R.drawable.base_85);
                    break;
                case 1:
                    optionContent.setText(R.string.background_selection_option_brain);
                    optionBrainButton.setBackgroundResource(R.drawable.base_81);
                    optionOriginalButton.setBackgroundResource(R.drawable.selected_base_82);
                    optionAbstainButton.setBackgroundResource(R.drawable.base_85);
                    break;
                case 2:
                    optionContent.setText(R.string.background_selection_option_original);
                    optionBrainButton.setBackgroundResource(R.drawable.base_81);
                    optionOriginalButton.setBackgroundResource(R.drawable.base_82);
                    optionAbstainButton.setBackgroundResource(R.drawable.selected_base_85);
                    break;
            }
        }
        // The lower and upper age listeners get the other button first, then their own, then the
        // title. Each option listener gets all three option buttons and the content text, and the
        // blood-test listener takes the text first.
        optionNormalButton.setOnClickListener(new ChildrenLowerAgeListener(this,optionNotSureButton,optionNormalButton,optionTitle));
        optionNotSureButton.setOnClickListener(new ChildrenUpperAgeListener(this,optionNormalButton,optionNotSureButton,optionTitle));
        optionBrainButton.setOnClickListener(new ChildrenProteinuriaUnknownListener(this,optionBrainButton,optionOriginalButton,optionAbstainButton, optionContent));
        optionOriginalButton.setOnClickListener(new ChildrenUnknownDiseaseListener(this,optionBrainButton,optionOriginalButton,optionAbstainButton,optionContent));
        optionAbstainButton.setOnClickListener(new ChildrenBloodTestListener(this,optionContent,optionBrainButton,optionOriginalButton,optionAbstainButton));
        Button ageButton = (Button) findViewById(R.id.children_age_button);
        ageButton.setOnClickListener(new ChildrenAgePickerListener(this));
        // The save listener uses the same ProfileDao that loaded the profile.
        this.saveButton.setOnClickListener( new ChildInfoSaveClickListener(this,dao) );
        
        PageTracker.trackPage(this.getApplication(), Const.START_ACTIVITY_PROFILE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For "privacy" the back key is consumed and does nothing. Every other parent gets the
        // default back behaviour.
        if( (keyCode == KeyEvent.KEYCODE_BACK) && (this.parentType.equals("privacy")) ) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
