package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.ReminderEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates knowledge rows, returning each one as a ReminderEntry.
 */
public class ArticleDao {
	private DatabaseHelper database ;
	public ArticleDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	/**
	 * One ReminderEntry per row in cursor order, then the cursor is closed. AgreeCount is read as
	 * a long while IsAgree, IsFav and IsRead are read as ints. Columns are matched by name.
	 */
	private void readArticles(ArrayList articles, Cursor cursor){
		
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			ReminderEntry reminder=new ReminderEntry();
			reminder.setReminderId(cursor.getInt(cursor.getColumnIndex("Id")));
			reminder.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
			reminder.setHour(cursor.getInt(cursor.getColumnIndex("Type")));
			reminder.setBody(cursor.getString(cursor.getColumnIndex("Content")));
			reminder.setDueDate(cursor.getLong(cursor.getColumnIndex("AgreeCount")));
			reminder.setMinute(cursor.getInt(cursor.getColumnIndex("IsAgree")));
			reminder.setInterval(cursor.getInt(cursor.getColumnIndex("IsFav")));
			reminder.setRingtone(cursor.getString(cursor.getColumnIndex("Guid")));
			reminder.setEndDate(cursor.getString(cursor.getColumnIndex("Excerpt")));
			reminder.setNote(cursor.getString(cursor.getColumnIndex("GlobalId")));
			reminder.setLabel(cursor.getString(cursor.getColumnIndex("Md5")));
			reminder.setPriority(cursor.getInt(cursor.getColumnIndex("IsRead")));
			articles.add(reminder);
			cursor.moveToNext();
		}
		cursor.close();
	}
	/**
	 * where and orderBy are passed unchanged to queryKnowledgeByField.
	 */
	public ArrayList getArticles(String where,String orderBy)
	{
		ArrayList articles=new ArrayList();
		readArticles(articles,database.queryKnowledgeByField(where,orderBy));
		
		return articles;
	}
	/**
	 * All four arguments go unchanged to searchKnowledge; results use the same mapping as
	 * getArticles.
	 */
	public ArrayList getArticlesFiltered(String field,String value,String where,String orderBy)
	{
		ArrayList articles=new ArrayList();
		readArticles(articles,database.searchKnowledge(field,value,where,orderBy));
		
		return articles;
	}
	public void updateAgreement(int article,int agree,String time)
	{
		database.updateKnowledgeInt(article,agree,time);
	}
	/**
	 * The argument order here is agree, then article, while updateAgreement takes article, then
	 * agree.
	 */
	public void updateField(int agree,int article,String date,long id,String note)
	{
		database.updateKnowledgeIntAndLong(agree,article,date,id,note);
	}
	public void updateLikes(List params)
	{
		database.updateAgreeCounts(params);
	}
	/**
	 * Both lists are handed directly to replaceKnowledge.
	 */
	public void saveKnowledge(List knowledges,List params)
	{

		database.replaceKnowledge(knowledges,params);
	}

}
