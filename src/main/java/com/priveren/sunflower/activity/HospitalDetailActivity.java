/*
 * Shows one hospital chosen by the "HospitalId" extra. It fills in the name, address and
 * department text from ClinicDao, then centres the map on the hospital's coordinates at zoom 14. A
 * reverse geocode of that point runs asynchronously with this activity as the listener. On success
 * it adds a marker and recentres on the returned location, and on failure or a null result it
 * shows a toast. The MapView's pause, resume and destroy calls are forwarded from the matching
 * activity lifecycle methods.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ClinicDao;
import com.priveren.sunflower.model.AssessmentResult;

public class HospitalDetailActivity extends Activity implements
		OnGetGeoCoderResultListener {

	/**
	 * Package-private so the geocode callback and other classes in the package can add overlays to
	 * the same map.
	 */
	BaiduMap baiduMap;

	private MapView mapView;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CalligraphyConfig
				.initDefault(new CalligraphyConfig.Builder()
						.setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
						.setFontAttrId(R.attr.fontPath).build());
		
		setContentView(R.layout.activity_hospital_detail);

		Button backButton = ((Button) findViewById(R.id.btn_back));
		backButton.setOnClickListener(new HospitalDetailBackClickListener(this));

		// bind controller
		String hospitalId = getIntent().getStringExtra("HospitalId");
		TextView name = (TextView) findViewById(R.id.tv_hospital_name);
		TextView address = (TextView) findViewById(R.id.tv_hospital_address);
		TextView provinceAndCity = (TextView) findViewById(R.id.tv_dialog_text);

		ClinicDao hospitalStore = new ClinicDao(this);
		// The department text is HTML.
		AssessmentResult hospital = hospitalStore.getClinic(hospitalId);

		name.setText(hospital.getName());
		address.setText(hospital.getAddress());
		// String concatenation calls toString on the Spanned from Html.fromHtml, so the view gets
		// the text with its tags removed and no styling.
		provinceAndCity.setText(getString(R.string.prov_city_label)
				+ Html.fromHtml(hospital.getDepartment()));

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);

		LatLng center = new LatLng(hospital.getLatitude(),
				hospital.getLongitude());

		// The result arrives later in onGetReverseGeoCodeResult, because this activity is
		// registered as the listener.
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));

		// Sets the first view before the geocode replies. A successful reply then moves the centre
		// to the returned location.
		MapStatus mapStatus = new MapStatus.Builder().target(center).zoom(14)
				.build();
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);
		baiduMap.setMapStatus(mapStatusUpdate);

		// The marker listener gets the loaded hospital object, not just its id.
		baiduMap.setOnMarkerClickListener(new HospitalDetailMarkerClickListener(
				this, hospital));

		PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_HOSPITAL_DETAIL);
	}

	/**
	 * Left empty because only reverse geocoding is requested here.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A marker is added only for a non-null result with NO_ERROR. Any exception while adding
		// it is swallowed.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			try {

				LatLng ll = result.getLocation();

				baiduMap.addOverlay(new MarkerOptions().position(ll).icon(
						BitmapDescriptorFactory
								.fromResource(R.drawable.icon_marka)));
				baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));

			} catch (Exception ex) {
			}
		} else {
			// Covers both a null result and any error code.
			Toast.makeText(HospitalDetailActivity.this,
					getResources().getString(R.string.no_location),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// mapView is destroyed and then cleared, so this step is the last use of it.
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}
	
}
