/*
 * Reads and saves the profile through the database helper, mapping a row into a Counters object.
 */
package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.Counters;

public class ProfileDao {
	private DatabaseHelper database;	
	public ProfileDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	public int getProfileId()
	{
		int profileId=0;
		
		Cursor cursor=database.queryProfile();		
		profileId=cursor.getInt(cursor.getColumnIndex("ProfileId"));
		cursor.close();	
	
		return profileId;
	}
	public void saveProfile(Counters profile)
	{
		database.insertProfile(profile);
	}
	/**
	 * Uses the last row that queryProfile returns, or null when it returns none, so callers must
	 * check for null. The Gender column fills the age group and Relation fills the option field.
	 */
	public Counters getProfile()
	{
		Counters profile=null;
		Cursor cursor=database.queryProfile();		
		if(cursor.moveToLast())
		{
			profile=new Counters();
			profile.setAge(cursor.getInt(cursor.getColumnIndex("age")));
			profile.setAgeGroup(cursor.getInt(cursor.getColumnIndex("Gender")));
			profile.setOption(cursor.getInt(cursor.getColumnIndex("Relation")));
		}
		cursor.close();	
	
		return profile;
	}

}
