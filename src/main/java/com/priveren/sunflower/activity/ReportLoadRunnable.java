/*
 * Builds a javascript: URL that calls viewReport with the bridge's reportData inserted unchanged,
 * and loads it into the bridge's WebView.
 */
package com.priveren.sunflower.activity;

class ReportLoadRunnable implements Runnable {

    final ReportWebBridge host;
    ReportLoadRunnable(ReportWebBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.webView.loadUrl("javascript:viewReport(" + host.reportData + ")");
    }
}
