/*
 * Shows a shorter child form for another person: a choice between two relation buttons, an age
 * picked in a dialog and a next-step button. onCreate reads the "parent" extra, sets the title
 * from it with updateTitle, then wires the views in initViews. Each listener is given this
 * activity and the views it restyles. enableConfirmButton relies on confirmButton, which initViews
 * assigns.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingOtherChildrenInfoActivity extends Activity {
    /**
     * Set from the "parent" extra in onCreate before updateTitle compares it.
     */
    String parentType;
    TextView ageText;
    private Button confirmButton;
    
    private void initViews() {
        Button relationOneBtn = (Button)findViewById(R.id.children_normal_selection_button);
        Button relationTwoBtn = (Button)findViewById(R.id.children_not_sure_selection_button);
        TextView confirmTitle = (TextView)findViewById(R.id.option_title);
        // Assigned here and used later by enableConfirmButton, so it is null until initViews runs.
        confirmButton = (Button)findViewById(R.id.children_complete_button);
        Button closeBtn = (Button)findViewById(R.id.close_button);
        closeBtn.setOnClickListener(new SettingOtherChildrenCloseListener(this));
        ageText = (TextView)findViewById(R.id.children_day_text);
        // Each relation listener gets the other button first, then its own, then the title it
        // updates.
        relationOneBtn.setOnClickListener( new RelationOneClickListener(this, relationTwoBtn ,relationOneBtn , confirmTitle ) );
        relationTwoBtn.setOnClickListener( new RelationTwoClickListener(this, relationOneBtn ,relationTwoBtn , confirmTitle ) );
        Button ageBtn = (Button)findViewById(R.id.children_age_button);
        ageBtn.setOnClickListener( new SettingOtherChildrenAgePickerListener(this) );
        confirmButton.setOnClickListener( new NextStepClickListener(this, confirmTitle) );
    }
    
    private void updateTitle() {
        TextView titleView = (TextView)findViewById(R.id.dialog_title);
        // Only "conner" and "snap" change the title; any other value keeps the layout's text.
        if (parentType.equals("conner")){
            titleView.setText(R.string.other_important_person);
        } else if (parentType.equals("snap")) {
            titleView.setText(R.string.about_child);
        }
    }
    
    /**
     * Uses the same picker setup as the main child form: 3 to 17, starting at the number shown in
     * ageText. The confirm listener is given the picker and the dialog.
     */
    final void showAgePicker(){
        final Dialog dialog = DialogHelper.createDialog(this,R.layout.number_picker_dialog);
        TextView textView = (TextView) dialog.findViewById( R.id.dialog_title );
        textView.setText(R.string.children_infomation_pick_months);
        final NumberPicker np = (NumberPicker) dialog.findViewById(R.id.number_picker);
        np.setMaxValue(17);
        np.setMinValue(3);
        np.setValue(Integer.parseInt(String.valueOf(ageText.getText())));
        np.setWrapSelectorWheel(true);
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Button confirm = (Button) dialog.findViewById(R.id.dialog_close_button);
        confirm.setOnClickListener( new NumberPickerConfirmListener(this,np,dialog) );
        dialog.show();
    }
    
    /**
     * Sets the enabled state and the submit background together. initViews must have run first.
     */
    final void enableConfirmButton()
    {
        confirmButton.setEnabled(true);
        confirmButton.setBackgroundResource(R.drawable.submit_button);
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

        setContentView(R.layout.other_children_info_layout);
        Intent intent = getIntent();
        parentType = intent.getStringExtra("parent");
        // updateTitle needs parentType, so it runs after the extra is read. initViews must run
        // before anything uses ageText or confirmButton.
        this.updateTitle();
        this.initViews();
    }
}
