/*
 * Maps knowledge rows from the database helper into ReminderEntry objects and forwards flag, count
 * and bulk-replace writes to it. Both reads get a cursor from the helper and hand it to
 * readArticles, which fills a new list and closes the cursor.
 */
package com.priveren.sunflower.dao;

import android.content.Context;
import android.database.Cursor;

import com.priveren.sunflower.db.DatabaseHelper;
import com.priveren.sunflower.model.ReminderEntry;

import java.util.ArrayList;
import java.util.List;

public class ArticleDao {
	private DatabaseHelper database ;
	public ArticleDao(Context context){
		database=DatabaseHelper.getInstance(context);		
	}
	/**
	 * Adds one ReminderEntry per row in cursor order and closes the cursor, so zero rows leave the
	 * list empty. IsAgree, IsFav and IsRead are read as ints and AgreeCount as a long, and Guid
	 * fills the file id.
	 */
	private void readArticles(ArrayList articles, Cursor cursor){
		
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			ReminderEntry article=new ReminderEntry();
			article.setId(cursor.getInt(cursor.getColumnIndex("Id")));
			article.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
			article.setCategory(cursor.getInt(cursor.getColumnIndex("Type")));
			article.setBody(cursor.getString(cursor.getColumnIndex("Content")));
			article.setLikeCount(cursor.getLong(cursor.getColumnIndex("AgreeCount")));
			article.setAgreeState(cursor.getInt(cursor.getColumnIndex("IsAgree")));
			article.setFavState(cursor.getInt(cursor.getColumnIndex("IsFav")));
			article.setFileId(cursor.getString(cursor.getColumnIndex("Guid")));
			article.setExcerpt(cursor.getString(cursor.getColumnIndex("Excerpt")));
			article.setGlobalId(cursor.getString(cursor.getColumnIndex("GlobalId")));
			article.setMd5(cursor.getString(cursor.getColumnIndex("Md5")));
			article.setReadState(cursor.getInt(cursor.getColumnIndex("IsRead")));
			articles.add(article);
			cursor.moveToNext();
		}
		cursor.close();
	}
	/**
	 * field and value are passed unchanged to queryKnowledgeByField.
	 */
	public ArrayList getArticles(String field,String value)
	{
		ArrayList articles=new ArrayList();
		readArticles(articles,database.queryKnowledgeByField(field,value));
		
		return articles;
	}
	/**
	 * Both field and value pairs go unchanged to searchKnowledge, and the rows it returns are
	 * mapped as in getArticles.
	 */
	public ArrayList getArticlesFiltered(String field1,String value1,String field2,String value2)
	{
		ArrayList articles=new ArrayList();
		readArticles(articles,database.searchKnowledge(field1,value1,field2,value2));
		
		return articles;
	}
	/**
	 * column names which int column of the row with this id receives value, and the helper does
	 * the write.
	 */
	public void updateFlag(int id,int value,String column)
	{
		database.updateKnowledgeInt(id,value,column);
	}
	/**
	 * As updateFlag, and also sets a long column in the same update.
	 */
	public void updateField(int id,int value,String column,long longValue,String longColumn)
	{
		database.updateKnowledgeIntAndLong(id,value,column,longValue,longColumn);
	}
	public void updateLikes(List likes)
	{
		database.updateAgreeCounts(likes);
	}
	/**
	 * The new rows and the ids to remove go together in one replaceKnowledge call.
	 */
	public void saveKnowledge(List knowledges,List deletedIds)
	{

		database.replaceKnowledge(knowledges,deletedIds);
	}

}
