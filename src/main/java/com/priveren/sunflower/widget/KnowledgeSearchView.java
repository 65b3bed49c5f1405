/*
 * Builds a search overlay for articles: it inflates layout_search into itself and runs a new
 * search on every query text change. Each search asks ArticleDao to filter the Title and Excerpt
 * columns by the text, then shows the hits in a list or shows an empty-result label. Tapping a hit
 * marks it read and opens KnowledgeDetailActivity for a result. Dragging the result list hides the
 * keyboard, touches on the overlay itself are consumed, and Enter key events are swallowed.
 */
package com.priveren.sunflower.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.activity.KnowledgeDetailActivity;
import com.priveren.sunflower.adapter.KnowledgeAdapter;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ArticleDao;
import com.priveren.sunflower.model.ReminderEntry;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class KnowledgeSearchView extends RelativeLayout implements
		AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

	/**
	 * Package-private so HideKeyboardTouchListener can read its window token.
	 */
	SearchView searchView;
	private ListView listView;
	private TextView emptyView;
	/**
	 * onItemClick casts this to Activity, so the view must be built with an Activity context.
	 */
	private Context context = null;
	private String searchText;
	private ArticleDao knowledgeDao;
	private LinearLayout resultContainer;

	public KnowledgeSearchView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.layout_search, this, true);
		this.context = context;
		knowledgeDao = new ArticleDao(context);
		// Must run after the inflate above, since every findViewById here looks up children of
		// layout_search.
		initViews();
	}

	private void initViews() {
		searchView = (SearchView) findViewById(R.id.knowledge_search);
		searchView.setOnQueryTextListener(this);
		listView = (ListView) findViewById(R.id.lv_search_result);
		emptyView = (TextView) findViewById(R.id.main_no_search_result);
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		resultContainer = (LinearLayout)findViewById(R.id.container_search_result);
		listView.setOnItemClickListener(this);
		listView.setOnTouchListener(new HideKeyboardTouchListener(this));
		// Set on the whole overlay so touches on its empty areas count as handled by it.
		this.setOnTouchListener(new ConsumeTouchListener(this));
		
		// 设置SearchView自定义背景
		try {
			// These are private SearchView fields read by name; if any lookup fails, the exception
			// skips the remaining styling in this block, while icons already set stay applied.
			Field field = searchView.getClass().getDeclaredField("mCloseButton");
			field.setAccessible(true);
			ImageView imgClose = (ImageView) field.get(searchView);
			imgClose.setImageResource(R.drawable.clear_search_selector);
			field = searchView.getClass().getDeclaredField("mSearchHintIcon");
			field.setAccessible(true);
			ImageView imgIcon = (ImageView) field.get(searchView);
			imgIcon.setImageResource(R.drawable.search_search_selector);
			field = searchView.getClass().getDeclaredField("mSearchPlate");
			field.setAccessible(true);
			View searchBackground = (View) field.get(searchView);
			searchBackground.setBackgroundColor(getResources().getColor(
					R.color.search_background));
		} catch (Exception e) {
			// 忽略：内部字段不可用时保持默认样式
		}
		// The text field inside SearchView has no id in the public R class, so its framework id is
		// resolved by name at runtime.
		int id = searchView.getContext().getResources()
				.getIdentifier("android:id/search_src_text", null, null);
		// 设置输入框提示文字样式
		TextView textView = (TextView) searchView.findViewById(id);
		textView.setTextColor(getResources().getColor(R.color.black));
		textView.setHintTextColor(getResources().getColor(R.color.gray_font));
		// 设置输入框内文字样式
		AutoCompleteTextView searchEditText = (AutoCompleteTextView) searchView
				.findViewById(id);
		// COMPLEX_UNIT_PX, so the pixel size from getDimensionPixelSize is applied without being
		// scaled again.
		searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.search_text_size));
	}

	public void hideAndClear() {
		this.setVisibility(View.GONE);
		// Only non-empty queries are reset; false sets the empty text without submitting it.
		if (!TextUtils.isEmpty(searchView.getQuery())) {
			searchView.setQuery("", false);
		}
	}

	public void search(String searchText) {
		// A null or empty query hides both the list and the empty label and makes the container
		// transparent, so nothing of the result area shows.
		if (TextUtils.isEmpty(searchText)) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			resultContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
		} else {
			resultContainer.setBackgroundColor(getResources().getColor(R.color.white));
			// The same text is passed as the value for both the Title and the Excerpt column.
			ArrayList<ReminderEntry> filteredList = knowledgeDao
					.getArticlesFiltered("Title", searchText, "Excerpt",
							searchText);
			// For example, a query matching no article shows the "no result" label and hides the
			// list.
			if (filteredList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				// A fresh adapter is built for each query, replacing the previous result list.
				KnowledgeAdapter adapter = new KnowledgeAdapter(context,
						R.layout.tag_knowledge, filteredList);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Enter key events, both down and up, are returned as handled without calling super, so no
	 * child of this view ever receives them.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// 拦截ENTER事件
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			return true;
		} else {
			return super.dispatchKeyEvent(keyEvent);
		}
	}

	public String getSearchText() {
		// Holds the latest text from onQueryTextChange; null until the first change.
		return searchText;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ReminderEntry knowledgeItem = (ReminderEntry) parent
				.getItemAtPosition(position);

		// Mark the item as read
		knowledgeDao.updateFlag(knowledgeItem.getId(), Const.KNOWLEDGE_HAVE_READ, "IsRead");
		// putExtra with an object compiles only if ReminderEntry is Serializable or Parcelable.
		Intent intent = new Intent(context, KnowledgeDetailActivity.class);
		intent.putExtra("knowledge", knowledgeItem);
		((Activity) context).startActivityForResult(intent, 99);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Stored before searching so getSearchText matches the results on screen.
		searchText = newText;
		search(newText);
		// false lets SearchView still perform its default action of showing any suggestions.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning true marks the submit as handled, so SearchView skips its default search
		// action. The list shows only when the query found something.
		if (emptyView.getVisibility() != View.VISIBLE) {
			listView.setVisibility(View.VISIBLE);
		}
		return true;
	}

}
