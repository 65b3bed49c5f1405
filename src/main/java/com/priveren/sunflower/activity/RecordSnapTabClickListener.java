/*
 * Selects the first of three tabs on the record screen: the first tab turns white and the other
 * two gray, and only the first WebView stays visible. All six views come in through the
 * constructor. The result is the same on every run, so repeated clicks leave the state unchanged.
 */
package com.priveren.sunflower.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;

class RecordSnapTabClickListener implements View.OnClickListener {

    final RecordActivity activity;
    final Button firstTab;
    final Button secondTab;
    final Button thirdTab;
    final WebView firstPage;
    final WebView secondPage;
    final WebView thirdPage;
    RecordSnapTabClickListener(RecordActivity activity, Button firstTab, Button secondTab, Button thirdTab, WebView firstPage, WebView secondPage, WebView thirdPage) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.firstPage = firstPage;
        this.secondPage = secondPage;
        this.thirdPage = thirdPage;
    }

    @Override
    public void onClick(View view) {
        if (DialogHelper.allowClick()) {
            firstTab.setBackgroundColor(activity.getResources().getColor(
                    R.color.white));
            secondTab.setBackgroundColor(activity.getResources()
                    .getColor(R.color.gray));
            thirdTab.setBackgroundColor(activity.getResources().getColor(
                    R.color.gray));

            // GONE removes the other two pages from the layout as well as hiding them.
            firstPage.setVisibility(View.VISIBLE);
            secondPage.setVisibility(View.GONE);
            thirdPage.setVisibility(View.GONE);
        }
    }
}
