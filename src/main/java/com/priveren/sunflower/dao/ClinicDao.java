/*
 * Reads hospital rows from the database helper into AssessmentResult objects, along with lists of
 * province and city names, and forwards bulk replacement to the helper. Each read opens its own
 * cursor, guards the mapping with moveToFirst, walks getCount rows and closes the cursor before
 * returning. An empty query therefore gives an empty list or an unfilled object. The three clinic
 * readers repeat one column mapping, so a change to a column must be made in each of them.
 */
package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.AssessmentResult;

import java.util.ArrayList;
import java.util.List;

public class ClinicDao {
	private DatabaseHelper database ;
	public ClinicDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}

	/**
	 * Every hospital row becomes one AssessmentResult in query order. Location fills the address
	 * and Introduction fills the department field.
	 */
	public ArrayList getAllClinics()
	{
		ArrayList clinics=new ArrayList();
		Cursor cursor=database.queryHospitals();
		// On an empty cursor moveToFirst returns false, which skips the loop and leaves the list
		// empty, and the cursor is still closed below.
		if(cursor.moveToFirst())
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				AssessmentResult clinic=new AssessmentResult();
				clinic.setId(cursor.getInt(cursor.getColumnIndex("Id")));
				clinic.setName(cursor.getString(cursor.getColumnIndex("Name")));
				clinic.setLatitude(cursor.getDouble(cursor.getColumnIndex("Latitude")));
				clinic.setLongitude(cursor.getDouble(cursor.getColumnIndex("Longitude")));
				clinic.setAddress(cursor.getString(cursor.getColumnIndex("Location")));
				clinic.setProvinceName(cursor.getString(cursor.getColumnIndex("Province")));
				clinic.setCityName(cursor.getString(cursor.getColumnIndex("City")));
				clinic.setPhone(cursor.getString(cursor.getColumnIndex("Phone")));
				clinic.setDepartment(cursor.getString(cursor.getColumnIndex("Introduction")));
				clinics.add(clinic);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return clinics;
	}
	/**
	 * Returns the City column of each row that queryCitiesByProvince gives for province, as
	 * strings in query order. No rows give an empty list.
	 */
	public ArrayList getCities(String province)
	{
		ArrayList cities=new ArrayList();		
		Cursor cursor=database.queryCitiesByProvince(province);
		if(cursor.moveToFirst())
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				
				String city=cursor.getString(cursor.getColumnIndex("City"));
				cities.add(city);
				cursor.moveToNext();
			}
		}
		
		cursor.close();
		return cities;
	}
	/**
	 * Same mapping as getAllClinics, plus Md5. Only hospitals matching both province
	 * and city are queried.
	 */
	public ArrayList getClinicsByLocation(String province,String city)
	{
		ArrayList clinics=new ArrayList();
		Cursor cursor=database.queryHospitalsByLocation(province,city);
		if(cursor.moveToFirst())
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				AssessmentResult clinic=new AssessmentResult();
				clinic.setId(cursor.getInt(cursor.getColumnIndex("Id")));
				clinic.setName(cursor.getString(cursor.getColumnIndex("Name")));
				clinic.setLatitude(cursor.getDouble(cursor.getColumnIndex("Latitude")));
				clinic.setLongitude(cursor.getDouble(cursor.getColumnIndex("Longitude")));
				clinic.setAddress(cursor.getString(cursor.getColumnIndex("Location")));
				clinic.setProvinceName(cursor.getString(cursor.getColumnIndex("Province")));
				clinic.setCityName(cursor.getString(cursor.getColumnIndex("City")));
				clinic.setPhone(cursor.getString(cursor.getColumnIndex("Phone")));
				clinic.setDepartment(cursor.getString(cursor.getColumnIndex("Introduction")));
				clinic.setMd5(cursor.getString(cursor.getColumnIndex("Md5")));
				clinics.add(clinic);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return clinics;
	}
	/**
	 * The clinics to store and the ids to remove go together to replaceHospitals in one call.
	 */
	public void updateHospitals(List clinics,List deletedIds)
	{
		database.replaceHospitals(clinics,deletedIds);
	}
	/**
	 * Never returns null: when no row matches hospitalId the result is an AssessmentResult with
	 * nothing set. If several rows match, only the first is used. Guid is read only
	 * here.
	 */
	public AssessmentResult getClinic(String hospitalId)
	{
		AssessmentResult clinic=new AssessmentResult();
		Cursor cursor=database.queryHospitalById(hospitalId);
		if(cursor.moveToFirst())
		{

			clinic.setId(cursor.getInt(cursor.getColumnIndex("Id")));
			clinic.setName(cursor.getString(cursor.getColumnIndex("Name")));
			clinic.setLatitude(cursor.getDouble(cursor.getColumnIndex("Latitude")));
			clinic.setLongitude(cursor.getDouble(cursor.getColumnIndex("Longitude")));
			clinic.setAddress(cursor.getString(cursor.getColumnIndex("Location")));
			clinic.setProvinceName(cursor.getString(cursor.getColumnIndex("Province")));
			clinic.setCityName(cursor.getString(cursor.getColumnIndex("City")));
			clinic.setPhone(cursor.getString(cursor.getColumnIndex("Phone")));
			clinic.setDepartment(cursor.getString(cursor.getColumnIndex("Introduction")));
			clinic.setGuid(cursor.getString(cursor.getColumnIndex("Guid")));
			clinic.setMd5(cursor.getString(cursor.getColumnIndex("Md5")));
		}
		cursor.close();
		return clinic;
	}
	
	/**
	 * Returns the Province column of each row that queryProvinces gives, as strings in query
	 * order. An empty result gives an empty list.
	 */
	public ArrayList getProvinces()
	{
		ArrayList provinces=new ArrayList();
		Cursor cursor=database.queryProvinces();		
		if(cursor.moveToFirst())
		{
			for(int i=0;i<cursor.getCount();i++)
			{				
				String province=cursor.getString(cursor.getColumnIndex("Province"));
				provinces.add(province);
				cursor.moveToNext();
			}
		}
		cursor.close();

		return provinces;
	}
}
