/*
 * Returns ResultDao result lists for the category numbers one to nine, with one getter for each
 * number. Each call queries the store again and keeps the latest list in a field, which the next
 * call replaces.
 */
package com.priveren.sunflower.service;

import android.content.Context;

import com.priveren.sunflower.dao.ResultDao;

import java.util.ArrayList;

public class CategoryListProvider extends ContextHolder {
	
	/**
	 * Holds only the last list returned; callers get this same reference.
	 */
	private ArrayList items = new ArrayList();
	private ResultDao store = null;
	
	public CategoryListProvider(Context context) {
		
		this.context = context;
		store = new ResultDao(context);
		
		
	}
	
	public ArrayList getCategory1() {

		items = store.getResults(1);
		
		return items;
	}
	
	
	public ArrayList getCategory2() {
		
		items = store.getResults(2);
		
		return items;
		
	}
	
	public ArrayList getCategory3() {

		items = store.getResults(3);
		
		return items;
	}
	
	public ArrayList getCategory4() {

		items = store.getResults(4);
		
		return items;
	}
	
	public ArrayList getCategory5() {

		items = store.getResults(5);
		
		return items;
		
	}
	
	public ArrayList getCategory6() {

		items = store.getResults(6);
		
		return items;
	}
	
	public ArrayList getCategory7() {
		
		items = store.getResults(7);
		
		return items;
		
	}
	
	
	public ArrayList getCategory8() {
		
		items = store.getResults(8);
		
		return items;
		
	}
	
	public ArrayList getCategory9() {
		
		items = store.getResults(9);
		
		return items;
		
	}

}
