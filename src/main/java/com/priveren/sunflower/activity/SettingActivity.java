/*
 * Shows the settings menu and the dialogs its rows lead to. onCreate wires each row and the close
 * button to a listener that is given this activity. It also sets a fixed version label and records
 * the page view. The package-private methods show the confirm, share-choice and about dialogs, and
 * getChannel reads a channel string from the app's manifest meta-data.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingActivity extends Activity {
	
	/**
	 * Reuses the share confirmation layout for a final-step prompt, replacing its title, body and
	 * both button labels. OK gets SettingOpenShopEvaluateListener and cancel gets
	 * SettingDismissDialogListener, and both listeners hold the dialog.
	 */
	final void showConfirmDialog() {
        final Dialog dialog = DialogHelper.createDialog(this,R.layout.share_confirmation_dialogue_layout);
        TextView title = (TextView)dialog.findViewById(R.id.dialog_title) ;
        title.setText(R.string.final_step_title);
        TextView subtitle = (TextView)dialog.findViewById(R.id.dialog_body);
        subtitle.setText(R.string.final_step_subtitle);
        
        Button shareButton = (Button)dialog.findViewById(R.id.share_image_confirm_share_button);
        shareButton.setText(R.string.final_step_ok_btn);
        shareButton.setOnClickListener( new SettingOpenShopEvaluateListener(this,dialog) );
        
        Button cancelButton = (Button)dialog.findViewById(R.id.share_image_cancel_button);
        cancelButton.setText(R.string.final_step_cancel_btn);
        cancelButton.setOnClickListener( new SettingDismissDialogListener(this,dialog) );
        
        dialog.show();
    }
	
	/**
	 * One dialog offers share image, copy link and the QR code. Each listener gets the dialog so
	 * it can close it.
	 */
	final void showChoiceDialog() {
        final Dialog dialog = DialogHelper.createDialog(this,R.layout.share_choose_dialogue_layout);
        
        Button close = (Button)dialog.findViewById(R.id.share_choose_close_button);
        close.setOnClickListener(new SettingDismissOnlyListener(this,dialog));
        
        Button shareImageButton = (Button)dialog.findViewById(R.id.share_image_button);
        Button copyLinkButton = (Button)dialog.findViewById(R.id.copy_link_button);
        // The QR code listener goes on the button whose id is clear_cache_button.
        Button qrCodeButton = (Button)dialog.findViewById(R.id.clear_cache_button);
        
        shareImageButton.setOnClickListener( new SettingShareImageListener(this,dialog) );
        copyLinkButton.setOnClickListener( new SettingCopyLinkListener(this,dialog) );
        qrCodeButton.setOnClickListener( new SettingShowQrCodeListener(this,dialog) );
        
        dialog.show();
    }
	
	final void showAboutDialog() {
		
		// The about layout is shown as it is, with no listeners added here.
		Dialog dialog = DialogHelper.createDialog(this, R.layout.about_dialog_layout);
		dialog.show();
    }
	
	/**
	 * Reads the CHANNEL meta-data string and returns its second underscore-separated part, so
	 * "x_y_z" gives "y". If the package name is not found, ch stays "" before splitting.
	 */
	final String getChannel()
    {
        String ch = "";
        try{
            ch = getPackageManager().getApplicationInfo( getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch ( PackageManager.NameNotFoundException e ){
        }
        
        String[] split = null;
        if ( ch != null ) {
        	split = ch.split("_");
        } else {
        	split = new String[0];
        }

        return split[1];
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
        
        setContentView(R.layout.setting_layout);
        
        Button settingCloseButton = (Button) findViewById(R.id.setting_close_button);
        settingCloseButton.setOnClickListener(new SettingCloseListener(this));
        
        RelativeLayout settingOpenChildrenInfo = (RelativeLayout) findViewById(R.id.setting_option_children_info);
        settingOpenChildrenInfo.setOnClickListener(new SettingOpenChildrenInfoListener(this));
        
        RelativeLayout settingOpenPrivacy = (RelativeLayout) findViewById(R.id.setting_option_privacy);
        settingOpenPrivacy.setOnClickListener(new SettingOpenPrivacyListener(this));
        
        RelativeLayout settingOpenFeedback = (RelativeLayout) findViewById(R.id.setting_option_feedback);
        settingOpenFeedback.setOnClickListener(new SettingOpenFeedbackListener(this));
        
        RelativeLayout settingOptionOne = (RelativeLayout) findViewById(R.id.setting_option_option_1);
        // Option one is the rate row and option two is the share row.
        settingOptionOne.setOnClickListener( new SettingRateListener(this) );
        
        RelativeLayout settingOptionTwo = (RelativeLayout) findViewById(R.id.setting_option_option_2);
        settingOptionTwo.setOnClickListener( new SettingShareListener(this) );
        
        RelativeLayout settingOpenCompany = (RelativeLayout) findViewById(R.id.setting_option_company);
        settingOpenCompany.setOnClickListener(new SettingOpenAboutListener(this));
        
        RelativeLayout settingOpenGuide = (RelativeLayout) findViewById(R.id.setting_option_guide);
        settingOpenGuide.setOnClickListener(new SettingOpenGuideListener(this));
        
        TextView ver = (TextView) findViewById(R.id.setting_version_label);
        // The version label is a fixed string, not read from the package info.
        ver.setText("1.0.9");
    
        // Records this screen under the settings page id.
        PageTracker.trackPage(this.getApplication(), Const.START_ACTIVITY_SETTINGS);
    }
}
