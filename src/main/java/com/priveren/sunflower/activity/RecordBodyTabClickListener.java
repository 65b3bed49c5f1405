/*
 * Drives a three-tab view on the record screen by recolouring the tab buttons and toggling which
 * of three WebViews shows. Buttons and pages are matched by constructor position. The button
 * passed first gets title_text and the other two get home_progress_background; the first page
 * becomes VISIBLE and the other two GONE.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

/**
 * Applies the same colours and visibility as RecordDailyTabClickListener: first button highlighted
 * and first page shown.
 */
class RecordBodyTabClickListener implements View.OnClickListener {
    final RecordActivity recordActivity;
    /**
     * Tab buttons in the order passed in; only position decides which one is highlighted.
     */
    final Button tabOneButton;
    final Button tabTwoButton;
    final Button tabThreeButton;
    /**
     * Hidden pages are set to GONE rather than INVISIBLE, so they take no layout space.
     */
    final WebView pageOneView;
    final WebView pageTwoView;
    final WebView pageThreeView;

    RecordBodyTabClickListener(RecordActivity activity,
                              Button button1, Button button2, Button button3,
                              WebView webView1, WebView webView2, WebView webView3) {
        this.recordActivity = activity;
        this.tabOneButton = button1;
        this.tabTwoButton = button2;
        this.tabThreeButton = button3;
        this.pageOneView = webView1;
        this.pageTwoView = webView2;
        this.pageThreeView = webView3;
    }
    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            tabOneButton.setBackgroundColor(recordActivity.getResources().getColor(R.color.title_text));
            tabTwoButton.setBackgroundColor(recordActivity.getResources().getColor(R.color.home_progress_background));
            tabThreeButton.setBackgroundColor(recordActivity.getResources().getColor(R.color.home_progress_background));
            pageOneView.setVisibility(View.VISIBLE);
            pageTwoView.setVisibility(View.GONE);
            pageThreeView.setVisibility(View.GONE);
        }
    }
}
