/*
 * Shows the privacy policy read from the asset privacy_policy.txt as scrollable HTML. The agree
 * button starts disabled, and the cancel button's listener is handed both buttons. The back key is
 * consumed, so it never closes this screen.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.widget.Button;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.Utility.TextViewEx;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PrivacyPolicyActivity extends Activity {

	// keyback 事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true swallows back; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	// 按钮设置
	private void setupButtons() {
		Button btnAgree = (Button) findViewById(R.id.btn_ok);		
		// Agree starts disabled. btnAgree is passed to the cancel button's listener along with
		// btnCancel.
		btnAgree.setEnabled(false);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);

		btnCancel.setOnClickListener(new PolicyToggleClickListener(this, btnAgree, btnCancel));
		btnAgree.setOnClickListener(new PolicyAcceptClickListener(this));
	}
	// 加载隐私政策
	private void loadPolicyText() {
		TextViewEx text = (TextViewEx) findViewById(R.id.tv_content);
		
		// The asset text is parsed as HTML before display.
		String policyInfo = SunflowerStorage.readAsset(this,"privacy_policy.txt");
		Spanned markup = Html.fromHtml(policyInfo);
		text.setText(markup);
		// ScrollingMovementMethod lets the TextView scroll its long text itself.
		text.setMovementMethod(ScrollingMovementMethod.getInstance());				
	}
	// 字体
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
		
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	// 创建窗口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the Calligraphy default font before the layout is inflated.
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
		.setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
		.setFontAttrId(R.attr.fontPath)
		.build());
		setContentView(R.layout.privacy_policy);

		loadPolicyText();		

		// Runs after the content view is set, because both helpers look up views by id.
		setupButtons();			
	}
}
