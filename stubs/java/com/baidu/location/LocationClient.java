// Stand-in for the Baidu location SDK (com.baidu.location): written from the app's callers, not the real SDK.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A device with one fixed, configured location. start() posts one fix to the main looper for the
 * registered listeners; stop() before it runs cancels it. The location comes from the system
 * properties sunflower.location.lat and sunflower.location.lng (degrees, bd09ll), read at start();
 * the default is central Beijing.
 */
public class LocationClient {

	static final String DEFAULT_LATITUDE = "39.915";
	static final String DEFAULT_LONGITUDE = "116.404";
	static final float RADIUS_METRES = 30f;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option;
	private Runnable pendingFix;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		double latitude = Double.parseDouble(System.getProperty("sunflower.location.lat", DEFAULT_LATITUDE));
		double longitude = Double.parseDouble(System.getProperty("sunflower.location.lng", DEFAULT_LONGITUDE));
		BDLocation location = new BDLocation(latitude, longitude, RADIUS_METRES);
		stop();
		pendingFix = () -> {
			pendingFix = null;
			for (BDLocationListener listener : new ArrayList<>(listeners)) {
				listener.onReceiveLocation(location);
			}
		};
		mainHandler.post(pendingFix);
	}

	public void stop() {
		if (pendingFix != null) {
			mainHandler.removeCallbacks(pendingFix);
			pendingFix = null;
		}
	}
}
