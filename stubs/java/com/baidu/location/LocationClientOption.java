// Stand-in for the Baidu location SDK (com.baidu.location): written from the app's callers, not the real SDK.
package com.baidu.location;

/** Options are kept but do not change the stand-in's one fixed answer. */
public class LocationClientOption {

	private boolean openGps;
	private String coorType;
	private int scanSpan;

	public LocationClientOption() {
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
