package com.priveren.sunflower.activity;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONObject;

import com.priveren.sunflower.model.ReminderEntry;
import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * Stores the server's like count for a knowledge entry after an agree toggle.
 */
class KnowledgeAgreeResponseHandler extends JsonHttpResponseHandler {
	final KnowledgeDetailActivity activity;
	final ReminderEntry knowledge;

	KnowledgeAgreeResponseHandler(KnowledgeDetailActivity activity, ReminderEntry knowledge) {
		this.activity = activity;
		this.knowledge = knowledge;
	}

	@Override
	public void onFailure(int errorCode, Header[] headers, String response, Throwable throwable) {
		Log.w("NetworkClient", "" + errorCode);
		Log.w("NetworkClient", response == null ? "" : response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		try {
			// The count is stored in the entry's like count field. It is saved with the agree
			// state the activity holds when the reply arrives.
			activity.agreeCount = json.getLong("Likes");
			knowledge.setLikeCount(Long.valueOf(activity.agreeCount));
			// If "Likes" is missing or the update fails, the local count stays as it was.
			activity.knowledgeDao.updateField(knowledge.getId(), activity.agreeState, "IsAgree", activity.agreeCount, "AgreeCount");
		} catch (Exception exception) {
		}
	}
}
