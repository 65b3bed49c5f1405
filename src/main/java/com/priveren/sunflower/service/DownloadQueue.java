/*
 * Queues file downloads for ReminderEntry items and runs at most three at once, sharing its state
 * with DownloadHandler through static fields. enqueue stores the id as a string key and the item
 * in parallel lists, then starts it unless three are running. DownloadHandler starts waiting items
 * as others finish. attach must first supply the progress bar and context that the handler uses.
 */
package com.priveren.sunflower.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.model.ReminderEntry;
import com.priveren.sunflower.widget.CircleProgressBar;

import java.util.ArrayList;

public class DownloadQueue {

	static int currentId;
	static Context context;
	static ArrayList queuedKeys = new ArrayList();
	static ArrayList queuedItems = new ArrayList();
	static ArrayList runningKeys = new ArrayList();
	static SunflowerStorage fileStorage = new SunflowerStorage();
	static CircleProgressBar progressBar;
	
	private static DownloadQueue instance;

	public static DownloadQueue attach(CircleProgressBar progress, Context ctx) {
		
		if (instance == null) {
			
			instance = new DownloadQueue();
				
		}

		progressBar = progress;
		
		context = ctx;

		return instance;

	}

	public static void setCurrentId(int newId) {
	 
		currentId = newId;
		
	}

	public static void enqueue(ReminderEntry item) {

		// Set even for a duplicate, so enqueuing an item already queued moves the bar to it.
		currentId = item.getId();

		// Keys are the String form of the id, so every lookup must use String.valueOf as well.
		if (queuedKeys.contains(String.valueOf(item.getId()))) {

			return;

		}

		queuedKeys.add(String.valueOf(item.getId()));
		queuedItems.add(item);

		// At most three downloads run at once
		if (3 == runningKeys.size()) {

			return;

		}


		startDownload(item);
		
	}

	static void startDownload(ReminderEntry item) {
		
		try {
			
			// Marked running before the request, so the three-slot count already includes it.
			runningKeys.add(String.valueOf(item.getId()));

			// Downloads into a temp file named after the file id. If it cannot start, the item is
			// forgotten and its slot freed, so it can be enqueued again.
			ApiClient.getInstance().get("attachment?filename=" + item.getFileId() + "" +
					"&category=" + item.getCategory() + "&" +
					"md5=" + item.getMd5(), new DownloadHandler(fileStorage.createFile("temp" + item.getFileId()), item));

		}
		catch (Exception ex) {

			queuedKeys.remove(String.valueOf(item.getId()));
			runningKeys.remove(String.valueOf(item.getId()));
			queuedItems.remove(item);

		}
		
	}

	static Boolean isKnowledgeLibActivityTop() {
		
		try {

			// Looks only at the front task; any failure, such as no context attached, yields
			// false.
			ComponentName activity = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity;

			return Const.KNOWLEDGE_ACTIVITY_NAME.equals(activity.getClassName());
			
		}
		catch(Exception ex) {
		
		}
		
		return false;
		
	}
	
}
