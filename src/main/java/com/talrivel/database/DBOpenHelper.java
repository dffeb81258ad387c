/*
 * Creates the SQLite database file on first open, with one table of download records. DataSet
 * reads and writes that table as downloadinfo, a name that differs only in case, and SQLite table
 * names are case-insensitive.
 */
package com.talrivel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;

public class DBOpenHelper extends SQLiteOpenHelper {
	
	private static int VERSION = 1;
	private String download_tableName = "downloadinfo";
	private String downLoadName= "downLoadInFo";

	/**
	 * Because VERCHAR contains CHAR, SQLite gives those columns text affinity; createTime holds
	 * formatted date text.
	 */
	private String mySql = "CREATE TABLE IF NOT EXISTS " + downLoadName + "(id INTEGER PRIMARY KEY AUTOINCREMENT, courseId INTEGER, parentId INTEGER, "
			+ "videoId INTEGER,  step VERCHAR, teacher_name VERCHAR, courseName VERCHAR, courseImageUrl VERCHAR, parentName VERCHAR, "
			+ "videoName VERCHAR, videoUrl VERCHAR, videoImageUrl VERCHAR, progress INTEGER, "
			+ "progressText VERCHAR, status INTEGER, createTime DATETIME, definition INTEGER,"
			+ "filePath VERCHAR)";
	public DBOpenHelper(Context context) {
		super(context, "268xue.db", null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		SQLiteInstrumentation.execSQL(db,(mySql));
	}

	/**
	 * Nothing runs here, so raising VERSION alone leaves an existing table exactly as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
