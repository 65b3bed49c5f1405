/*
 * Handles the server's response to a knowledge sync: each array element carries a Knowledge object
 * and an Attachments array, and becomes either a deletion id or a new ReminderEntry. Both lists go
 * to knowledgeRepository.saveKnowledge in one call. The time given at construction is then stored
 * as the last update time, likes are sent, and the list is reloaded if the response was not empty.
 * Both failure callbacks only log the status code and body, leaving stored data and the saved time
 * as they were.
 */
package com.priveren.sunflower.activity;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.priveren.sunflower.model.ReminderEntry;
import com.loopj.android.http.JsonHttpResponseHandler;

class LibKnowledgeResponseHandler extends JsonHttpResponseHandler {
    final KnowledgeLibActivity activity;
    /**
     * Recorded as the last update time on success; the caller supplies it, so it is not read when
     * the response arrives.
     */
    final Date updateDate;

    LibKnowledgeResponseHandler(KnowledgeLibActivity activity, Date updateDate) {
        this.activity = activity;
        this.updateDate = updateDate;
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
        // Any exception ends the handler and is logged. If it occurs before saveKnowledge, nothing is
        // stored and the last update time is unchanged.
        try {
            ArrayList<ReminderEntry> reminderEntries = new ArrayList<>();
            ArrayList<String> toDelete = new ArrayList<>();

            for (int i = 0; i < response.length(); i++) {
                JSONObject dataJson = response.getJSONObject(i).getJSONObject("Knowledge");
                JSONArray attachment = response.getJSONObject(i).getJSONArray("Attachments");

                // For example, three elements with one marked Deleted give one id in toDelete and
                // two entries in reminderEntries.
                if (dataJson.getBoolean("Deleted")) {
                    // collect the ids of deleted items
                    toDelete.add(String.valueOf(dataJson.getInt("Id")));
                } else {
                    ReminderEntry entity = new ReminderEntry();
                    entity.setId(dataJson.getInt("Id"));

                    // Only the first attachment is used; with no attachments the file id is set to
                    // an empty string and no Md5 is set.
                    if (attachment.length() > 0) {
                        entity.setFileId(attachment.getJSONObject(0).getString("FileId"));
                        entity.setMd5(attachment.getJSONObject(0).getString("Md5"));
                    } else {
                        entity.setFileId("");
                    }

                    entity.setLikeCount(Long.valueOf(dataJson.getLong("Like_Count")));
                    entity.setTitle(dataJson.getString("Title"));
                    entity.setContent(dataJson.getString("Content"));
                    entity.setCategory(dataJson.getInt("Category"));
                    entity.setUpdateDate(dataJson.getString("UpdateDate"));
                    entity.setExcerpt(dataJson.getString("Excerpt"));
                    entity.setGlobalId(dataJson.getString("Global_Id"));
                    reminderEntries.add(entity);
                }
            }

            activity.knowledgeRepository.saveKnowledge(reminderEntries, toDelete);

            // update last update time
            activity.updatePrefs.putString("LastUpdateTime");
            activity.updatePrefs.putLong(updateDate.getTime());
            activity.settingsRepository.saveSetting(activity.updatePrefs);

            activity.sendLike();

            // An empty array still saves the update time and sends likes, but skips the reload
            // because no entries were added or deleted.
            if (response.length() > 0) {
                // reload the list
                activity.loadKnowledgeList();
            }
        } catch (Exception exception) {
            Log.w("NetworkClient", exception);
        }
    }
}
