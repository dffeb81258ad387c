/*
 * Deletes files and folders in the background one path at a time: delete queues a path and starts
 * a task only when none is running, and each finished task starts the next queued path. truncate
 * removes a folder tree depth first.
 */
package com.calvelia.sdk;

import android.os.AsyncTask;

import com.blueware.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FileDeleter {
	
	/**
	 * Non-null while a deletion is in flight; cleared in onPostExecute before the next one is
	 * started.
	 */
	static AsyncTask<String, Void, Void> asyncTask = null;
	static List<String> list = new ArrayList<>();
	
	static void truncate(String dir) {
		File file = new File(dir);
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				truncate(files[i].getAbsolutePath());
			} else {
				files[i].delete();
			}
		}
		// Runs after the children are gone; a plain file path skips the loop and is deleted here.
		file.delete();
	}
	
	// Queues a path and deletes queued paths one at a time in the background
	static void delete(String dir) {
		synchronized (FileDeleter.class) {
			if (dir != null) {
				list.add(dir);
			}
			if (list.size() > 0 && asyncTask == null) {
				asyncTask = new AsyncTask<String, Void, Void>() {

					@Override
					protected Void doInBackground(String... params) {
						truncate(params[0]);
						return null;
					}
					protected void onPreExecute() {
						FileDeleter.list.remove(0);
					}
					protected void onPostExecute(java.lang.Void result) {
						asyncTask = null;
						// A null argument adds nothing and just starts the next queued path, if
						// any.
						delete(null);
					}
					
				};
				String[] params = {list.get(0)};
				AsyncTaskInstrumentation.execute(asyncTask, params);
			}
		}
	}
	
}
