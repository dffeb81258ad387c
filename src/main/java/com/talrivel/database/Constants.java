/*
 * Holds the shared preference name and keys, database name, a URL and the integer result codes
 * SUCCESS and FAILED as compile-time constants.
 */
package com.talrivel.database;

/**
 * constats of application.
 */
public class Constants {

	public static final String SP_NAME = "liteplayer";
	public static final String LOCAL_MUSIC = "local_music";
	public static final String PLAY_POS = "playing_position";

	public static final String DB_NAME = "note_db";
	public static final String MUSIC_URL = "http://music.baidu.com";

	public static final int SUCCESS = 1;
	public static final int FAILED = 2;

}
