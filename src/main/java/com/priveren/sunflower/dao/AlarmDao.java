/*
 * Reads reminder rows from the database helper into PatientRecord objects and passes inserts,
 * updates and deletes straight through to it. Both list queries share readAlarms, which walks the
 * cursor from the first row and closes it, so callers get a new ArrayList and never hold the
 * cursor.
 */
package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.PatientRecord;

import java.util.ArrayList;

public class AlarmDao {
	private DatabaseHelper database;
	public AlarmDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	/**
	 * Appends one PatientRecord per row, in cursor order, and closes the cursor it is given. An
	 * empty cursor adds nothing, because the loop runs getCount times. The Ahead column fills the
	 * frequency field.
	 */
	private void readAlarms(ArrayList alarms,Cursor cursor){
		
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			PatientRecord reminder=new PatientRecord();
			reminder.setId(cursor.getInt(cursor.getColumnIndex("Id")));
			reminder.setType(cursor.getInt(cursor.getColumnIndex("AlarmType")));
			reminder.setFrequency(cursor.getInt(cursor.getColumnIndex("Ahead")));
			reminder.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
			reminder.setEndDate(cursor.getString(cursor.getColumnIndex("EndDate")));
			reminder.setTimes(cursor.getString(cursor.getColumnIndex("AlarmTime")));
			reminder.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
			reminder.setDetail(cursor.getString(cursor.getColumnIndex("Detail")));
			alarms.add(reminder);
			cursor.moveToNext();
		}
		cursor.close();
	}
	public ArrayList getAllAlarms()
	{
		ArrayList alarms=new ArrayList();
		readAlarms(alarms,database.queryAlarms());		
		return alarms;
	}
	
	public ArrayList getAlarmsByType(int type)
	{
		ArrayList alarms=new ArrayList();
		readAlarms(alarms,database.queryAlarmsByType(type));		
		return alarms;
	}
	public void updateAlarmTime(int id,String time)
	{
		database.updateAlarmTime(id,time);
	}
	public void insertAlarm(PatientRecord alarm)
	{
		database.insertAlarm(alarm);
	}
	public void deleteAlarm(int id)
	{
		database.deleteAlarm(id);
	}
	public void updateAlarm(PatientRecord alarm)
	{
		database.updateAlarm(alarm);
	}
}
