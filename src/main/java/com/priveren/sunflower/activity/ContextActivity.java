/*
 * Picks a text asset from the "contextName" intent extra, renders it as HTML into the page, and
 * sets the title, logo and menu visibility to match. "privacy" and "lilly" each load their own
 * asset and log their own page view. Any other value loads the general policy text, and "feedback"
 * also swaps the text for the rate menu. The Calligraphy font is configured in onCreate, and
 * attachBaseContext wraps the context so inflated views receive that font.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.Utility.TextViewEx;
import com.priveren.sunflower.constant.Const;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * ContextActivity
 * <p/>
 * Reusable display page for the privacy policy, the about page and the feedback menu,
 * selected by the "contextName" intent extra.
 */

public class ContextActivity extends Activity {

    // On launch
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default font must be configured before setContentView so the views inflated from the
        // layout pick it up.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        setContentView(R.layout.context_text_layout);

        TextViewEx contextText = (TextViewEx) findViewById(R.id.context_text);
        TextView contextAlt = (TextView) findViewById(R.id.context_alt);
        LinearLayout contextMenu = (LinearLayout) findViewById(R.id.rate_menu);
        TextView contextTitle = (TextView) findViewById(R.id.context_title);
        ImageView policyLogo = (ImageView) findViewById(R.id.policy_logo);

        // The extra must be present, because getStringExtra returns null when it is missing and
        // the equals call below would then throw a NullPointerException.
        String fileName = getIntent().getStringExtra("contextName");

        if (fileName.equals("privacy")) {

            fileName = "set_privacy_policy.txt";
            contextTitle.setText(R.string.set_privacy_policy);
            policyLogo.setVisibility(View.GONE);
            PageTracker.trackPage(this.getApplication(), Const.START_ACTIVITY_STATEMENT);

        } else if (fileName.equals("lilly")) {

            fileName = "about_lilly.txt";
            contextTitle.setText(R.string.about_lilly);
            PageTracker.trackPage(this.getApplication(), Const.START_ACTIVITY_ABOUT);

        } else {

            // "feedback" and every unrecognised value fall through to privacy_policy.txt. For
            // feedback the text view is hidden, but it is still filled below.
            if (fileName.equals("feedback")) {

                contextTitle.setText(R.string.rate_menu);
                contextAlt.setVisibility(View.VISIBLE);
                contextMenu.setVisibility(View.VISIBLE);
                policyLogo.setVisibility(View.GONE);
                contextText.setVisibility(View.GONE);

            }

            fileName = "privacy_policy.txt";

        }

        // The asset text is parsed as HTML markup, so tags in the file become styled spans rather
        // than literal text.
        contextText.setText(Html.fromHtml(SunflowerStorage.readAsset(this, fileName)));

        Button contextClose = (Button) findViewById(R.id.context_close);
        contextClose.setOnClickListener(new ContextCloseListener(this));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets Calligraphy apply the configured font when views
        // are inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
