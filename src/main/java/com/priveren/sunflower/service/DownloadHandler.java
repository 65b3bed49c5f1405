/*
 * Handles the HTTP callbacks for one download that DownloadQueue started, and updates the queue's
 * static state. The body lands in a temp file, which on success is renamed under the item's file
 * id; if the knowledge library screen is on top, it is told playback is ready. On failure the temp
 * file is deleted and a retry dialog may appear. onFinish frees the item's slot and starts the
 * next queued item that is not yet running.
 */
package com.priveren.sunflower.service;

import android.widget.LinearLayout;

import com.priveren.sunflower.activity.KnowledgeLibActivity;
import com.priveren.sunflower.model.ReminderEntry;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

final class DownloadHandler extends FileAsyncHttpResponseHandler {

	final ReminderEntry item;

	DownloadHandler(File file, ReminderEntry item) {

		super(file);

		this.item = item;

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File response) {

		response.renameTo(new File(DownloadQueue.fileStorage.getRootPath() + item.getFileId()));

		if (DownloadQueue.isKnowledgeLibActivityTop()) {

			KnowledgeLibActivity activity = (KnowledgeLibActivity) DownloadQueue.context;

			activity.onPlaybackReady(item, true);

		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, File response) {

		// onFinish repeats these removals, and removing an absent entry only returns false.
		DownloadQueue.queuedKeys.remove(String.valueOf(item.getId()));
		DownloadQueue.runningKeys.remove(String.valueOf(item.getId()));
		DownloadQueue.queuedItems.remove(item);

		DownloadQueue.fileStorage.deleteFile("temp" + item.getFileId());
		
		if (DownloadQueue.isKnowledgeLibActivityTop()) {

			KnowledgeLibActivity activity = (KnowledgeLibActivity) DownloadQueue.context;

			activity.showRetryDialog();

		}
		
	}

	@Override
	public void onFinish() {
		
		DownloadQueue.progressBar.setVisibility(LinearLayout.INVISIBLE);
		
		DownloadQueue.queuedKeys.remove(String.valueOf(item.getId()));
		DownloadQueue.runningKeys.remove(String.valueOf(item.getId()));
		DownloadQueue.queuedItems.remove(item);

		// Start the next queued download that is not yet running
		for (Object key : DownloadQueue.queuedKeys) {

			if (! DownloadQueue.runningKeys.contains(key)) {

				// Keys and items are added and removed in pairs, so a key's index also locates its
				// item.
				DownloadQueue.startDownload((ReminderEntry)DownloadQueue.queuedItems.get(DownloadQueue.queuedKeys.indexOf(key)));

				break;

			}

		}
		
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {

		// Only the item last enqueued or set as current drives the bar.
		if (item.getId() == DownloadQueue.currentId) {

			DownloadQueue.progressBar.setVisibility(LinearLayout.VISIBLE);
			// The 1.0 factor forces floating division: 512 of 2048 bytes gives 25, where integer
			// division would give 0.
			DownloadQueue.progressBar.setProgressNotInUiThread((int) (1.0 * bytesWritten / totalSize * 100));

		}
		
	}

	@Override
	public void onStart() {

		DownloadQueue.progressBar.setProgressNotInUiThread(0);
		
	}

}
