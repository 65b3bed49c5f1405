/*
 * Handles the JSON response of a knowledge list request for HomeActivity. Failures are only
 * logged. A successful array makes the activity's handler receive Const.UPDATE_KNOWLEDGE when at
 * least one item is not deleted.
 */
package com.priveren.sunflower.activity;

import android.os.Message;
import android.util.Log;

import com.priveren.sunflower.constant.Const;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class KnowledgeListHandler extends JsonHttpResponseHandler {
	final HomeActivity activity;

	KnowledgeListHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode,
			Header[] headers, String responseString,
			Throwable throwable) {
		Log.w("NetworkClient", statusCode + "");
		Log.w("NetworkClient", responseString);
	}

	@Override
	public void onFailure(int statusCode,
			Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		Log.w("NetworkClient", statusCode + "");
		Log.w("NetworkClient",
				errorResponse == null ? "" : errorResponse.toString());
	}

	@Override
	public void onSuccess(int statusCode,
			Header[] headers, JSONArray response) {
		try {
			ArrayList<String> ids = new ArrayList<String>();
			// Each element must hold a Knowledge object with Deleted and Id fields; a missing key
			// throws, and the empty catch below drops the whole response without a message.
			for (int i = 0; i < response.length(); ++i) {
				JSONObject item = response.getJSONObject(i);
				JSONObject knowledge = item.getJSONObject("Knowledge");
				boolean deleted = knowledge.getBoolean("Deleted");
				if (!deleted) {
					ids.add(String.valueOf(knowledge.getInt("Id")));
				}
			}
			// An empty array, or one whose items are all deleted, sends no message.
			if (ids.size() != 0) {
				Message msg = Message.obtain();
				msg.what = Const.UPDATE_KNOWLEDGE;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception ex) {
		}
	}
}
