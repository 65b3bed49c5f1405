/*
 * Produces a client key through a native method in the regkey library, which loads when the class
 * initialises. generateKey passes the device id, a fixed phone-number string and the date in
 * milliseconds.
 */
package com.priveren.sunflower.service;

import java.util.Date;

public class RegKeyGenerator {

	private static RegKeyGenerator instance = null;
	static {
		System.loadLibrary("regkey");
	}
	
	private RegKeyGenerator() {
		
	}
	
	public static RegKeyGenerator getInstance() {
	
		if (instance == null ) {
		
			instance = new RegKeyGenerator();
		
		}
		
		return instance;
		
	}
	
	public String generateKey(String deviceId, Date date) {
	
		return this.stringFromJNI(deviceId, "1234", date.getTime());
	
	}
	
	public native String stringFromJNI(String deviceId, String phoneNumber, long date);

}
