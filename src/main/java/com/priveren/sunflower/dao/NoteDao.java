/*
 * Reads diary rows from the database helper into SessionRecord objects and forwards insert, update
 * and delete to it. insertNote hands back the int that the helper's insertDiary returns.
 */
package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.SessionRecord;

import java.util.ArrayList;

public class NoteDao {
	private DatabaseHelper database ;
	public NoteDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	public int insertNote(SessionRecord note)
	{
		return database.insertDiary(note);
	}
	public ArrayList getAllNotes()
	{
		ArrayList notes=new ArrayList();
		Cursor cursor=database.queryDiaries();
		// Starting at the last row and stepping back with moveToPrevious lists the notes in
		// reverse of query order. On an empty cursor moveToLast is false, which gives an empty
		// list.
		if(cursor.moveToLast())
		{
			for(int i=0;i<cursor.getCount();i++)
			{
				SessionRecord note=new SessionRecord();
				note.setId(cursor.getInt(cursor.getColumnIndex("Id")));
				note.setType(cursor.getInt(cursor.getColumnIndex("Type")));
				note.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				note.setContent(cursor.getString(cursor.getColumnIndex("Content")));
				note.setTimestamp(cursor.getLong(cursor.getColumnIndex("EditDate")));
				// Guid1, Guid2 and Guid3 fill the audio file, token and status fields.
				note.setAudioFile(cursor.getString(cursor.getColumnIndex("Guid1")));
				note.setToken(cursor.getString(cursor.getColumnIndex("Guid2")));
				note.setStatus(cursor.getString(cursor.getColumnIndex("Guid3")));
				notes.add(note);
				cursor.moveToPrevious();
			}
		}
		cursor.close();
		return notes;
	}
	public void deleteNote(int id)
	{
		database.deleteDiary(id);		
	}
	public void updateNote(SessionRecord note)
	{
		database.updateDiary(note);
	}
}
