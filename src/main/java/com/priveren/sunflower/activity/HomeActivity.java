/*
 * Drives the home screen: it configures the map SDK and fonts, copies the bundled SQLite database
 * on first run, and wires each menu button to a listener class built with this activity. All
 * first-run and prompt flags live in the "pref_login" preferences, the same file GuideActivity
 * reads for the token. onCreate also counts down a rating prompt, fills the profile badge, and
 * fires a version request. When the network check passes, it posts a knowledge sync, which
 * onResume repeats. Package-private dialog and routing methods such as routeToAlarm and
 * showExitDialog can be called by those listener classes.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.Utility.StreamCopier;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ProfileDao;
import com.priveren.sunflower.dao.ResultDao;
import com.priveren.sunflower.dao.SettingDao;
import com.priveren.sunflower.model.Counters;
import com.priveren.sunflower.model.TimestampedText;
import com.priveren.sunflower.service.ApiClient;
import com.priveren.sunflower.service.AudioPlayer;

public class HomeActivity extends Activity {

	/** 保存用户点击手机Back键的时间，用于双击时判断间隔时间 */
	private long lastBackPressTime = 0L;

	/**
	 * Assigned in onCreate to a HomeHandler built with this activity. It stays null until then.
	 */
	Handler handler;
	String latestVersion;
	ProfileDao recordStore = new ProfileDao(this);
	Button knowledgeDot;

	private SettingDao updateStore = new SettingDao(this);

	private void initButtons() {
		knowledgeDot = (Button) findViewById(R.id.btn_single_point);
		// Starts hidden. The field is kept so that code outside initButtons can change its
		// visibility later.
		knowledgeDot.setVisibility(View.INVISIBLE);
		Button searchButton = (Button) findViewById(R.id.btn_search_medicine);
		searchButton.setOnClickListener(new MedicineSearchClickListener(this));

		Button knowledgeButton = (Button) findViewById(R.id.btn_know_lib);
		knowledgeButton.setOnClickListener(new KnowledgeLibClickListener(
				this));
		
		//刷新
		Button refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(new RefreshClickListener(this));

		Button selfEvaluationButton = (Button) findViewById(R.id.btn_self_evaluation);
		selfEvaluationButton.setOnClickListener(new SelfEvaluationClickListener(
				this));

		//症状小结
		Button diaryButton = (Button) findViewById(R.id.btn_diary);
		diaryButton.setOnClickListener(new DiaryClickListener(this));

		Button clinicButton = (Button) findViewById(R.id.btn_clinic);
		clinicButton.setOnClickListener(new HospitalClickListener(this));

		Button alarmButton = (Button) findViewById(R.id.btn_alarm);
		alarmButton.setOnClickListener(new SettingClickListener(this));

		Button dangerButton = (Button) findViewById(R.id.btn_danger);
		dangerButton.setOnClickListener(new ActionClickListener(this));
	}
	
	/**
	 * The dialogId is passed through to HomeDialogClickListener together with the checkbox and the
	 * dialog. routeToAlarm uses id 1.
	 */
	void showDisclaimerDialog(int dialogId){		
		Dialog dialog = DialogHelper.createDialog(this, R.layout.dialog_author);
		
		CheckBox cb = (CheckBox) dialog.findViewById(R.id.cb_no_set);
		Button btn = (Button)dialog.findViewById(R.id.btn_ok);
		btn.setOnClickListener(new HomeDialogClickListener(this, cb, dialog, dialogId));
		
		dialog.show();
	}
	
	/**
	 * apply() writes to disk asynchronously, but the in-memory preferences see the new value right
	 * away for the next read.
	 */
	void saveShopScore(String shopScore){
		SharedPreferences getPrefs = getSharedPreferences("pref_login", Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = getPrefs.edit();
		editor.putString("shop_score", shopScore);
		editor.apply();
	}

	private JSONObject buildRequestJson(String after) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("After", after);
		json.put("Lang", "zh-CN");
		return json;
	}

	/**
	 * Runs only while the "question" preference is empty, then sets it to "done" once the copy
	 * succeeded. This copies assets/sunflower.sqlite over any file already at the target path.
	 */
	private void copyDatabase() {
		SharedPreferences getPrefs = getSharedPreferences("pref_login", Context.MODE_PRIVATE); 
		String que = getPrefs.getString("question", "");
		if("".equals(que)){
			
			// 获取数据库路径
			String p = getFilesDir().getParent() + "/databases";
	
			File path = new File(p);
	
			if (!path.exists()) {
				// mkdir creates only this one level, because the data directory above it already
				// exists.
				path.mkdir();
			}
	
			// Try-with-resources closes both streams whether the copy succeeds or throws.
			try (InputStream in = getAssets().open("sunflower.sqlite");
	
				FileOutputStream out = new FileOutputStream(p + "/sunflower.sqlite")) {
	
				StreamCopier copier = new StreamCopier(in, out);
				copier.copy();
	
			} catch (IOException ex) {
				// Left unmarked, so the next start copies again.
				return;
			}
			
			// Reached only after a successful copy, so the "done" flag never marks a failed copy.
			SharedPreferences.Editor editor = getPrefs.edit();
			editor.putString("question", "done");
			editor.apply();
		}
	}

	/**
	 * An empty "Disclaimer" preference shows the disclaimer dialog first. Any stored value goes
	 * straight to AlarmActivity.
	 */
	final void routeToAlarm() {
		SharedPreferences getPrefs = getSharedPreferences("pref_login", Context.MODE_PRIVATE); 
		String disclaimer = getPrefs.getString("Disclaimer", "");
		if(disclaimer.equals("")){
			showDisclaimerDialog(1);
		}else{
			Intent intent = new Intent(this, AlarmActivity.class);
			startActivity(intent);
		}
		
	}

	/**
	 * "true" stops the countdown for good. Otherwise each call lowers the stored number by one
	 * until it reaches 1, and at 1 the rating dialog shows instead. Example: launch 1 stores "7",
	 * launches 2 through 7 store 6 down to 1, and launch 8 shows the dialog. The value stays "1",
	 * so the dialog repeats on later launches unless another class stores something else.
	 */
	private void checkShopScore(){
		SharedPreferences getPrefs = getSharedPreferences("pref_login", Context.MODE_PRIVATE); 
		String score = getPrefs.getString("shop_score", "");
		
		if(!score.equals("true")){

			if(score.equals("")){
				saveShopScore("7");
			}else if(!score.equals("")){
				int value = Integer.parseInt(score);
				
				if(value == 1){
					showRatingDialog();
				}else{
					saveShopScore(String.valueOf(value-1));
				}
			}
		}
	}
	
	/**
	 * Reuses the app-update layout, swapping in the rating strings. Submit goes to
	 * OpenEvaluationSiteListener and cancel goes to DismissWithSkipListener.
	 */
	private void showRatingDialog(){
		Dialog dialog =  DialogHelper.createDialog(this, R.layout.dialog_app_update);
		TextView titleText = (TextView)dialog.findViewById(R.id.tv_dialog_title);
		titleText.setText(R.string.dialog_rating_title);

		TextView contentText = (TextView)dialog.findViewById(R.id.tv_dialog_text);
		contentText.setText(R.string.dialog_rating_body);
		
		Button ratingBtn = (Button)dialog.findViewById(R.id.btn_submit);
		ratingBtn.setText(R.string.dialog_rating_submit);
		ratingBtn.setOnClickListener(new OpenEvaluationSiteListener(this, dialog));
		
		Button cancelBtn = (Button)dialog.findViewById(R.id.btn_cancel);
		cancelBtn.setText(R.string.dialog_rating_cancel);
		cancelBtn.setOnClickListener(new DismissWithSkipListener(this, dialog));
		
		dialog.show();
	}
	
	/**
	 * Also reuses the app-update layout. The confirm button is handled by OpenWebsiteListener and
	 * the cancel button by GuardedDismissListener.
	 */
	final void showExitDialog() {
		Dialog dialog = DialogHelper.createDialog(this,
				R.layout.dialog_app_update);

		TextView titleText = (TextView) dialog
				.findViewById(R.id.tv_dialog_title);
		titleText.setText(getResources().getString(R.string.dialog_offline_tip));

		TextView contentText = (TextView) dialog
				.findViewById(R.id.tv_dialog_text);
		contentText.setText(getResources().getString(R.string.dialog_exit_body));
		

		Button yesBtn = (Button) dialog
				.findViewById(R.id.btn_submit);
		yesBtn.setText(getResources().getString(R.string.dialog_exit_submit));
		yesBtn.setOnClickListener(new OpenWebsiteListener(this, dialog));
		Button noBtn = (Button) dialog
				.findViewById(R.id.btn_cancel);
		noBtn.setText(getResources().getString(R.string.share_cancel));
		noBtn.setOnClickListener(new GuardedDismissListener(this, dialog));

		dialog.show();

	}

	/**
	 * Only age groups 0 and 1 change the badge image; other values keep the layout's image. The
	 * score label is the age followed by R.string.score.
	 */
	private void refreshBadges() {
		// A null profile skips the badge and score update, but the badge-button check below still
		// runs. This method is called from both onCreate and onActivityResult.
		Counters profile = recordStore.getProfile();
		ResultDao resultStore = new ResultDao(this);
		
		
		
		if (profile != null) {
			ImageView badgeView = (ImageView) findViewById(R.id.image_badge);
			TextView countView = (TextView) findViewById(R.id.btn_get_score);
			
			if(profile.getAgeGroup() == 0){
				badgeView.setImageResource(R.drawable.badge_level_0);
			}else if(profile.getAgeGroup() == 1){
				badgeView.setImageResource(R.drawable.badge_level_1);
			}
			countView.setText((profile.getAge() + getString(R.string.score)));			
		}
		
		if(resultStore.hasResults()){
			// Once any results are stored, this button stays hidden for the rest of this
			// activity's life, because nothing here makes it visible again.
			Button badgeButton = (Button) findViewById(R.id.btn_badge);
			badgeButton.setVisibility(View.INVISIBLE);
		}
		
	}

	
	private void checkVersion() {

		try {
			
		// The response goes to VersionCheckHandler. Any exception thrown while issuing the request
		// is swallowed, so the home screen still loads.
		ApiClient.getInstance().get("version?versionNo=1.0.9", new VersionCheckHandler(this));

		} catch (Exception ex) {

		}
	}
	
	/**
	 * Only an OK button is wired, and it closes the dialog through DismissListener.
	 */
	final void showUpdateDialog() {
		Dialog dialog = DialogHelper.createDialog(this,
				R.layout.dialog_notification);

		TextView titleText = (TextView) dialog
				.findViewById(R.id.tv_dialog_title);
		titleText.setText(R.string.app_update_title);

		TextView contentText = (TextView) dialog
				.findViewById(R.id.tv_dialog_text);
		contentText.setText(R.string.app_update_body);
		
		Button noBtn = (Button) dialog
				.findViewById(R.id.btn_ok);
		noBtn.setOnClickListener(new DismissListener(this, dialog));
		
		dialog.show();
	
	}

	private void syncData(){
		 TimestampedText updateTime = updateStore.getSetting("LastUpdateTime");
		 SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
		 // The setting's text equals its own key only when a timestamp was saved. In that case the
		 // request asks for changes after that time. Otherwise it sends the epoch, for example
		 // "1970-01-01 08:00:00" on a UTC+8 device, which requests everything.
		 String dateTime = "LastUpdateTime".equals(updateTime.getText()) ? df.format(new Date(updateTime.getTimestamp())) : df.format(0);
		 try {
			
			JSONObject json;
			json = buildRequestJson(dateTime);

			// Posts to the "kbs" endpoint, and the reply is handled by KnowledgeListHandler.
			ApiClient.getInstance().post(this, json, "kbs",
					new KnowledgeListHandler(this));

		} catch (Exception ex) {

		}
	}

	/**
	 * Returns the part after the first underscore of the CHANNEL meta-data, for example
	 * "store_abc" gives "abc". The value needs at least one underscore, otherwise index 1 is out
	 * of range.
	 */
	final String getChannel(){
		String channel = "";
		try {
        	ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
        	channel = appInfo.metaData.getString("CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {}
		
        String[] result = channel != null ? channel.split("_") : new String[]{};
        
        return result[1];
	}

	@Override
	protected void attachBaseContext(Context newBase){
	    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs before super, so the badge reflects anything the returned activity changed.
		refreshBadges();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {  
		super.onConfigurationChanged(newConfig);  
	}  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Initialized with the application context before setContentView, so the map SDK is ready
        // before any layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
        .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
        .setFontAttrId(R.attr.fontPath)
        .build());
		
		setContentView(R.layout.activity_home);
		
		// Runs before refreshBadges and the other steps below that read the local database, so a
		// first launch reads the copied file.
		copyDatabase();
		
		//find buttons and init listener
		initButtons();
		
		// Runs once per onCreate, so the countdown moves by one for each creation of this
		// activity, not for each resume.
		checkShopScore();
		
		refreshBadges();
		
		checkVersion();
		
		// Only the "alarm" value routes anywhere. Any other toActivity value is ignored.
		if (getIntent().getExtras()!=null && getIntent().getExtras().containsKey("toActivity")){
			if ("alarm".equals(getIntent().getExtras().getString("toActivity")))			
				routeToAlarm();
		}
		
		handler = new HomeHandler(this);
		
		//if no network, show dialog
		if(DialogHelper.checkNetworkAndShowDialog(this, getString(R.string.no_network), getString(R.string.no_network_body))){
			syncData();
		}
		
		PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_HOME);	
	}
	
	/**
	 * Back is handled as a double press. The first press shows a toast and records the time, and a
	 * second press within 2000 ms releases the audio player, finishes the activity and ends the
	 * process. Example: presses at 0 ms and 1500 ms exit, but presses at 0 ms and 2500 ms just
	 * show the toast again. Back always returns true, which consumes the event. Every other key
	 * goes to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				Toast.makeText(HomeActivity.this, getResources().getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				AudioPlayer player = AudioPlayer.getInstance();
				if(player != null){
					player.release();
				}
				HomeActivity.this.finish();
				System.exit(0);
			}
			
		} else {
			isExit = super.onKeyDown(keyCode, event);
		}
		return isExit;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Every new intent delivered to this activity routes to the alarm flow, whatever extras it
		// carries.
		routeToAlarm();
	}
	
	@Override
	protected void onResume() {
		if(DialogHelper.checkNetworkAndShowDialog(this, getString(R.string.no_network), getString(R.string.no_network_body))){
			syncData();
		}
		
		super.onResume();
	}
	
	@Override
    protected void onStart() {
		super.onStart();
		
		SharedPreferences getPrefs = getSharedPreferences("pref_login", Context.MODE_PRIVATE); 
		String intro = getPrefs.getString("introPage", "");
		
		// Checked on every onStart, so the guide keeps reopening until another class stores an
		// "introPage" value.
		if ("".equals(intro)){
			Intent intentGuide = new Intent(HomeActivity.this, GuideActivity.class);
			// GuideActivity reads this extra into its parentSource field.
			intentGuide.putExtra("parent", "privacy");
			startActivity(intentGuide);
		}
	}
}
