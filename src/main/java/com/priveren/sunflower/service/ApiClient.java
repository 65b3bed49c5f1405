package com.priveren.sunflower.service;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * This class wraps the simple rest api client for calling Sunflower API service.
 */
public class ApiClient {

	/**
	 * Created lazily together with httpClient, so every call shares one AsyncHttpClient.
	 */
	private static ApiClient instance = null;
	private static AsyncHttpClient httpClient;

	/*
	 * Returns a single instance of this class.
	 */
	public static ApiClient getInstance() {

		if (null == instance) {

			instance = new ApiClient();
			httpClient = new AsyncHttpClient();

		}

		return instance;

	}

	/*
	 * Gets the full URL based on the provided relative path.
	 */
	private String buildUrl(String relativePath) {

		return System.getProperty("sunflower.api.base", "https://service.example/api/") + relativePath;

	}

	/*
	 * Adds client params to provided parameter hash string.
	 */
	private void addClientParams(Context context, JSONObject params) {

		try {

			TelephonyManager tm =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();

			if(deviceId == null) {

				// Fallback used when the telephony service gives no device id.
				deviceId = "ABC123456789";

			}

			Date date = new Date();

			// The key and ClientDateText come from the same Date, so both refer to one instant.
			String key = RegKeyGenerator.getInstance().generateKey(deviceId, date);

			params.put("DeviceId", deviceId);
			// Sent in seconds, while generateKey receives milliseconds: 12345678 ms is sent as
			// "12345".
			params.put("ClientDateText", String.valueOf(date.getTime() / 1000));
			params.put("PhoneNumber", "1234");
			// Any failure here is swallowed, and the request goes out with whatever fields were
			// already set.
			params.put("ClientKey", key);

		}
		catch (Exception ex) {

		}

	}

	/*
	 * Make a HTTP post call with provided parameter hash to the provided relative url path.
	 */
	public void post(Context context, JSONObject params, String relativePath, AsyncHttpResponseHandler http) {

		try {

			// Adds fields to the caller's own JSONObject.
			addClientParams(context, params);

			RequestParams requestParams = new RequestParams();

			for (Iterator<String> keys = params.keys();keys.hasNext();) {

				String key = keys.next();
				Object val = params.get(key);

				requestParams.put(key, val);

			}


			requestParams.setUseJsonStreamer(true);

			// Set on the shared client, so it also applies to later get calls.
			httpClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
			httpClient.post(context, buildUrl(relativePath), requestParams, http);
			
		}
		catch (Throwable local) {

			// Rethrows checked exceptions such as JSONException unwrapped and undeclared.
			throw sneakyThrow(local);

		}

	}

	/*
	 * Makes a HTTP get call with provided parameters hash to the provided relative url path.
	 */
	public void get(String relativePath, AsyncHttpResponseHandler http) {

		// relativePath is appended unchanged, so query values must already be URL-encoded.
		httpClient.get(buildUrl(relativePath), http);

	}

	/*
	 * Rethrows the given throwable unchanged without declaring checked exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {

		// The unchecked cast lets a checked Throwable pass through. The return type only lets
		// callers write throw.
		throw (T) thrown;

	}

}
