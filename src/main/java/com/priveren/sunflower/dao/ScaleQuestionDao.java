package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.DiaryEntry;

import java.util.ArrayList;

/**
 * Reads scale questions as DiaryEntry objects.
 */
public class ScaleQuestionDao {
	private DatabaseHelper database;
	public ScaleQuestionDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	/**
	 * One DiaryEntry per question row of the scale, in query order. Answer0 to Answer7 fill
	 * eight string fields, while CorrectAnswer and ScaleId are read as ints. An empty result gives
	 * an empty list, because the loop is bounded by getCount.
	 */
	public ArrayList getScaleQuestions(String scaleId)
	{
		ArrayList questions=new ArrayList();

		Cursor cursor=database.queryQuestionsByScale(scaleId);
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			DiaryEntry record=new DiaryEntry();
			record.setId(cursor.getInt(cursor.getColumnIndex("Id")));
			record.setQuestionOrder(cursor.getInt(cursor.getColumnIndex("QuestionOrder")));
			record.setType(cursor.getInt(cursor.getColumnIndex("Type")));
			record.setStem(cursor.getString(cursor.getColumnIndex("Stem")));
			record.setAnswer0(cursor.getString(cursor.getColumnIndex("Answer0")));
			record.setAnswer1(cursor.getString(cursor.getColumnIndex("Answer1")));
			record.setAnswer2(cursor.getString(cursor.getColumnIndex("Answer2")));
			record.setAnswer3(cursor.getString(cursor.getColumnIndex("Answer3")));
			record.setAnswer4(cursor.getString(cursor.getColumnIndex("Answer4")));
			record.setAnswer5(cursor.getString(cursor.getColumnIndex("Answer5")));
			record.setAnswer6(cursor.getString(cursor.getColumnIndex("Answer6")));
			record.setAnswer7(cursor.getString(cursor.getColumnIndex("Answer7")));
			record.setCorrectAnswer(cursor.getInt(cursor.getColumnIndex("CorrectAnswer")));
			record.setScaleId(cursor.getInt(cursor.getColumnIndex("ScaleId")));
			record.setExplanation(cursor.getString(cursor.getColumnIndex("Explain")));
			questions.add(record);
			cursor.moveToNext();
		}
		
		// Closed here after all rows are copied, so no cursor escapes to callers.
		cursor.close();
		
		return questions;
	}
}
