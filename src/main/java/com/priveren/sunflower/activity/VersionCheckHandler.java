package com.priveren.sunflower.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class VersionCheckHandler extends AsyncHttpResponseHandler {
	final HomeActivity activity;

	VersionCheckHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		String content = new String(responseBody);
		activity.latestVersion = content;
		String ver = "\"1.0.9\"";
		// Compared part by part as numbers: a quoted body of "1.1.0" or "1.0.10" is greater and
		// posts message 1.
		if (compareVersions(ver, activity.latestVersion) < 0) {
			Message msg = Message.obtain();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}

	/** Compares dotted versions, quotes aside; a longer digit run is the larger number. */
	static int compareVersions(String a, String b) {
		String[] x = a.replace("\"", "").trim().split("\\.");
		String[] y = b.replace("\"", "").trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "";
			String q = i < y.length ? y[i] : "";
			int c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}
}
