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
		activity.text = content;
		String ver = "\"1.0.9\"";
		// Compared as strings including quotes: a quoted body of "1.1.0" is greater and posts
		// message 1.
		if (ver.compareTo(activity.text) < 0) {
			Message msg = Message.obtain();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}
}
