/*
 * Lists medicine names with their file names through the database helper, and adds or removes
 * medicines by name. getMedicines and getMedicineFiles differ only in the helper query, and both
 * map rows with readMedicines.
 */
package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.Credential;

import java.util.ArrayList;

public class MedicineDao {
	private DatabaseHelper database;
	public MedicineDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	/**
	 * Fills only MedicineName and FileName for each row, in cursor order, then closes the cursor.
	 * An empty cursor adds nothing.
	 */
	private void readMedicines(ArrayList medicines,Cursor cursor){
		
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			Credential med=new Credential();
			med.setMedicineName(cursor.getString(cursor.getColumnIndex("MedicineName")));
			med.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
			
			medicines.add(med);
			cursor.moveToNext();
		}
		cursor.close();
	}
	public ArrayList getMedicines()
	{
		ArrayList medicines=new ArrayList();
		readMedicines(medicines,database.queryMedicines());		
		return medicines;
	}
	public void insertMedicine(String name)
	{
		database.insertMedicine(name);
	}
	public ArrayList getMedicineFiles()
	{
		ArrayList medicines=new ArrayList();
		readMedicines(medicines,database.queryMedicinesWithFile());		
		return medicines;
	}
	public void deleteMedicine(String name)
	{
		database.deleteMedicine(name);
	}
}
