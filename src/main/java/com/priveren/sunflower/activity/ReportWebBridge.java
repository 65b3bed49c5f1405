/*
 * Finds the report WebView and posts ReportLoadRunnable to the given Handler. The runnable reads
 * webView and reportData, so both are set before init runs.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class ReportWebBridge {
    private Handler handler = null;
    WebView webView = null;
    String reportData = null;

    public ReportWebBridge(Activity act, Handler handler, String data, int webId) {
        webView = (WebView) act.findViewById(webId);
        this.handler = handler;
        reportData = data;
        init();
    }

    /**
     * The annotation lets page scripts call init again if this object is exposed to them.
     */
    @JavascriptInterface
    public void init() {
        handler.post(new ReportLoadRunnable(this));
    }
}
