/*
 * Reads averaged scores for a type from the database helper as TimedValue points, and writes a
 * batch of results back through it.
 */
package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.TimedValue;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ResultDao {
	private DatabaseHelper database;
	public ResultDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	public Boolean hasResults()
	{
		return database.hasAssessments();
	}
	public ArrayList getResults(int type)
	{
		ArrayList results=new ArrayList();

		Cursor cursor=database.queryAverageScores(type);
		for(int i=0;i<cursor.getCount();i++)
		{
			TimedValue result=new TimedValue();
			// Rounds each average to one decimal with a '.' separator, as Locale.US gives, so
			// Double.parseDouble can read the text back. For example, 3.46 formats as "3.5" and
			// parses to 3.5.
			DecimalFormat df=new DecimalFormat("#####0.0",new DecimalFormatSymbols(Locale.US));
			result.setValue(Double.parseDouble(df.format(cursor.getDouble(cursor.getColumnIndex("result")))));
			result.setTimestamp(cursor.getLong(cursor.getColumnIndex("time")));
			results.add(result);
			cursor.moveToPrevious();
		}
		cursor.close();
		
		return results;
	}
	public void saveResults(ArrayList results)
	{
		database.insertAssessments(results);
	}
}
