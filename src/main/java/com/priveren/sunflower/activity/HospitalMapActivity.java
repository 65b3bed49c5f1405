/*
 * Shows a Baidu map of the user's position and lists the clinics within 5000 m of it. onCreate
 * sets up the map, a geocoder and a location client that reports bd09ll fixes to
 * HospitalMapLocationListener, and loads every clinic from ClinicDao into allHospitals.
 * updateNearbyList reads the latitude and longitude fields and keeps the clinics in range in
 * nearbyHospitals. It then starts one reverse-geocode lookup per clinic and fills the list sorted
 * by distance. Each lookup answer arrives in onGetReverseGeoCodeResult, which adds a marker and
 * re-centres the map.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.adapter.DecimalValueAdapter;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ClinicDao;
import com.priveren.sunflower.model.AssessmentResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HospitalMapActivity extends Activity implements OnGetGeoCoderResultListener {

	MapView mapView;
	BaiduMap map;
	LocationClient locationClient;
	/**
	 * Created with this screen as its argument when the fields are initialised, and registered
	 * with locationClient in onCreate.
	 */
	private HospitalMapLocationListener locationListener = new HospitalMapLocationListener(this);
	private GeoCoder geoCoder = null;
	boolean firstLocation = true;
	/**
	 * Current position in degrees that updateNearbyList measures from; both start at 0.0.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
	/**
	 * Raw lists holding AssessmentResult objects, so every read casts; allHospitals is replaced by
	 * the DAO result in onCreate.
	 */
	private ArrayList allHospitals = new ArrayList();
	Boolean isLoaded = false;
	ArrayList nearbyHospitals = new ArrayList();
	/**
	 * Fixed-point pattern with at least one integer digit and exactly three decimals; Locale.US
	 * keeps '.' as the separator on any device locale, so 1234.5678 formats as 1234.568.
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#####0.000", new DecimalFormatSymbols(Locale.US));
	private TextView countText;
	private TextView resultLabel;
	private TextView resultHint;
	private ListView resultList;
	InfoWindow infoWindow;
	Button popupButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_map);

		// Sets the process-wide default font that CalligraphyContextWrapper applies to views
		// inflated through the context wrapped in attachBaseContext.
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
				.setFontAttrId(R.attr.fontPath).build());

		Button backButton = (Button) findViewById(R.id.hospital_map_back);
		backButton.setOnClickListener(new HospitalMapBackClickListener(this));

		mapView = (MapView) findViewById(R.id.hospital_map_view);
		map = mapView.getMap();

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		// 设置定位播放的箭头
		MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.clinic_map_location);
		// The true flag turns on direction display, and the custom drawable replaces the default
		// location marker.
		map.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
		map.setMyLocationEnabled(true);

		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		// Asks for GPS, for Baidu bd09ll coordinates so fixes line up with the Baidu map, and for
		// a new fix about every 1000 ms; the options are set before start() so the first request
		// already uses them.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();

		countText = (TextView) findViewById(R.id.hospital_map_result_count_text);
		resultLabel = (TextView) findViewById(R.id.hospital_map_result_label);
		resultHint = (TextView) findViewById(R.id.hospital_map_result_hint);
		resultList = (ListView) findViewById(R.id.hospital_map_result_list_view);

		// Loaded once per screen; updateNearbyList filters this list but never reloads it.
		ClinicDao hospitalDao = new ClinicDao(this);
		allHospitals = hospitalDao.getAllClinics();

		map.setOnMarkerClickListener(new HospitalMapMarkerClickListener(this));
		PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_HOSPITAL_NEARBY);
	}

	/**
	 * Order matters: each in-range clinic gets its distance written before the sort reads it back,
	 * and the geocode requests go out before the list adapter is built.
	 */
	final void updateNearbyList() {
		mapView.setVisibility(View.VISIBLE);
		for (int i = 0; i < allHospitals.size(); i++)
		{
			AssessmentResult h = (AssessmentResult) allHospitals.get(i);

			// getLatitude() and getLongitude() are the clinic's position here, the
			// same pair used for the marker lookup below.
			double d = distanceMeters(latitude, longitude, h.getLatitude(),
					h.getLongitude());

			// The limit is 5000 m and inclusive. The distance is stored with setDistance so the
			// sort below can read it back.
			if (d <= 5*1000)
			{
				h.setDistance(d);
				nearbyHospitals.add(h);
			}
		}

		// With no clinic in range the label and hint are hidden, and the count text shows the
		// no-nearby message instead of a number.
		if (nearbyHospitals.size() == 0)
		{
			resultLabel.setVisibility(View.GONE);
			resultHint.setVisibility(View.GONE);
			countText.setText(getString(R.string.hospital_map_no_nearby_hospital));
		}
		else
		{
			resultLabel.setVisibility(View.VISIBLE);
			resultHint.setVisibility(View.VISIBLE);
			countText.setText(String.valueOf(nearbyHospitals.size()));
		}

		if (nearbyHospitals.size() > 0)
		{
			for (int i = 0; i < nearbyHospitals.size(); i++) {
				AssessmentResult h = (AssessmentResult) nearbyHospitals.get(i);
				LatLng hospitalPosition = new LatLng(h.getLatitude(),
						h.getLongitude());
				// One lookup per clinic on the screen's geocoder; each answer comes back through
				// onGetReverseGeoCodeResult and adds one marker.
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(hospitalPosition));
			}

			// 按距离排序
			ArrayList sortedList = new ArrayList();
			// Insertion sort: each clinic goes before the first entry with a strictly greater
			// distance, so equal distances keep their order. For 300, 1200, 800: 300 goes in at 0,
			// 1200 at the end, then 800 stops at index 1 because 1200 > 800, giving 300, 800,
			// 1200.
			for (int i = 0; i < nearbyHospitals.size(); i++) {
				int insertAt = sortedList.size();
				for (int j = 0; j < sortedList.size(); j++) {
					if (((AssessmentResult) sortedList.get(j)).getDistance() > ((AssessmentResult) nearbyHospitals
							.get(i)).getDistance()) {
						insertAt = j;
						break;
					}
				}
				sortedList.add(insertAt, nearbyHospitals.get(i));

			}
			// The field now points at the sorted copy, which is also the list handed to the
			// adapter.
			nearbyHospitals = sortedList;

			DecimalValueAdapter resultsAdapter = new DecimalValueAdapter(this,
					R.layout.activity_knowledge_item, nearbyHospitals,
					true);
			resultList.setAdapter(resultsAdapter);
			resultList.setOnItemClickListener(new HospitalMapItemClickListener(this));
		}
	}

	/**
	 * Straight-line distance in metres from Location.distanceBetween, which writes it into
	 * results[0] as a float, so the array needs at least one slot.
	 */
	private double distanceMeters(double latitude1, double longitude1,
			double latitude2, double longitude2) {
		float[] results = new float[1];
		Location.distanceBetween(latitude1, longitude1, latitude2, longitude2,
				results);
		return results[0];
	}

	@Override
	protected void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// Location updates stop first, so no fix reaches the listener while the map and geocoder
		// are torn down.
		locationClient.stop();
		map.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The Baidu MapView has to be told about the activity lifecycle: resume and pause are
		// forwarded here, and destroy in onDestroy.
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	/**
	 * Only reverse lookups are sent from this screen, so this callback has no work.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed answer shows a long toast for each failed lookup, so several clinics
		// can produce several toasts.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
		{
			Toast.makeText(this, getResources().getString(R.string.hospital_map_reverse_geo_fail), Toast.LENGTH_LONG).show();
		}
		else
		{
			// The marker goes at the location carried in the geocode result, because the callback
			// has no reference back to the clinic object.
			OverlayOptions hospitalMark = new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.clinic_map_hospital));
			map.addOverlay(hospitalMark);

			// Every successful answer re-centres on the user's position at zoom 14, so the view
			// ends on the user rather than on the last marker.
			LatLng ll = new LatLng(latitude, longitude);
			MapStatusUpdate mUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(14).build());
			map.setMapStatus(mUpdate);
		}
	}
}
