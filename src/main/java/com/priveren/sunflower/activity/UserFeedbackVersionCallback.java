/*
 * Handles a JSON reply carrying a Version field for the feedback screen. Both failure callbacks
 * only log the status code and body under the NetworkClient tag. A successful reply shows the
 * activity's confirm dialog whenever Version is anything other than the string "1".
 */
package com.priveren.sunflower.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserFeedbackVersionCallback extends JsonHttpResponseHandler {
	final UserFeedbackActivity activity;

	UserFeedbackVersionCallback(UserFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Log.w("NetworkClient", statusCode + "");
		Log.w("NetworkClient", responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject response) {
		Log.w("NetworkClient", statusCode + "");
		Log.w("NetworkClient", response == null ? "" : response.toString());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			String serverVersion = response.getString("Version");
			// A reply without a Version key ends in the JSONException handler and shows no dialog.
			if (!"1".equals(serverVersion)) {
				activity.showConfirmDialog();
			}
		} catch (JSONException e) {
		}
	}
}
