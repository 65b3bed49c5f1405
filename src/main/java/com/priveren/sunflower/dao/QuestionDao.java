/*
 * Loads feedback questions from the database helper into SelectionState objects, one per row in
 * query order.
 */
package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.SelectionState;

import java.util.ArrayList;

public class QuestionDao {
	private DatabaseHelper database;
	public QuestionDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	/**
	 * Closes the cursor when done, and an empty cursor gives no questions. The selected position
	 * is not stored in the table: every question starts at Const.FEEDBACK_DEFAULT_SELECTED.
	 * Options comes back as one string.
	 */
	private void readQuestions(ArrayList questions,Cursor cursor){
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			SelectionState question=new SelectionState();
			question.setNumber(cursor.getInt(cursor.getColumnIndex("No")));				
			question.setPosition(Const.FEEDBACK_DEFAULT_SELECTED);				
			question.setTitle(cursor.getString(cursor.getColumnIndex("Question")));				
			question.setOptions(cursor.getString(cursor.getColumnIndex("Options")));				
			questions.add(question);
			cursor.moveToNext();
		}
		cursor.close();
	}
	public ArrayList getQuestions()
	{
		ArrayList questions=new ArrayList();
		readQuestions(questions,database.queryFeedback());
		return questions;
	}
}
