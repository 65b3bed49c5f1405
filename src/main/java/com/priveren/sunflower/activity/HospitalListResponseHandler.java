/*
 * Handles the server's hospital sync reply. A JSON array of records is split into hospitals to
 * save and ids to delete. Both lists are passed to the activity's hospitalDao in one
 * updateHospitals call. The sync time is stored under the HospitalLastUpdateTime setting only
 * after that call succeeds. Both failure overloads only log.
 */
package com.priveren.sunflower.activity;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import com.priveren.sunflower.R;
import com.priveren.sunflower.dao.SettingDao;
import com.priveren.sunflower.model.AssessmentResult;
import com.priveren.sunflower.model.TimestampedText;
import com.loopj.android.http.JsonHttpResponseHandler;

class HospitalListResponseHandler extends JsonHttpResponseHandler {
	final HospitalActivity activity;
	final TimestampedText setting;
	/**
	 * The time that is saved as the last update. The caller supplies it, so it is captured before
	 * the reply arrives.
	 */
	final Date updateTime;
	final SettingDao updateStore;

	HospitalListResponseHandler(HospitalActivity activity, TimestampedText setting, Date updateTime, SettingDao updateStore) {
		this.activity = activity;
		this.setting = setting;
		this.updateTime = updateTime;
		this.updateStore = updateStore;
	}

	/**
	 * Failures write nothing, so the stored last update time keeps its previous value.
	 */
	@Override
	public void onFailure(int errorCode, Header[] headers, String responseBody, Throwable throwable) {
		Log.w("NetworkClient", "" + errorCode);
		Log.w("NetworkClient", responseBody == null ? "" : responseBody);
	}

	@Override
	public void onFailure(int errorCode, Header[] headers, Throwable throwable, JSONObject json) {
		Log.w("NetworkClient", "" + errorCode);
		Log.w("NetworkClient", json == null ? "" : json.toString());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray jsonArray) {
		try {
			ArrayList<AssessmentResult> hospitals = new ArrayList<AssessmentResult>();
			ArrayList<String> toDeleteIds = new ArrayList<String>();

			for (int i = 0; i < jsonArray.length(); i++) {
				// Each array element must wrap its record under the "Hospital" key. A missing key
				// or field throws, and the catch then drops the whole batch.
				JSONObject hospital = jsonArray.getJSONObject(i).getJSONObject("Hospital");
				// Deleted hospitals are only passed on by id
				if (hospital.getBoolean("Deleted")) {
					toDeleteIds.add(String.valueOf(hospital.getInt("Id")));
				} else {
					AssessmentResult hospitalObj = new AssessmentResult();
					hospitalObj.setId(hospital.getInt("Id"));
					hospitalObj.setName(hospital.getString("Name"));
					hospitalObj.setLatitude(hospital.getDouble("Latitude"));
					hospitalObj.setLongitude(hospital.getDouble("Longitude"));
					// An address that is empty or the literal text "null" is replaced by the
					// undefined placeholder. For example, "Address":"null" becomes the
					// save_info_undefined string.
					if (hospital.getString("Address") == null || "".equals(hospital.getString("Address")) || "null".equals(hospital.getString("Address"))) {
						hospitalObj.setAddress(activity.getString(R.string.save_info_undefined));
					} else {
						hospitalObj.setAddress(hospital.getString("Address"));
					}

					hospitalObj.setProvinceName(hospital.getString("ProvinceName"));
					hospitalObj.setCityName(hospital.getString("CityName"));
					// The phone is not taken from the server, so every hospital gets the placeholder.
					hospitalObj.setPhone(activity.getString(R.string.save_info_undefined));
					hospitalObj.setDepartment(hospital.getString("Department"));
					hospitals.add(hospitalObj);
				}
			}

			// Saves and deletions go to the DAO together and only after every element has parsed,
			// so a bad record in the middle leaves the database untouched.
			activity.hospitalDao.updateHospitals(hospitals, toDeleteIds);
			setting.setText("HospitalLastUpdateTime");
			setting.setTimestamp(updateTime.getTime());
			updateStore.saveSetting(setting);
		} catch (Exception exception) {
			Log.w("NetworkClient", exception);
		}
	}
}
