/*
 * Applies like counts returned by the server. Each array element gives a Global_Id and a Likes
 * number, which become partial ReminderEntry objects that hold only those two fields. The whole
 * list goes to knowledgeRepository.updateLikes, and the adapter is then told its data changed.
 * Failures and parsing errors are only logged.
 */
package com.priveren.sunflower.activity;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.priveren.sunflower.model.ReminderEntry;
import com.loopj.android.http.JsonHttpResponseHandler;

class LibLikesResponseHandler extends JsonHttpResponseHandler {

    final KnowledgeLibActivity activity;
    LibLikesResponseHandler(KnowledgeLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String
            responseString, Throwable throwable) {
        Log.w("NetworkClient", "" + statusCode);
        Log.w("NetworkClient", (responseString == null ? "" : responseString));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable
            throwable, JSONObject errorResponse) {
        Log.w("NetworkClient", "" + statusCode);
        Log.w("NetworkClient", (errorResponse == null ? "" :
                errorResponse.toString()));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        try {
            // A malformed element throws before updateLikes runs, so a bad response applies none
            // of its counts, not even those of the earlier elements.
            ArrayList<ReminderEntry> reminderEntries = new ArrayList<>();

            for (int i = 0; i < response.length(); i++) {
                JSONObject likeJson = response.getJSONObject(i);
                ReminderEntry entity = new ReminderEntry();
                entity.setGlobalId(likeJson.getString("Global_Id"));
                entity.setLikeCount(Long.valueOf(likeJson.getLong("Likes")));
                reminderEntries.add(entity);
            }

            activity.knowledgeRepository.updateLikes(reminderEntries);

            // update the list
            activity.knowledgeAdapter.notifyDataSetChanged();
        } catch (Exception exception) {
            Log.w("NetworkClient", exception);
        }
    }
}
