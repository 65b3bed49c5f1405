/*
 * Shows the stored evaluation history as three chart pages, one per tab. onCreate loads nine
 * category lists from CategoryListProvider and thins each to one entry per month with
 * filterLatestPerMonth. toJson then turns them into JSON, and the results are joined into three
 * strings: categories 0–2, 3–6 and 7–8. Each string goes to its own ReportWebBridge, which is
 * exposed to a WebView's JavaScript as "myObject" before a local asset page loads. The three tab
 * buttons swap which WebView is visible, and the back key returns to SelfEvaluationActivity.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.model.TimedValue;
import com.priveren.sunflower.service.CategoryListProvider;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RecordActivity extends Activity {
    /**
     * Shared by all three ReportWebBridge instances. It is created during field initialisation on
     * the thread that builds the activity, so anything posted through it runs on that thread.
     */
    public Handler handler = new Handler();
    
    /**
     * Keeps only the last entry of each run of consecutive entries in the same year and month,
     * using the default time zone. Only the previous entry's month is compared, so timestamps in
     * Jan, Jan, Feb, Jan give the second Jan, then Feb, then Jan. The first element is removed
     * from the passed list, so the caller's list changes. An empty list gives an empty result.
     */
    private ArrayList filterLatestPerMonth(ArrayList arr) {
        ArrayList result = new ArrayList();
        
        if(arr.size() == 0) return result;
        
        result.add(arr.get(0));
        long base_time = ((TimedValue)arr.get(0)).getTimestamp();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // SimpleDateFormat.format(Object) accepts the boxed long as milliseconds since the epoch.
        String lastMonth = sdf.format(base_time);
        arr.remove(0);
        for(Iterator<TimedValue> it = arr.iterator(); it.hasNext();) {
            TimedValue cval = it.next();
            String month = sdf.format(cval.getTimestamp());
            if(month.equals(lastMonth)) {
                // The month matches the entry just kept, so that entry is replaced and the later
                // one wins.
                result.remove(result.size() - 1);
                result.add(cval);
            } else {
                result.add(cval);
            }
            lastMonth = month;
        }
        
        return result;
    }
    
    /**
     * Builds a JSON array with one {"time", "score"} object per entry, in list order. An empty
     * list, or any exception while building, yields "[]".
     */
    private String toJson(ArrayList arr) {
        String result = "[]";
        
        try {
            if( arr.size() != 0 ) {
                JSONArray jarr = new JSONArray();
                for(Iterator<TimedValue> it = arr.iterator(); it.hasNext();) {
                    TimedValue cval = it.next();
                    JSONObject jobj = new JSONObject();
                    jobj.put("time", cval.getTimestamp());
                    jobj.put("score", cval.getValue());
                    jarr.put(jobj);
                }
                result = jarr.toString();
                Log.i("json..............",result);            
            }        
        } catch (Exception e) {
            
        } 
        
        return result;
    }
    
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
            );
        
        setContentView(R.layout.evaluation_record_layout);
        
        Button backBtn = (Button) findViewById(R.id.back_button);
        backBtn.setOnClickListener(new RecordClickListener(this));
        
        CategoryListProvider clp = new CategoryListProvider(this);
        // Nine slots filled in provider order. The index decides which page each category lands on
        // below.
        ArrayList[] categories = new ArrayList[9];
        
        categories[0] = clp.getCategory1();
        categories[1] = clp.getCategory2();
        categories[2] = clp.getCategory3();
        categories[3] = clp.getCategory4();
        categories[4] = clp.getCategory5();
        categories[5] = clp.getCategory6();
        categories[6] = clp.getCategory7();
        categories[7] = clp.getCategory8();
        categories[8] = clp.getCategory9();
    
        // Every list is replaced by its one-per-month form before any JSON is built.
        for(int i=0 ; i<9 ; i++) {
            categories[i] = filterLatestPerMonth(categories[i]);
        }
        
        
        Button homeBtn = (Button) findViewById(R.id.close_button);
        homeBtn.setOnClickListener(new RecordSelfEvaluationClickListener(this));
        WebView snapWeb = (WebView) findViewById(R.id.evaluation_snap_webview);
        
        
        // The arrays are joined with commas but not wrapped in an outer array. For example, three
        // categories where the second is empty give "[...],[],[...]", and the bridge receives this
        // text as is.
        String snapJson = toJson(categories[0]) + "," + toJson(categories[1]) + "," + toJson(categories[2]);
        String dailyJson = toJson(categories[3]) + "," + toJson(categories[4]) + "," + toJson(categories[5]) + "," + toJson(categories[6]);
        String bodyJson = toJson(categories[7]) + "," + toJson(categories[8]);
        
        snapWeb.getSettings().setJavaScriptEnabled(true);
        // The interface is added before loadUrl so the page's script can find "myObject" once the
        // page loads. Each WebView gets its own bridge under the same name.
        snapWeb.addJavascriptInterface( new ReportWebBridge(this,this.handler,snapJson,R.id.evaluation_snap_webview), "myObject" );
        snapWeb.loadUrl("file:///android_asset/snap.html");
        

        WebView dailyWeb = (WebView) findViewById(R.id.evaluation_daily_webview);
        // Only the snap page starts visible; the other two are hidden here.
        dailyWeb.setVisibility(View.GONE);
        dailyWeb.getSettings().setJavaScriptEnabled(true);
        dailyWeb.addJavascriptInterface( new ReportWebBridge(this,this.handler,dailyJson,R.id.evaluation_daily_webview), "myObject" );
        dailyWeb.loadUrl("file:///android_asset/daily.html");
        
        
        
        WebView bodyWeb = (WebView) findViewById(R.id.evaluation_body_webview);
        bodyWeb.setVisibility(View.GONE);
        bodyWeb.getSettings().setJavaScriptEnabled(true);
        bodyWeb.addJavascriptInterface( new ReportWebBridge(this,this.handler,bodyJson,R.id.evaluation_body_webview), "myObject" );
        bodyWeb.loadUrl("file:///android_asset/body.html");
        
        Button snapTab = (Button) findViewById(R.id.snap_report_button);
        Button dailyTab = (Button) findViewById(R.id.daily_report_button);
        Button bodyTab = (Button) findViewById(R.id.body_report_button);
        
        // Each tab listener gets its own button and WebView first, then the other two of each, in
        // a fixed order.
        snapTab.setOnClickListener(new RecordSnapTabClickListener(this ,snapTab, dailyTab , bodyTab,snapWeb,dailyWeb,bodyWeb));
        dailyTab.setOnClickListener(new RecordDailyTabClickListener(this ,dailyTab, snapTab , bodyTab,dailyWeb,snapWeb,bodyWeb));
        bodyTab.setOnClickListener(new RecordBodyTabClickListener(this ,bodyTab, snapTab , dailyTab,bodyWeb,snapWeb,dailyWeb));
        
        PageTracker.trackPage(this.getApplication(), Const.START_ACTIVITY_EVALUATION_HISTORY);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens SelfEvaluationActivity with fromProfile false and clears activities above an
        // existing instance, then finishes this one. Returning false reports the key as not
        // handled even though the navigation is done.
        if ((keyCode == KeyEvent.KEYCODE_BACK )) {
            Intent intent = new Intent(this,SelfEvaluationActivity.class);
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            intent.putExtra("fromProfile", false);
            startActivity(intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Shows the accurate-report notice in the shared confirm layout. The close listener receives
     * the dialog so it can dismiss it.
     */
    final void showNoticeDialog()
    {
        final Dialog dialog = DialogHelper.createDialog(this,R.layout.confirm_dialog_layout);
        TextView title = (TextView) dialog.findViewById( R.id.dialog_title ); 
        title.setText( R.string.accurate_report_title );
        TextView body = (TextView) dialog.findViewById( R.id.dialog_body );
        body.setText( R.string.accurate_report_body );
        Button close = (Button) dialog.findViewById(R.id.dialog_close_button);
        close.setOnClickListener(new RecordDialogDismissListener(this,dialog));
        dialog.show();
    }
}
