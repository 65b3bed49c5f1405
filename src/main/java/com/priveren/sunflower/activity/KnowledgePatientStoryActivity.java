/*
 * Lists the locally stored entries whose Type is "5" and opens each one in
 * KnowledgeDetailActivity. openStoryDetail remembers the tapped position and marks the entry read,
 * then starts the detail screen with request code 0. onActivityResult copies the returned agree,
 * favorite and like-count values onto the entry at that remembered position. A KnowledgeSearchView
 * sits in a hidden container, and both finish and the back key close it first when it is visible.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.adapter.ItemAdapter;
import com.priveren.sunflower.dao.ArticleDao;
import com.priveren.sunflower.model.ReminderEntry;
import com.priveren.sunflower.widget.KnowledgeSearchView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class KnowledgePatientStoryActivity extends Activity {
	KnowledgeSearchView searchPanel;
	
	private ArticleDao repository = new ArticleDao(this);
	/**
	 * Position of the last opened entry; onActivityResult finds the entry to update through it.
	 */
	private int selectedPosition;
	private ListView storyList;
	Button searchToggleButton;
	Button backButton;
	FrameLayout searchContainer;
	RelativeLayout headerLayout;
	
	final void openStoryDetail(AdapterView parent, int position) {
		// Set before the detail screen starts, because the result handler looks the entry up by
		// this position. The read flag is written to the database first.
		this.selectedPosition = position;
		ReminderEntry entry = (ReminderEntry) parent.getItemAtPosition(position);
		repository.updateFlag(entry.getId(), Const.KNOWLEDGE_HAVE_READ, "IsRead");
		
		Intent i = new Intent(this, KnowledgeDetailActivity.class);
		i.putExtra("knowledge", entry);
		// Request code 0 is the one onActivityResult matches to copy the results back.
		startActivityForResult(i, 0);		
	}
	
	// 字体
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context for Calligraphy so the default font reaches inflated views.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	
	@Override
	public void finish() {
		// With search showing, finish only clears and hides the panel and restores the header and
		// back button; the activity ends on a later call.
		if (searchPanel.getVisibility() == View.VISIBLE) {
			searchPanel.hideAndClear();
			searchContainer.setVisibility(View.GONE);
			searchPanel.setVisibility(View.INVISIBLE);			
			headerLayout.setBackgroundColor(getResources().getColor(R.color.dp_header_bg));
			backButton.setVisibility(View.VISIBLE);
			searchToggleButton.setBackgroundResource(R.drawable.dp_search_button);
		} else {
			super.finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 99 reruns the search with the current text.
		if (99 == requestCode) {
			searchPanel.search(searchPanel.getSearchText());
		} else if (requestCode == 0) {
			// For code 0 the result intent must carry extras. Bundle getInt and getLong return 0
			// for a missing key, so an absent value sets that state to 0. The entry held by the
			// adapter is changed in place.
			int agree = data.getExtras().getInt("agreeResult");
			int favorite = data.getExtras().getInt("favResult");
			long count = data.getExtras().getLong("agreeCount");
			ReminderEntry entry = (ReminderEntry) storyList.getItemAtPosition(this.selectedPosition);
			entry.setAgreeState(agree);
			entry.setFavState(favorite);
			entry.setLikeCount(Long.valueOf(count));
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
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
		.setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
		.setFontAttrId(R.attr.fontPath)
		.build());
		setContentView(R.layout.patientstory);
		
		backButton = (Button) findViewById(R.id.btnChart);

		backButton.setOnClickListener(new PatientStoryBackClickListener(this));
		searchContainer = (FrameLayout) findViewById(R.id.search);
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		searchToggleButton = (Button) findViewById(R.id.btnSearch);
		searchToggleButton.setOnClickListener(new PatientStorySearchToggleClickListener(this));
	
		storyList = (ListView) findViewById(R.id.lb_stories);
		// Only entries whose Type is "5" are listed.
		ArrayList items = repository.getArticles("Type","5");
        ItemAdapter adapter = new ItemAdapter(this, R.layout.bar_item,items);	
		storyList.setAdapter(adapter);		
		storyList.setOnItemClickListener(new PatientStoryItemClickListener(this));
		
		//search panel
		searchPanel = new KnowledgeSearchView(this);
		searchContainer.addView(searchPanel);
		// The panel starts GONE; finish and onKeyDown check it for VISIBLE.
		searchPanel.setVisibility(View.GONE);
		PageTracker.trackPage(getApplication(),Const.START_ACTIVITY_KNOWLEDGE_PATIENT_STORY);
	}

	//Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.patientstory, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=false;
		// Back while searching closes the panel the same way finish does and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && searchPanel.getVisibility() == View.VISIBLE) {
			searchPanel.hideAndClear();
			searchContainer.setVisibility(View.GONE);
			searchPanel.setVisibility(View.INVISIBLE);
			headerLayout.setBackgroundColor(getResources().getColor(R.color.dp_header_bg));
			backButton.setVisibility(View.VISIBLE);
			searchToggleButton.setBackgroundResource(R.drawable.dp_search_button);
			handled=true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return	handled; 		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action. Other items go to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
