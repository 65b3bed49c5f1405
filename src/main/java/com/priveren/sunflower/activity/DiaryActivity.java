/*
 * Lists the diary notes held by NoteDao in a swipeable list that filters live on a search query
 * and sizes itself to the screen. entries holds every stored note and filteredEntries holds the
 * subset the adapter shows. searchQuery is remembered so the filter can be reapplied after a
 * reload. Each refresh follows the same order: reload entries, rebuild the filtered list and
 * adapter, then recompute the list height from entryCount and the empty-state visibility. Entries
 * are edited in DiaryEditActivity, launched for a result, and onActivityResult reloads everything
 * when it returns.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DensityUtil;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.adapter.DiaryAdapter;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.NoteDao;
import com.priveren.sunflower.model.SessionRecord;
import com.priveren.sunflower.widget.SwipeListView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DiaryActivity extends Activity implements SearchView.OnQueryTextListener {
    /**
     * The DAO is built in the field initializer with this activity as its context, so it exists
     * before onCreate runs.
     */
    private NoteDao database = new NoteDao(this);
    private ArrayList entries;
    private ArrayList filteredEntries;
    SwipeListView listView;
    private DiaryAdapter adapter;
    private Context context;
    private int screenHeight;
    private LinearLayout listLayout;
    private RelativeLayout contentLayout;
    private LinearLayout emptyLayout;
    private Button addButton;
    private TextView emptyText;
    /**
     * Kept between calls so onActivityResult can reapply the active search after the list is
     * reloaded.
     */
    private String searchQuery = "";
    private int entryCount = 0;

    /**
     * Request code passed to startActivityForResult; onActivityResult does not check it.
     */
    static final int ENTRY_UPDATE = 2;


    // Filter and return entries based on search query
    private ArrayList filter(String searchQuery) {
        // Always returns a new list, so the adapter never shares the entries list object itself.
        ArrayList newList = new ArrayList();
        if (TextUtils.isEmpty(searchQuery)) {
            for (int index = 0; index < entries.size(); index++) {
                newList.add(entries.get(index));
            }
            emptyText.setVisibility(View.GONE);
        } else {
            for (int index = 0; index < entries.size(); index++) {
                int indexTitle = ((SessionRecord) entries.get(index)).getTitle().toLowerCase().indexOf(searchQuery.toLowerCase());
                int indexBody = ((SessionRecord) entries.get(index)).getContent().toLowerCase().indexOf(searchQuery.toLowerCase());
                // indexOf gives -1 when the text is absent, so a sum above -2 means the query
                // occurs in the title or the body, ignoring case. For example, title at 3 and body
                // -1 gives 2 and the note is kept; -1 and -1 gives -2 and it is dropped.
                if (indexTitle + indexBody > -2) {
                    newList.add(entries.get(index));
                }
            }
            // The no-results text appears only when a non-empty query matches nothing; an empty
            // query always hides it.
            if (newList.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }

        return newList;
    }


    // Update note list height
    private void updateListHeight() {
        // getDimension returns pixels, so the row height is converted to dp to match screenHeight,
        // which onCreate stores in dp.
        float entryHeight = context.getResources().getDimension(R.dimen.diary_entry_height);
        float displayEntryHeight = DensityUtil.pxToDp(context, entryHeight);

        // Estimated height in dp: rows times row height plus 200. For example, 10 rows of 60 dp
        // give 800. With a 640 dp screen that exceeds the limit, so the next branch caps the list
        // at 640 - 200 = 440 dp.
        int listHeight = (int) (displayEntryHeight * entryCount) + 200;

        if (listHeight > screenHeight) {
            // Converted back to pixels because LayoutParams heights are in pixels.
            listHeight = DensityUtil.dpToPx(context, screenHeight - 200);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, listHeight);
            // New LayoutParams carry no rules, so the BELOW rule has to be added again in both
            // branches or the list would lose its place under the add button.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.list_add);
            listLayout.setLayoutParams(layoutParams);

        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.list_add);
            listLayout.setLayoutParams(layoutParams);

        }
    }


    // On edit panel launch by entry tap
    final void openEntry(AdapterView av, int position) {

        // The item comes from the adapter view, so position indexes the filtered list being shown,
        // not entries.
        SessionRecord entry = (SessionRecord) av.getItemAtPosition(position);
        Intent intent = new Intent(DiaryActivity.this, DiaryEditActivity.class);

        intent.putExtra("diary", entry);
        // The edited note comes back through onActivityResult, which reloads from the database
        // whatever the result.
        startActivityForResult(intent, ENTRY_UPDATE);

    }


    // Drop a deleted entry from the filtered list and update visibility
    private void removeEntry(int oldId) {
        // An oldId of 0 skips the filtered list and only refreshes visibility. Rows are matched on
        // getId.
        if (oldId != 0) {
            for (int index = 0; index < filteredEntries.size(); index++) {
                if (((SessionRecord) filteredEntries.get(index)).getId() == oldId) {
                    filteredEntries.remove(index);
                }
            }
            // Shows the no-results text when the removed row was the last one the current filter
            // showed.
            if (filteredEntries.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        // Whole-page state depends on all notes, not the filtered ones: with no notes at all, the
        // empty layout replaces the list, the add button hides, and the no-results text is hidden
        // too.
        if (entries.size() == 0) {
            addButton.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    // Reload entries after a delete
    public void refreshList(int oldId) {
        // refreshList reloads entries but trims filteredEntries only by id and keeps the current
        // adapter. entryCount is taken after the reload so the height matches the new total.
        listView.closeOpenedItems();
        entries = database.getAllNotes();
        removeEntry(oldId);
        entryCount = entries.size();
        updateListHeight();
    }

    // Reload the list after returning from the edit screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked. The list is rebuilt unfiltered first, and
        // then onQueryTextChange rebuilds the adapter again with the remembered query if one is
        // active.
        entries = database.getAllNotes();
        filteredEntries = filter("");
        listView.closeOpenedItems();
        adapter = new DiaryAdapter(this, R.layout.diary_note_view, filteredEntries, entries);
        listView.setAdapter(adapter);
        if (!"".equals(searchQuery)) {
            onQueryTextChange(searchQuery);
        }
        entryCount = entries.size();
        updateListHeight();
        // An id of 0 only refreshes the empty-page and add-button visibility for the reloaded
        // entries.
        removeEntry(0);

        super.onActivityResult(requestCode, resultCode, data);
    }

    // On launch
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configured before setContentView, as in the other screens, so the inflated views use
        // this font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        setContentView(R.layout.diary_layout);
        addButton = (Button) findViewById(R.id.list_add);
        contentLayout = (RelativeLayout) findViewById(R.id.diary_content_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.diary_empty_content);
        emptyText = (TextView) findViewById(R.id.diary_empty_text);

        Button close = (Button) findViewById(R.id.context_close);
        close.setOnClickListener(new DiaryCloseListener(this));

        // Stored for updateListHeight, which needs a Context for resource and density lookups.
        context = this;

        // get screen height in dp
        listLayout = (LinearLayout) findViewById(R.id.list_layout);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // getSize reports pixels, so the height is converted to dp to be compared with the dp list
        // height in updateListHeight.
        screenHeight = size.y;
        screenHeight = DensityUtil.pxToDp(this, screenHeight);


        Button addNote = (Button) findViewById(R.id.diary_add_note);
        addNote.setOnClickListener(new DiaryEditLaunchListener(this));
        addButton.setOnClickListener(new DiaryEditLaunchListener(this));

        listView = (SwipeListView) findViewById(R.id.listing);

        SearchView searchView = (SearchView) findViewById(R.id.list_query);

        // set search bar hint icon and close button
        try {
            // These are private SearchView fields read by reflection. getDeclaredField looks only
            // at the exact runtime class, and any failure falls through to the catch below.
            Field searchButtonField = searchView.getClass().getDeclaredField("mCloseButton");
            searchButtonField.setAccessible(true);
            ImageView closeBtnImage = (ImageView) searchButtonField.get(searchView);
            closeBtnImage.setImageResource(R.drawable.diary_icon_search_close);

            Field magField = searchView.getClass().getDeclaredField("mSearchHintIcon");
            magField.setAccessible(true);
            ImageView magImage = (ImageView) magField.get(searchView);
            magImage.setImageResource(R.drawable.diary_icon_search_mag_white);

            Field searchPlateField = searchView.getClass().getDeclaredField("mSearchPlate");
            searchPlateField.setAccessible(true);
            View searchPlateView = (View) searchPlateField.get(searchView);
            searchPlateView.setBackgroundColor(getResources().getColor(R.color.lilly_white));

        } catch (Exception e) {
            // keep the default search bar look if the private fields are missing
        }

        // set search bar colours
        int searchTextId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);

        // The platform's search text view is found by name through getIdentifier. The same view is
        // fetched twice below, once as a TextView for colours and once as an AutoCompleteTextView
        // for size.
        TextView searchText = (TextView) searchView.findViewById(searchTextId);
        searchText.setTextColor(this.getResources()
                .getColor(R.color.lilly_red));
        searchText.setHintTextColor(this.getResources()
                .getColor(R.color.search_hint_text));
        AutoCompleteTextView search_text = (AutoCompleteTextView) searchView.findViewById(searchTextId);
        search_text
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.diary_search_text_size));

        searchView.setOnQueryTextListener(this);

        // Entries must be loaded before removeEntry and filter run, since both read the entries
        // list.
        entries = database.getAllNotes();
        removeEntry(0);

        filteredEntries = filter("");

        // The adapter receives both the shown list and the full list.
        adapter = new DiaryAdapter(this, R.layout.diary_note_view, filteredEntries, entries);

        listView.setAdapter(adapter);


        listView.setSwipeListViewListener(new DiaryEntryOpenListener(this));

        // entryCount is set from all notes, not the filtered ones, so the height reflects every
        // stored note.
        entryCount = entries.size();
        updateListHeight();

        // track page
        PageTracker.trackPage(this.getApplication(), Const.START_ACTIVITY_DIARY);

        Button dialogTest = (Button) findViewById(R.id.diary_dialog_test);
        dialogTest.setOnClickListener(new DiaryDialogClickListener(this));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.diary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Filter on content change
    @Override
    public boolean onQueryTextChange(String newText) {
        // Stores the query so a later reload can reapply it. Returning false leaves the
        // SearchView's default handling in place.
        searchQuery = newText;

        filteredEntries = filter(newText);
        listView.closeOpenedItems();
        // A fresh adapter is set on every keystroke, and open swipe rows are closed before the
        // swap.
        adapter = new DiaryAdapter(this, R.layout.diary_note_view, filteredEntries, entries);
        listView.setAdapter(adapter);
        return false;
    }

    // Query submit
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled; filtering already happened as the text
        // changed.
        return true;
    }
}
