/*
 * Shows four lists of articles read from ArticleDao by "Type" values 0, 3, 1 and 2, each inside
 * its own category panel, with a search view layered over them in a container. Tapping an article
 * marks it read in the store and opens KnowledgeDetailActivity for a result. The agree, favourite
 * and count values it returns are then written back into the matching in-memory entry, and that
 * list's adapter is refreshed. The entry is found by position for request codes 0 to 3, or by id
 * after a search with code 99. Finishing or pressing back first closes an open search, and only a
 * second press leaves the screen.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.adapter.KnowledgeAdapter;
import com.priveren.sunflower.dao.ArticleDao;
import com.priveren.sunflower.model.ReminderEntry;
import com.priveren.sunflower.widget.KnowledgeSearchView;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class KnowledgeIllnessActivity extends Activity
{

    Button searchToggleButton;
    Button backButton;
    /**
     * Lists, adapters, panels and icons are paired by suffix: suffix 0 holds articles of Type 0, 3
     * holds Type 3, 1 holds Type 1 and 2 holds Type 2.
     */
    private ListView knowledgeList0;
    private ListView knowledgeList3;
    private ListView knowledgeList1;
    ListView knowledgeList2;
    LinearLayout topLayout;
    LinearLayout midPanel;
    LinearLayout lowerPanel;
    LinearLayout bottomPanel;
    private KnowledgeAdapter knowledgeAdapter0;
    private KnowledgeAdapter knowledgeAdapter3;
    private KnowledgeAdapter knowledgeAdapter1;
    private KnowledgeAdapter knowledgeAdapter2;

    private LinearLayout categoryPanel0;
    private LinearLayout categoryPanel3;
    private LinearLayout categoryPanel1;
    private LinearLayout categoryPanel2;

    ImageView categoryIcon0;
    ImageView categoryIcon3;
    ImageView categoryIcon1;
    ImageView categoryIcon2;
    KnowledgeSearchView searchPanel;

    /**
     * Written by openKnowledgeDetail and read back in onActivityResult for request codes 0 to 3,
     * so it always refers to the most recent tap before the detail screen returned.
     */
    private int clickedPosition;
    /**
     * Hosts searchPanel; it is hidden with GONE whenever the search closes.
     */
    FrameLayout searchContainer;
    RelativeLayout rootLayout;

    /**
     * Built at construction with this activity, then used in onCreate to load each Type and in
     * openKnowledgeDetail to set the read flag.
     */
    private ArticleDao knowledgeStore = new ArticleDao(this);
    int selectedIndex = -1;

    @Override protected void attachBaseContext(final Context newBase)
    {
        // Wrapping the base context lets inflated views pick up the default font configured in
        // onCreate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override public void finish()
    {
        // When the search panel is open, a finish request only closes the search and restores the
        // header. The panel ends INVISIBLE rather than VISIBLE, so the next finish reaches
        // super.finish().
        if (searchPanel.getVisibility() == View.VISIBLE)
        {
            // Same closing steps as the back-key path in onKeyDown; keep the two in step when
            // changing either.
            searchPanel.hideAndClear();
            searchContainer.setVisibility(View.GONE);
            searchPanel.setVisibility(android.view.View.INVISIBLE);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.Transparent));
            backButton.setVisibility(View.VISIBLE);
            searchToggleButton.setBackgroundResource(R.drawable.lilly_sunflower_action_search);
        }
        else
        {
            super.finish();
        }
    }

    /**
     * tap back button on the keyboard to hide search view
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key so the activity stays open. Any other key, or back
        // with the search closed, goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && searchPanel.getVisibility() == View.VISIBLE)
        {
            searchPanel.hideAndClear();
            searchContainer.setVisibility(View.GONE);
            searchPanel.setVisibility(android.view.View.INVISIBLE);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.Transparent));
            backButton.setVisibility(View.VISIBLE);
            searchToggleButton.setBackgroundResource(R.drawable.lilly_sunflower_action_search);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The settings item is reported as handled without further action; any other item falls
        // through to the default handling.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Sets the default font and its attribute before setContentView, because the font is
        // applied while the layout is inflated.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build());
        setContentView(R.layout.activity_knowledge_illness);

        categoryPanel0 = (LinearLayout) findViewById(R.id.category_panel_0);
        categoryPanel3 = (LinearLayout) findViewById(R.id.category_panel_3);
        categoryPanel1 = (LinearLayout) findViewById(R.id.category_panel_1);
        categoryPanel2 = (LinearLayout) findViewById(R.id.category_panel_2);

        knowledgeList0 = (ListView) findViewById(R.id.knowledge_list_0);
        knowledgeList3 = (ListView) findViewById(R.id.knowledge_list_3);
        knowledgeList1 = (ListView) findViewById(R.id.knowledge_list_1);
        knowledgeList2 = (ListView) findViewById(R.id.knowledge_list_2);

        topLayout = (LinearLayout) findViewById(R.id.top_panel);
        midPanel = (LinearLayout) findViewById(R.id.mid_panel);
        lowerPanel = (LinearLayout) findViewById(R.id.lower_panel);
        bottomPanel = (LinearLayout) findViewById(R.id.bottom_panel);

        categoryIcon0 = (ImageView) findViewById(R.id.category_icon_0);
        categoryIcon3 = (ImageView) findViewById(R.id.category_icon_3);
        categoryIcon1 = (ImageView) findViewById(R.id.category_icon_1);
        categoryIcon2 = (ImageView) findViewById(R.id.category_icon_2);

        backButton = (Button) findViewById(R.id.btn_B_right);
        // backButton is hidden while the search is open and made visible again when the
        // search closes.
        backButton.setOnClickListener(new KnowledgeIllnessBackClickListener(this));
        searchContainer = (FrameLayout) findViewById(R.id.search_container);
        rootLayout = (RelativeLayout) findViewById(R.id.content);
        searchToggleButton =
            (Button) findViewById(R.id.knowledge_action_toggle_search);
        searchToggleButton.setOnClickListener(new KnowledgeIllnessSearchToggleClickListener(this));

        // Each Type is queried once here; the adapters hold these lists, and later updates change
        // their entries in place.
        ArrayList<ReminderEntry> type0 = knowledgeStore.getArticles("Type", "0");
        knowledgeAdapter0 = new KnowledgeAdapter(this, R.layout.list_article, type0);

        ArrayList<ReminderEntry> type3 = knowledgeStore.getArticles("Type", "3");
        knowledgeAdapter3 = new KnowledgeAdapter(this, R.layout.list_article, type3);

        ArrayList<ReminderEntry> type1 = knowledgeStore.getArticles("Type", "1");
        knowledgeAdapter1 = new KnowledgeAdapter(this, R.layout.list_article, type1);

        ArrayList<ReminderEntry> type2 = knowledgeStore.getArticles("Type", "2");
        knowledgeAdapter2 = new KnowledgeAdapter(this, R.layout.list_article, type2);

        knowledgeList0.setAdapter(knowledgeAdapter0);
        knowledgeList3.setAdapter(knowledgeAdapter3);
        knowledgeList1.setAdapter(knowledgeAdapter1);
        knowledgeList2.setAdapter(knowledgeAdapter2);

        // For Types 0, 3 and 1, an empty result hides the list and shows that category's
        // get-started layout. For example, zero Type 3 articles leave knowledgeList3 GONE and
        // get_started_layout_3 VISIBLE.
        if (type0.size() > 0)
        {
            knowledgeList0.setVisibility(View.VISIBLE);
            findViewById(R.id.get_started_layout_0).setVisibility(View.GONE);
        }
        else
        {
            knowledgeList0.setVisibility(View.GONE);
            findViewById(R.id.get_started_layout_0).setVisibility(View.VISIBLE);
        }
        if (type3.size() > 0)
        {
            knowledgeList3.setVisibility(View.VISIBLE);
            findViewById(R.id.get_started_layout_3).setVisibility(View.GONE);
        }
        else
        {
            knowledgeList3.setVisibility(View.GONE);
            findViewById(R.id.get_started_layout_3).setVisibility(View.VISIBLE);
        }
        if (type1.size() > 0)
        {
            knowledgeList1.setVisibility(View.VISIBLE);
            findViewById(R.id.get_started_layout_1).setVisibility(View.GONE);
        }
        else
        {
            knowledgeList1.setVisibility(View.GONE);
            findViewById(R.id.get_started_layout_1).setVisibility(View.VISIBLE);
        }
        // Each of the first three panels gets its own tab listener. The Type 2 listener goes on an
        // icon view instead and is given the Type 2 list.
        categoryPanel0.setOnClickListener(new KnowledgeIllnessTabClickListener(this));
        categoryPanel3.setOnClickListener(new KnowledgeIllnessTabOneClickListener(this));
        categoryPanel1.setOnClickListener(new KnowledgeIllnessTabTwoClickListener(this));
        findViewById(R.id.category_2_icon_3).setOnClickListener(
            new KnowledgeIllnessTabThreeClickListener(this, type2));
        // Each list gets its own item listener, and the request code each one passes to
        // openKnowledgeDetail decides which list onActivityResult updates.
        knowledgeList0.setOnItemClickListener(new IllnessTabClick0(this));
        knowledgeList3.setOnItemClickListener(new IllnessTabClick1(this));
        knowledgeList1.setOnItemClickListener(new IllnessTabClick2(this));
        knowledgeList2.setOnItemClickListener(new KnowledgeIllnessItemClickListener(this));

        //Insert search panel to layout
        searchPanel = new KnowledgeSearchView(this);
        // finish and onKeyDown read searchPanel's visibility, so it has to be created and added
        // here before either can run; it starts GONE.
        searchContainer.addView(searchPanel);
        searchPanel.setVisibility(android.view.View.GONE);
        // Reports this screen to PageTracker under the START_ACTIVITY_KNOWLEDGE_ILLNESS constant.
        PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_KNOWLEDGE_ILLNESS);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_knowledge, menu);
        return true;
    }

    /**
     * Places categoryPanel3 below categoryPanel0 and drops any ABOVE rule so the two rules do not
     * conflict; hideMidPanel sets the opposite arrangement.
     */
    final void anchorCategoryPanel3Below()
    {
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) categoryPanel3.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.category_panel_0);
        // Changing the params object alone does not relayout the view, which is why
        // setLayoutParams is called afterwards.
        params.removeRule(RelativeLayout.ABOVE);
        categoryPanel3.setLayoutParams(params);
    }

    /**
     * Hides the mid panel and pins categoryPanel3 above categoryPanel1 instead of below
     * categoryPanel0, so the panel moves down next to the following category.
     */
    final void hideMidPanel()
    {
        midPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) categoryPanel3.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, R.id.category_panel_1);
        params.removeRule(RelativeLayout.BELOW);
        categoryPanel3.setLayoutParams(params);
    }

    /**
     * Places categoryPanel1 below categoryPanel3 and clears ABOVE; hideLowerPanel reverses this.
     */
    final void anchorCategoryPanel1Below()
    {
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) categoryPanel1.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.category_panel_3);
        params.removeRule(RelativeLayout.ABOVE);
        categoryPanel1.setLayoutParams(params);
    }

    /**
     * Hides the lower panel and pins categoryPanel1 above categoryPanel2, clearing its BELOW rule.
     */
    final void hideLowerPanel()
    {
        lowerPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) categoryPanel1.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, R.id.category_panel_2);
        params.removeRule(RelativeLayout.BELOW);
        categoryPanel1.setLayoutParams(params);
    }

    /**
     * Adds only a BELOW rule for categoryPanel2; no ABOVE rule is touched here.
     */
    final void anchorCategoryPanel2Below()
    {
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) categoryPanel2.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.category_panel_1);
        categoryPanel2.setLayoutParams(params);
    }

    /**
     * Hides the Type 2 list and the bottom panel, then drops categoryPanel2's BELOW rule so it no
     * longer follows categoryPanel1.
     */
    final void hideBottomPanels()
    {
        knowledgeList2.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) categoryPanel2.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        categoryPanel2.setLayoutParams(params);
    }

    /**
     * Takes a value in dp and sets it as the bottom margin of panels 0, 3 and 1; categoryPanel2 is
     * left unchanged.
     */
    final void setPanelBottomMargins(int pixels)
    {
        Resources r = getResources();
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so the margin is 5 px.
        int px =
            (int) (pixels * r.getDisplayMetrics().density + 0.5f); //convert from dp to pixels

        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) categoryPanel0.getLayoutParams();
        params.bottomMargin = px;
        categoryPanel0.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) categoryPanel3.getLayoutParams();
        params.bottomMargin = px;
        categoryPanel3.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) categoryPanel1.getLayoutParams();
        params.bottomMargin = px;
        categoryPanel1.setLayoutParams(params);
    }

    /**
     * Stores the detail screen's agree result, favourite result and agree count in the entry's
     * agree state, fav state and like count fields. Read state is always set to 1.
     */
    private void updateKnowledgeItem(ReminderEntry knowledgeItem, int agreeResult, int favResult,
        long agreeCount)
    {
        knowledgeItem.setAgreeState(agreeResult);
        knowledgeItem.setFavState(favResult);
        knowledgeItem.setLikeCount(agreeCount);
        knowledgeItem.setReadState(1);
    }

    private void applyResultToList(Intent data, int agreeResult, int favResult, long agreeCount)
    {

        // For search results the entry is found by its id in the "knowledgeId" extra, not by
        // clickedPosition. If the key is absent, Bundle.getInt yields 0.
        int knowledgeId = data.getExtras().getInt("knowledgeId");
        boolean updated = false;

        // Lists are scanned in the order 0, 3, 1, 2, and the first entry whose id matches is
        // updated. If no list holds the id, nothing changes and no adapter is notified. For
        // example, an id found in knowledgeList1 scans lists 0 and 3 fully, notifies
        // knowledgeAdapter1 and skips knowledgeList2.
        for (int i = 0; i < knowledgeList0.getCount(); i++)
        {
            ReminderEntry knowledgeItem = (ReminderEntry) knowledgeList0.getItemAtPosition(i);
            if (knowledgeItem.getId() == knowledgeId)
            {
                updateKnowledgeItem(knowledgeItem, agreeResult, favResult, agreeCount);
                knowledgeAdapter0.notifyDataSetChanged();
                updated = true;
                break;
            }
        }

        if (!updated)
        {
            for (int i = 0; i < knowledgeList3.getCount(); i++)
            {
                ReminderEntry knowledgeItem = (ReminderEntry) knowledgeList3.getItemAtPosition(i);
                if (knowledgeItem.getId() == knowledgeId)
                {
                    updateKnowledgeItem(knowledgeItem, agreeResult, favResult, agreeCount);
                    knowledgeAdapter3.notifyDataSetChanged();
                    updated = true;
                    break;
                }
            }

            if (!updated)
            {
                for (int i = 0; i < knowledgeList1.getCount(); i++)
                {
                    ReminderEntry knowledgeItem =
                        (ReminderEntry) knowledgeList1.getItemAtPosition(i);
                    if (knowledgeItem.getId() == knowledgeId)
                    {
                        updateKnowledgeItem(knowledgeItem, agreeResult, favResult, agreeCount);
                        knowledgeAdapter1.notifyDataSetChanged();
                        updated = true;
                        break;
                    }
                }

                if (!updated)
                {
                    for (int i = 0; i < knowledgeList2.getCount(); i++)
                    {
                        ReminderEntry knowledgeItem =
                            (ReminderEntry) knowledgeList2.getItemAtPosition(i);
                        if (knowledgeItem.getId() == knowledgeId)
                        {
                            updateKnowledgeItem(knowledgeItem, agreeResult, favResult, agreeCount);
                            knowledgeAdapter2.notifyDataSetChanged();
                            updated = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    final void openKnowledgeDetail(AdapterView parent, int position, int requestCode)
    {

        // The read flag is stored before the detail screen starts, while the in-memory entry's
        // read state is set only when a result comes back.
        ReminderEntry clickedKnowledge = (ReminderEntry) parent.getItemAtPosition(position);
        knowledgeStore.updateFlag(clickedKnowledge.getId(), Const.KNOWLEDGE_HAVE_READ, "IsRead");
        Intent clickedKnowledgeDetails =
            new Intent(this, KnowledgeDetailActivity.class);
        clickedKnowledgeDetails.putExtra("knowledge", clickedKnowledge);
        // The position is kept for onActivityResult, which uses it with the list chosen by
        // requestCode.
        clickedPosition = position;
        startActivityForResult(clickedKnowledgeDetails, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three result values are read from the returned extras first and shared by every
        // branch below.
        int agreeResult = data.getExtras().getInt("agreeResult");
        int favResult = data.getExtras().getInt("favResult");
        long agreeCount = data.getExtras().getLong("agreeCount");

        // Codes 0 to 3 map to knowledgeList0, knowledgeList3, knowledgeList1 and knowledgeList2 in
        // that order. Any other code except 99 updates nothing.
        switch (requestCode) {
            case 0:
                ReminderEntry knowledgeItem0 = (ReminderEntry) knowledgeList0.getItemAtPosition(clickedPosition);
                updateKnowledgeItem(knowledgeItem0, agreeResult, favResult, agreeCount);
                knowledgeAdapter0.notifyDataSetChanged();
                break;
            case 1:
                ReminderEntry knowledgeItem1 = (ReminderEntry) knowledgeList3.getItemAtPosition(clickedPosition);
                updateKnowledgeItem(knowledgeItem1, agreeResult, favResult, agreeCount);
                knowledgeAdapter3.notifyDataSetChanged();
                break;
            case 2:
                ReminderEntry knowledgeItem2 = (ReminderEntry) knowledgeList1.getItemAtPosition(clickedPosition);
                updateKnowledgeItem(knowledgeItem2, agreeResult, favResult, agreeCount);
                knowledgeAdapter1.notifyDataSetChanged();
                break;
            case 3:
                ReminderEntry knowledgeItem3 = (ReminderEntry) knowledgeList2.getItemAtPosition(clickedPosition);
                updateKnowledgeItem(knowledgeItem3, agreeResult, favResult, agreeCount);
                knowledgeAdapter2.notifyDataSetChanged();
                break;
            case 99:
                // The search is run again with its current text before the lists are updated by
                // id, as the tapped item came from the search results rather than from these
                // lists.
                searchPanel.search(searchPanel.getSearchText());
                applyResultToList(data, agreeResult, favResult, agreeCount);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
