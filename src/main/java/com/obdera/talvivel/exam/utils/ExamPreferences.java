/*
 * Wraps the private shared preferences file named exam; each put commits synchronously before it
 * returns.
 */
package com.obdera.talvivel.exam.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ExamPreferences {

	private SharedPreferences preferences;

	public ExamPreferences(Context context) {
		preferences = context.getSharedPreferences("exam", Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
