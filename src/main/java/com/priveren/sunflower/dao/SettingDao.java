/*
 * Reads one setting by id into a TimestampedText and saves one through the database helper.
 */
package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.TimestampedText;

public class SettingDao {
	private DatabaseHelper database;
	public SettingDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	public TimestampedText getSetting(String id)
	{
		TimestampedText setting=new TimestampedText();

		Cursor cursor=database.querySettingById(id);
		cursor.moveToFirst();
		// With no matching row the method still returns a new, unfilled TimestampedText. Otherwise
		// the Id column fills the text and Value is read as a long timestamp.
		if(cursor.getCount()>0)
		{
			setting.setText(cursor.getString(cursor.getColumnIndex("Id")));
			setting.setTimestamp(cursor.getLong(cursor.getColumnIndex("Value")));			
		}
		
		cursor.close();
		
		return setting;
	}
	public void saveSetting(TimestampedText setting)
	{
		 database.saveSetting(setting); 
	}
}
