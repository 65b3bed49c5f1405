/*
 * Shows the locally stored knowledge entries whose Type is "4" as a list with an audio player bar,
 * and plays each entry's downloaded audio file. onCreate wires the views and reads the last-read
 * and last-update settings, then calls loadKnowledgeList, which restores the selection and hands
 * it to selectItem. selectItem persists the choice through loadItem, which uses the file id,
 * whether the file is stored locally and the refresh and auto-play flags to decide whether to
 * reset the player, load the file through onPlaybackReady, or only show the duration.
 * startPlayback and pausePlayback keep the play button, the playerIdle flag and the database read
 * flag in step. When the network check passes, syncKnowledgeBase posts the last update time to the
 * "kbs" endpoint.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.adapter.KnowledgeLibAdapter;
import com.priveren.sunflower.dao.ArticleDao;
import com.priveren.sunflower.dao.SettingDao;
import com.priveren.sunflower.model.ReminderEntry;
import com.priveren.sunflower.model.TimestampedText;
import com.priveren.sunflower.service.ApiClient;
import com.priveren.sunflower.service.AudioPlayer;
import com.priveren.sunflower.service.DownloadQueue;
import com.priveren.sunflower.widget.CircleProgressBar;
import com.priveren.sunflower.widget.KnowledgeSearchView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class KnowledgeLibActivity extends Activity {
	/**
	 * Both keys name settings rows. The code counts a row as set only when its text equals its
	 * key, and keeps the value in the timestamp: an entry id for the last read, epoch milliseconds
	 * for the last update.
	 */
	private static final String LAST_READ_KNOWLEDGE = "LastKnowledge";
	private static final String LAST_UPD_KNOWLEDGE_TIME = "LastUpdateTime";

	/**
	 * selectedItem and selectedIndex are the current entry and its list position; selectItem sets
	 * both.
	 */
	ReminderEntry selectedItem =new ReminderEntry();
	int selectedIndex=0;
	ArticleDao knowledgeRepository = new ArticleDao(this);
	SettingDao settingsRepository = new SettingDao(this);
	DownloadQueue downloadQueue;
	KnowledgeLibAdapter knowledgeAdapter;
	ListView knowledgeList;
	private TextView timeText;
	SeekBar seekBar;
	AudioPlayer playbackController;
	com.priveren.sunflower.Utility.SunflowerStorage contentHelper = new com.priveren.sunflower.Utility.SunflowerStorage();
	/**
	 * True while nothing is playing from the button's point of view. onResume uses it to catch a
	 * player that stopped while the flag still says playing.
	 */
	Boolean playerIdle = true;
	KnowledgeSearchView searchPanel;
	Button searchToggleButton;
	FrameLayout searchContainer;
	RelativeLayout headerLayout;
	Button backButton;
	private TimestampedText readPrefs;
	TimestampedText updatePrefs;
	private ArrayList items = new ArrayList();
	private CircleProgressBar progressBar;
	/**
	 * Seeded from AudioPlayer.isReady in loadKnowledgeList. It is cleared here and in AudioPlayer
	 * on the first successful start.
	 */
	private Boolean autoPlayEnabled = true;
	/**
	 * True once the current entry's file is loaded, or once loadItem's last branch marks it
	 * loaded. startPlayback refuses to play without it, and updateTimeDisplay shows a zero
	 * duration.
	 */
	private Boolean mediaLoaded = false;
	/**
	 * Entry id that onPlaybackReady compares against, so a load for an entry that is no longer
	 * selected is dropped.
	 */
	private int selectedId = 0;
	private Button playButton;
	private Button prevButton;
	private Button nextButton;

	/**
	 * Sync request body: entries changed after the given "yyyy-MM-dd HH:mm:ss" time, with the
	 * "zh-CN" language tag.
	 */
	private JSONObject buildPagedRequest(String after) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("After", after);
		params.put("Lang", "zh-CN");
		return params;
	}

	/**
	 * Makes the entry at a list position current. It updates the title, hides the download ring,
	 * tells DownloadQueue the current id, loads audio via loadItem, scrolls to the entry and
	 * redraws the list. Prev is disabled at position 0 and next at the last position. With five
	 * entries, position 4 disables next and enables prev; with one entry both are disabled.
	 */
	private void selectItem(int position, Boolean playOnLoad, Boolean forceRefresh) {
		ReminderEntry item = ((ReminderEntry) knowledgeList
				.getItemAtPosition(position));
		selectedItem = item;
		selectedId = item.getId();

		TextView header = (TextView) findViewById(R.id.knowledgeName);
		header.setText(item.getTitle());
		
		progressBar.setVisibility(View.INVISIBLE);
		DownloadQueue.setCurrentId(item.getId());
		loadItem(item, playOnLoad, forceRefresh);
				
		selectedIndex = position;
		knowledgeList.smoothScrollToPosition(position);
		knowledgeAdapter.notifyDataSetChanged();
		
		if (position == 0) {
			prevButton.setBackgroundResource(R.drawable.btnbar_bk_reverse_disable);
			prevButton.setEnabled(false);
		} else {
			prevButton.setBackgroundResource(R.drawable.btnbar_bk_reverse);
			prevButton.setEnabled(true);
		}
		
		if (position == knowledgeList.getCount() - 1) {
			nextButton.setBackgroundResource(R.drawable.btnbar_bk_disable);
			nextButton.setEnabled(false);
		} else {
			nextButton.setBackgroundResource(R.drawable.btnbar_bk);
			nextButton.setEnabled(true);
		}
	}

	/**
	 * Sets the idle flag and forces a reload, so playback state is rebuilt even if the item has
	 * no audio.
	 */
	void resetAndSelect(int index, boolean playOnLoad) {
		playerIdle = true;
		selectItem(index, Boolean.valueOf(playOnLoad), Boolean.valueOf(true));
	}

	void cacheSelectedItem(ReminderEntry item) {
		DownloadQueue.enqueue(item);
	}

	private void loadItem(ReminderEntry item, Boolean playOnLoad, Boolean forceRefresh) {
		// readPrefs is reused as the last-read record, and its timestamp holds the entry id rather
		// than a time.
		readPrefs.setText(LAST_READ_KNOWLEDGE);
		readPrefs.setTimestamp(item.getId());
		settingsRepository.saveSetting(readPrefs);
		// loadKnowledgeList reads this back through getSelectedKnowledgeId, so the selection survives the
		// activity being recreated.
		AudioPlayer.setSelectedKnowledgeId(item.getId());

		// There are five paths. With no file id and no force, only the zero time is shown. With no
		// file id and force, the dialog is added. With a file id whose file is not stored locally,
		// the player is reset and the time stays hidden. With an existing file and force or
		// auto-play on, the player is reset and the file loaded. Otherwise the player is left as
		// is.
		if (TextUtils.isEmpty(item.getFileId()) && !forceRefresh) {
			resetPlayback();
			updateTimeDisplay();
		} else if (TextUtils.isEmpty(item.getFileId())) {
			resetPlayback();
			updateTimeDisplay();
			// After resetPlayback and updateTimeDisplay, mediaLoaded is false and timeText visible,
			// so this dialog shows every time this branch runs.
			if (!mediaLoaded && timeText != null && timeText.getVisibility() == View.VISIBLE) {
				showInfoDialog(getString(R.string.loading_dialog_title),
						getString(R.string.loading_dialog_text));
			}
		} else if (!TextUtils.isEmpty(item.getFileId())
				&& !contentHelper.fileExists(item.getFileId())) {
			// resetPlayback hides timeText here, so startPlayback shows no dialog for this entry
			// while its file is absent.
			resetPlayback();
		} else if (forceRefresh || autoPlayEnabled) {
			resetPlayback();
			onPlaybackReady(item, playOnLoad);
		} else {
			// Nothing is reset or reloaded: the player keeps what it holds, is marked loaded, and
			// its duration is shown.
			mediaLoaded = true;
			updateTimeDisplay();
		}
	}
	// 显示消息提示框
	private void showInfoDialog(String title, String message) {
		// Single-button dialog built from the simple_dialog layout; the OK button's listener is
		// given the dialog itself.
		Dialog dlg = DialogHelper.createDialog(this, R.layout.simple_dialog);
		TextView txtTitle = (TextView) dlg.findViewById(R.id.lb_title);
		txtTitle.setText(title);
		TextView txtContent = (TextView) dlg.findViewById(R.id.tv_content);
		txtContent.setText(message);
		Button btnOk = (Button) dlg.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new DialogDismissClickListener(this, dlg));
		dlg.show();		
	}
	// 加载知识列表项
	final void loadKnowledgeList() {
		// Prev and next start disabled. selectItem re-enables them for the restored position; with
		// no entries they stay disabled.
		prevButton.setEnabled(false);
		nextButton.setEnabled(false);
		items = knowledgeRepository.getArticles("Type","4");
		// The adapter, listeners, seek bar and player are set up only when at least one type "4"
		// entry exists.
		if (items.size()!=0){
		knowledgeAdapter = new KnowledgeLibAdapter(this, R.layout.bar_item,items);
		knowledgeList.setAdapter(knowledgeAdapter);
		knowledgeList.setOnItemClickListener(new LibItemClickListener(this));

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));

		// AudioPlayer.attach binds the seek bar and returns the controller. The selected id and
		// ready flag come from static AudioPlayer calls rather than from this activity instance.
		playbackController = AudioPlayer.attach(seekBar);
		playbackController.setOnCompletionListener(new LibPlaybackCompletionListener(this));
		selectedId = AudioPlayer.getSelectedKnowledgeId();
		autoPlayEnabled = AudioPlayer.isReady();

		// Selection order is the id AudioPlayer holds, then the saved last-read id, then the first
		// entry. For example, with AudioPlayer at 0 and a saved last-read id of 12, entry 12 is
		// selected.
		if (selectedId == 0) {
			if (LAST_READ_KNOWLEDGE.equals(readPrefs.getText())) {
				selectedId = (int) readPrefs.getTimestamp();
			} else {
				selectedId = ((ReminderEntry) items.get(0)).getId();
			}
		}
			 
		// Must be found before selectItem, because resetPlayback and updateTimeDisplay both use
		// timeText.
		timeText = (TextView) findViewById(R.id.timeText);
		// If no item matches selectedId (e.g. a sync removed it), the first item is selected.
		selectedIndex=0;
		for (int i=0; i < items.size();i++)
			if (((ReminderEntry) items.get(i)).getId() == selectedId){
				selectedIndex=i;
				break;
			}
		// Neither auto-start nor forced refresh, so loadItem loads the file only when
		// autoPlayEnabled is true.
		selectItem(selectedIndex, Boolean.valueOf(false), Boolean.valueOf(false));
		// If the player is already playing, the button shows pause and the idle flag is cleared to
		// match.
		if (playbackController.isPlaying()){
			playButton.setBackgroundResource(R.drawable.playbar_bg_pause);
			playerIdle=false;
		}
		
		}

	}
	// 同步知识库
	private void syncKnowledgeBase() {
		// Without a saved update time, epoch 0 is sent, formatted in the device time zone, so
		// every entry counts as newer.
		String after = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
		if (LAST_UPD_KNOWLEDGE_TIME.equals(updatePrefs.getText())) {
			after = sdf.format(new Date(updatePrefs.getTimestamp()));
		} else {
			after = sdf.format(0);			
		}	
		// The time is captured before the request is posted and is handed to the response handler
		// with the activity.
		Date timestamp = new Date();
		try {
			JSONObject params = buildPagedRequest(after);
			ApiClient client = ApiClient.getInstance();
			client.post(this, params, "kbs", new LibKnowledgeResponseHandler(this, timestamp));
		} catch (Exception e) {
		}
	}
	// 发送点赞
	final void sendLike(){
		try {
			// Posts only the language tag to the "like" endpoint; LibLikesResponseHandler receives
			// the response.
			JSONObject params = buildLangParams();
			ApiClient client = ApiClient.getInstance();
			client.post(this,params,"like",new LibLikesResponseHandler(this));
		} catch (Exception e) {			
		}
	}

	private JSONObject buildLangParams() throws JSONException {
		JSONObject params = new JSONObject();
		params.put("Lang", "zh-CN");
		return params;
	}
	// 停止播放
	final void pausePlayback(){
		// Unlike resetPlayback, this leaves mediaLoaded set, so a later startPlayback can resume.
		playbackController.pause();
		playerIdle=true;						
		playButton.setBackgroundResource(R.drawable.playbar_bg_play);
	}
	// 开始播放
	final void startPlayback() {
		if (mediaLoaded) {
			// The first successful start turns auto-play off here and in AudioPlayer. After that,
			// unforced selections take loadItem's no-reload branch.
			if (autoPlayEnabled) {
				autoPlayEnabled = false;
				AudioPlayer.setReady(false);
			}			
			playbackController.start();
										
			// The read flag is written to the database and mirrored on the in-memory entry, so the
			// adapter redraws it without a reload.
			knowledgeRepository.updateFlag(selectedItem.getId(), Const.KNOWLEDGE_HAVE_READ, "IsRead");
			for (int i =0; i < items.size(); i++) {
				if (selectedItem.getId() == ((ReminderEntry) items.get(i)).getId()) {
					((ReminderEntry) items.get(i)).setReadState(1);
					break;
				}
			}
			knowledgeAdapter.notifyDataSetChanged();
			playerIdle=false;
			playButton.setBackgroundResource(R.drawable.playbar_bg_pause);																	
		} else {
			// Without loaded media, the dialog appears only while the time text is visible. When
			// resetPlayback has hidden it, nothing is shown.
			if (timeText != null && timeText.getVisibility() == View.VISIBLE) {
				showInfoDialog(getString(R.string.loading_dialog_title),
						getString(R.string.loading_dialog_text));
			}
		}
	}
	// 重置播放
	private void resetPlayback() {
		// Clears mediaLoaded and hides the time text; only updateTimeDisplay makes the text
		// visible again.
		mediaLoaded = false;
		playButton.setBackgroundResource(R.drawable.playbar_bg_play);
		timeText.setVisibility(View.GONE);	
		playbackController.reset();
	}
	// 更新播放时间
	private void updateTimeDisplay() {
		// The duration is multiplied by 0 when no media is loaded, so the display reads 00:00:00.
		// For 3,725,000 ms: 3,725,000 / 3,600,000 gives 1 hour, the 125,000 remainder / 60,000
		// gives 2 minutes, and 5,000 / 1,000 gives 5 seconds, so the display reads 01:02:05.
		int millis = (playbackController.getDuration() * (mediaLoaded ? 1 : 0));
		long hour = millis / (1000 * 60 * 60);
		long min = (millis % (1000 * 60 * 60)) / (1000 * 60);
		long sec = (millis % (1000 * 60)) / 1000;

		String time = String.format("%02d", hour) + ":"
				+ String.format("%02d", min) + ":" + String.format("%02d", sec);
		timeText.setText(time);
		timeText.setVisibility(View.VISIBLE);
	}
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * Loads only if the entry is still the selected one, so a late result for another item is
	 * dropped. mediaLoaded records whether the load succeeded.
	 */
	public void onPlaybackReady(ReminderEntry entry, Boolean startNow) {
		if (selectedId == entry.getId()) {			
			mediaLoaded = playbackController.load(contentHelper.getRootPath()+entry.getFileId());
			updateTimeDisplay();
			seekBar.setProgress(0);
			if (startNow) {
				startPlayback();
			}
		}
	}
	// 字体
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context for Calligraphy so the default font set in onCreate reaches
		// inflated views.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	
	/**
	 * Same layout as showInfoDialog, but with fixed error and retry texts and a different OK
	 * listener. Any exception while building or showing the dialog is caught and ignored.
	 */
	public void showRetryDialog() {
		try {
			Dialog dlg = DialogHelper.createDialog(KnowledgeLibActivity.this, R.layout.simple_dialog);
			TextView txtTitle = (TextView) dlg.findViewById(R.id.lb_title);
			txtTitle.setText(R.string.error_dialog_title);
			TextView txtContent = (TextView) dlg.findViewById(R.id.tv_content);
			txtContent.setText(R.string.retry_dialog_text);
			Button btnOk = (Button) dlg.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new DialogDismissAltClickListener(this, dlg));
			dlg.show();			
		} catch (Exception e) {
			
		}
	}

	@Override
	public void finish() {
		// While the search panel is visible, finish closes the search overlay and restores the
		// header instead of ending the activity; a later call then finishes.
		if (searchPanel.getVisibility() == View.VISIBLE) {
			searchContainer.setVisibility(View.GONE);
			searchPanel.setVisibility(View.INVISIBLE);
			headerLayout.setBackgroundColor(getResources().getColor(R.color.dp_header_bg));
			searchToggleButton.setBackgroundResource(R.drawable.dp_search_button);
			searchPanel.setVisibility(View.INVISIBLE);
		} else {
			super.finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 99 reruns the search with the panel's current text. Other codes only reach
		// the superclass.
		if (99 == requestCode) {
			searchPanel.search(searchPanel.getSearchText());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the Calligraphy default font before the layout is inflated.
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
		.setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
		.setFontAttrId(R.attr.fontPath)
		.build());
		setContentView(R.layout.library);

		progressBar = (CircleProgressBar) findViewById(R.id.progressBar);
		downloadQueue = DownloadQueue.attach(progressBar,this);

		backButton = (Button) findViewById(R.id.btnChart);

		backButton.setOnClickListener(new LibBackClickListener(this));
		searchContainer = (FrameLayout) findViewById(R.id.search);
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		searchToggleButton = (Button) findViewById(R.id.btnSearch);
		searchToggleButton.setOnClickListener(new SearchToggleClickListener(this));
		
		TextView lbExpand = (TextView) findViewById(R.id.lbExpand);
		LinearLayout listLayout = (LinearLayout) findViewById(R.id.list);		
		LinearLayout exploreLayout = (LinearLayout) findViewById(R.id.explore);
		knowledgeList = (ListView) findViewById(R.id.lb_knowledge);
		ImageView imvExpand = (ImageView) findViewById(R.id.imvExpand);
		RelativeLayout lbFrame = (RelativeLayout) findViewById(R.id.lb_frame);

		// The expand/collapse listener receives the label, the icon and both layouts it switches
		// between.
		lbFrame.setOnClickListener(new ExpandCollapseClickListener(this, lbExpand, imvExpand, listLayout, exploreLayout));
		// "播放"按钮 点击事件
		playButton = (Button) findViewById(R.id.playButton);
		playButton.setOnClickListener(new LibPlayPauseClickListener(this));
		
		// The play, prev and next buttons must be assigned before loadKnowledgeList, since
		// selectItem and resetPlayback change their backgrounds.
		prevButton = (Button) findViewById(R.id.prevButton);
		prevButton.setOnClickListener(new PreviousPageClickListener(this));
		nextButton = (Button) findViewById(R.id.nextButton);
		nextButton.setOnClickListener(new NextPageClickListener(this));

		// Knowledge menu
		RelativeLayout lbAcronym = (RelativeLayout) findViewById(R.id.lbAcronym);
		lbAcronym.setOnClickListener(new OpenIllnessClickListener(this));
		RelativeLayout lbStory = (RelativeLayout) findViewById(R.id.lbStories);
		lbStory.setOnClickListener(new OpenPatientStoryClickListener(this));
		RelativeLayout lbFav = (RelativeLayout) findViewById(R.id.lbFav);
		lbFav.setOnClickListener(new OpenFavoriteClickListener(this));
		
		// Both settings must be read before loadKnowledgeList, which reads readPrefs and whose
		// loadItem saves it back.
		readPrefs = settingsRepository.getSetting(LAST_READ_KNOWLEDGE);
		updatePrefs = settingsRepository.getSetting(LAST_UPD_KNOWLEDGE_TIME);
		
		loadKnowledgeList();
		
		//search panel
		searchPanel = new KnowledgeSearchView(this);
		searchContainer.addView(searchPanel);
		// The panel starts GONE. finish and onKeyDown test for VISIBLE to decide whether back
		// closes search.
		searchPanel.setVisibility(View.GONE);

        // The sync runs only when checkNetworkAndShowDialog returns true; the helper is given the
        // error title and network warning texts.
        if (DialogHelper.checkNetworkAndShowDialog(this, getString(R.string.error_dialog_title), getString(R.string.network_error_warning))) {
        	syncKnowledgeBase();
        }
		PageTracker.trackPage(getApplication(),Const.START_ACTIVITY_KNOWLEDGE_LIB);
		Button btnFeed = (Button) findViewById(R.id.btnFeed);
		btnFeed.setOnClickListener(new LibFeedbackClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back while searching clears and hides the panel, shows the back button and restores the
		// header, consuming the key. Any other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && searchPanel.getVisibility() == View.VISIBLE) {
			searchPanel.hideAndClear();
			searchContainer.setVisibility(View.GONE);
			searchPanel.setVisibility(View.INVISIBLE);
			backButton.setVisibility(View.VISIBLE);
			headerLayout.setBackgroundColor(getResources().getColor(R.color.dp_header_bg));
			searchToggleButton.setBackgroundResource(R.drawable.dp_search_button);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onResume()	{
		// Brings the button in line with the player. If the player is not playing but playerIdle
		// is false, pausePlayback sets the flag and the play icon.
		if (playbackController != null) {
			if (!playbackController.isPlaying()) {
				if (!playerIdle) {
					pausePlayback();
				}
			}
		}
		super.onResume();
	}
}
