/*
 * Lists the articles marked as favourites, filters them by a search field, and keeps the list in
 * step with changes made on the detail screen. onCreate loads favorites once from ArticleDao where
 * IsFav is 1, builds filtered with searchFavorites, and shows it in a SwipeListView through
 * FavoriteAdapter, which also receives favorites. Each query change rebuilds filtered and a new
 * adapter. Opening a row starts KnowledgeDetailActivity with request code 0 and remembers the row;
 * onActivityResult then removes the entry if it is no longer a favourite, or copies its new like
 * state. removeFavorite(0) is the shared check that switches to the empty state once favorites is
 * empty.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.adapter.FavoriteAdapter;
import com.priveren.sunflower.dao.ArticleDao;
import com.priveren.sunflower.model.ReminderEntry;
import com.priveren.sunflower.widget.SwipeListView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class KnowledgeFavoriteActivity extends Activity implements SearchView.OnQueryTextListener {

	/**
	 * favorites is every favourite loaded in onCreate; filtered is the subset that matches the
	 * current query and is the list the adapter shows.
	 */
	private ArrayList favorites;
	private ArrayList filtered;
	private FavoriteAdapter adapter;
	SwipeListView listView;
	/**
	 * Row index in filtered of the entry opened in the detail screen, read back in
	 * onActivityResult.
	 */
	private int selectedPosition;
	private TextView emptyView;
	private RelativeLayout emptyLayout;
	private Button clearButton;
	private TextView noResultView;

	/**
	 * An empty match copies every favourite. Otherwise an entry is kept when the title or
	 * getExcerpt() contains the match, ignoring case. noResultView is looked up again on every
	 * call.
	 */
	private ArrayList searchFavorites(String match) {
		noResultView = (TextView) findViewById(R.id.knowledge_favorite_no_result);
		ArrayList searched = new ArrayList();

		if (TextUtils.isEmpty(match)) {
			for (int i = 0; i < favorites.size(); i++)
				searched.add(favorites.get(i));

			noResultView.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < favorites.size(); i++) {
				int tIndex = ((ReminderEntry) favorites.get(i)).getTitle()
						.toLowerCase().indexOf(match.toLowerCase());
				int sIndex = ((ReminderEntry) favorites.get(i)).getExcerpt()
						.toLowerCase().indexOf(match.toLowerCase());

				// Only a miss on both sides gives -1 + -1 = -2. A title miss (-1) with an excerpt
				// hit at 3 sums to 2 and is kept.
				if (tIndex + sIndex > -2)
					searched.add(favorites.get(i));
			}

			// The no-result label appears only for a non-empty query with no matches; an empty
			// query hides it even when there are no favourites.
			if (searched.size() == 0)
				noResultView.setVisibility(View.VISIBLE);
			else
				noResultView.setVisibility(View.GONE);
		}

		return searched;
	}

	/**
	 * Request code 0 is the only one for which onActivityResult changes the lists.
	 */
	final void openDetail(AdapterView view, int position) {
		ReminderEntry favorite = (ReminderEntry) view
				.getItemAtPosition(position);

		Intent intent = new Intent(this, KnowledgeDetailActivity.class);
		intent.putExtra("knowledge", favorite);
		selectedPosition = position;
		this.startActivityForResult(intent, 0);
	}

	/**
	 * An id of 0 only runs the emptiness check below. A non-zero id drops matching entries from
	 * filtered, shows the no-result label if filtered empties, and leaves favorites as it is.
	 */
	private void removeFavorite(int id) {
		if (id != 0) {
			for (int i = 0; i < filtered.size(); i++) {
				if (((ReminderEntry) filtered.get(i)).getId() == id)
					filtered.remove(i);
			}

			if (filtered.size() == 0)
				noResultView.setVisibility(View.VISIBLE);
		}

		// When favorites is empty the empty message is shown, and the clear button, emptyLayout
		// and no-result label are hidden, so only the empty message remains.
		if (favorites.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			noResultView.setVisibility(View.GONE);
		}
	}

	/**
	 * Closes any swiped-open row before the list changes.
	 */
	public void onFavoriteRemoved(int favoriteId) {
		listView.closeOpenedItems();
		removeFavorite(favoriteId);
	}

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The entry at the remembered position is read before any change, and its id is used to
		// find the same entry in both lists. The extras are read before the request code is
		// checked, so data must carry them.
		ReminderEntry favorite = (ReminderEntry) listView
				.getItemAtPosition(selectedPosition);
		int agreeState = data.getExtras().getInt("agreeResult");
		int favState = data.getExtras().getInt("favResult");
		long agreeCount = data.getExtras().getLong("agreeCount");

		if (requestCode == 0) {
			if (favState == 0) { // As long as not favorite, click from
									// favorite page will always be unfavorite
				filtered.remove(selectedPosition);

				if (filtered.size() == 0)
					noResultView.setVisibility(View.VISIBLE);

				// favorites is searched by id because its indexes differ from those in filtered
				// once a query is active.
				for (int i = 0; i < favorites.size(); i++) {
					if (((ReminderEntry) favorites.get(i)).getId() == favorite
							.getId()) {
						favorites.remove(i);
						// invoke to check if empty
						removeFavorite(0);
						break;
					}
				}
			} else {
				// Still a favourite: only the agree state and like count are copied, and only into
				// the matching entry of filtered.
				for (int i = 0; i < filtered.size(); i++) {
					if (((ReminderEntry) filtered.get(i)).getId() == favorite
							.getId()) {
						((ReminderEntry) filtered.get(i))
								.setAgreeState(agreeState);
						((ReminderEntry) filtered.get(i))
								.setLikeCount(agreeCount);
						break;
					}
				}
			}

			// Both branches end by redrawing the list and closing any open row.
			adapter.notifyDataSetChanged();
			listView.closeOpenedItems();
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

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
                .setFontAttrId(R.attr.fontPath).build());
		setContentView(R.layout.activity_knowledge_favorite);
		clearButton = (Button) findViewById(R.id.knowledge_favorite_clear_all);
		emptyLayout = (RelativeLayout) findViewById(R.id.knowledge_favorite_empty_layout);
		Button backButton = (Button) findViewById(R.id.knowledge_detail_back_button);
		backButton.setOnClickListener(new KnowledgeFavoriteBackClickListener(this));

		SearchView searchView = (SearchView) this
				.findViewById(R.id.knowledge_favorite_search_view);

		// change search view style
		try {
			// The style changes reach private SearchView fields by reflection; one missing field
			// stops the remaining steps in this block, and the exception is ignored, so the
			// default look stays for those parts.
			java.lang.reflect.Field closeButtonField = searchView.getClass()
					.getDeclaredField("mCloseButton");
			closeButtonField.setAccessible(true);

			ImageView closeButton = (ImageView) closeButtonField.get(searchView);
			closeButton.setImageResource(R.drawable.search_cancel);

			java.lang.reflect.Field hintIconField = searchView.getClass()
					.getDeclaredField("mSearchHintIcon");
			hintIconField.setAccessible(true);

			ImageView hintIcon = (ImageView) hintIconField
					.get(searchView);
			hintIcon.setImageResource(R.drawable.search_glass);

			java.lang.reflect.Field searchBackgroundField = searchView
					.getClass().getDeclaredField("mSearchPlate");
			searchBackgroundField.setAccessible(true);

			View searchBackground = (View) searchBackgroundField
					.get(searchView);
			searchBackground.setBackgroundColor(this.getResources().getColor(R.color.transparent));
		} catch (Exception ex) {
			// Ignore failure here.
		}

		// change search view style
		int searchTextId = searchView.getContext().getResources()
				.getIdentifier("android:id/search_src_text", null, null);
		// The query text field is found through the framework id android:id/search_src_text and
		// styled twice through that id, once as a TextView for colours and once as an
		// AutoCompleteTextView for a pixel text size.
		TextView textView = (TextView) searchView.findViewById(searchTextId);
		textView.setTextColor(this.getResources().getColor(R.color.blue_green));
		textView.setHintTextColor(getResources().getColor(
				R.color.greyish));
		AutoCompleteTextView searchText = (AutoCompleteTextView) searchView
				.findViewById(searchTextId);
		searchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources()
				.getDimensionPixelSize(R.dimen.very_small_text_size));
		searchView.setOnQueryTextListener(this);

		listView = (SwipeListView) findViewById(R.id.knowledge_favorite_list);

		ArticleDao favoriteDao = new ArticleDao(this);
		// Loaded once; later removals edit this in-memory list rather than reloading it.
		favorites = favoriteDao.getArticles("IsFav", "1");

		// An empty query copies every favourite, so filtered starts as a full copy; this call also
		// looks up noResultView, which removeFavorite below relies on.
		filtered = searchFavorites("");
		adapter = new FavoriteAdapter(this, R.layout.activity_knowledge_item,
				filtered, favorites);
		listView.setAdapter(adapter);
		listView.setSwipeListViewListener(new KnowledgeFavoriteItemOpenListener(this));

		// emptyView, clearButton, emptyLayout and noResultView must all be looked up before
		// removeFavorite(0) runs, since it sets their visibility.
		emptyView = (TextView) findViewById(R.id.knowledge_favorite_empty);
		removeFavorite(0);// check if empty
		PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_KNOWLEDGE_FAVORITE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.knowledge_favorite, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_knowledge_share) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Every keystroke re-filters from the full favorites list and installs a new adapter;
		// returning false lets the SearchView do its default handling.
		listView.closeOpenedItems();
		filtered = searchFavorites(query);
		adapter = new FavoriteAdapter(this, R.layout.activity_knowledge_item, filtered, favorites);
		listView.setAdapter(adapter);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning true marks the submit as handled, so the SearchView takes no further action;
		// filtering already happens on each change.
		return true;
	}
}
