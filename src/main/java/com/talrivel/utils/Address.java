package com.talrivel.utils;

import android.content.Context;

import com.talrivel.application.DemoApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Server addresses of the audio/download app. The two hosts come from assets/config.properties:
 * "talrivel.api" (the app server every request goes to) and "talrivel.image" (the host that
 * relative image, avatar and page paths from the server are appended to). The paths are the app's own.
 * The file is read once, through the context DemoApplication holds, when a field is first used.
 */
public class Address {

    public static final String CONFIG_FILE = "config.properties";

    /** App server, e.g. http://host:port (no trailing slash). */
    public static final String HOST = read("talrivel.api");
    /** Prefix of the relative image, avatar and page paths that the server sends. */
    public static final String IMAGE_NET = read("talrivel.image");

    /** Teachers of the audio lessons (T1). */
    public static final String GET_AUDIO_LIST = HOST + "/webapp/audio/teacherList";
    /** Stages (second menu) of the audio lessons. */
    public static final String JIEDUAN = HOST + "/webapp/audio/stageList";
    /** Audio course of a teacher in a stage, with its chapters. */
    public static final String YINPIN = HOST + "/webapp/audio/courseList";
    /** Course, its packages and the sections of one package. */
    public static final String COURSE_DETAILS = HOST + "/webapp/course/details";
    /** May this user play (and so download) a section: the purchase check. */
    public static final String VERIFICATION_PLAY = HOST + "/webapp/course/verificationPlay";
    /** Play history of a user (T4). */
    public static final String PLAY_HISTORY = HOST + "/webapp/history/list";
    /** Adds or updates a play history entry. */
    public static final String ADDPLAYHISTORY = HOST + "/webapp/history/add";
    /** One play history entry of a course. */
    public static final String FINDSINGLEPLAYHISTORY = HOST + "/webapp/history/single";
    /** Deletes the play history of a course. */
    public static final String DELETE_COURSE_PLAYHISTORY = HOST + "/webapp/history/delete";
    /** Profile of the user (side menu, avatar). */
    public static final String MY_MESSAGE = HOST + "/webapp/user/info";
    /** Points ("ruidou") balance of the user. */
    public static final String USER_RUIDOU = HOST + "/webapp/user/ruidou";
    /** Book types and the default subject. */
    public static final String GET_BOOK_TYPE_LIST = HOST + "/webapp/book/typeList";
    /** Referral (distribution) menu (T3). */
    public static final String FENXIAO = HOST + "/webapp/fenxiao/menu";
    /** Login with account and password; the answer's entity carries the userId. */
    public static final String LOGIN = HOST + "/webapp/user/login";
    /** Record of an app start or exit with the device details. */
    public static final String ADD_APPLY_RECORD = HOST + "/webapp/website/addApplyRecord";

    private static Properties properties;

    private static synchronized String read(String key) {
        if (properties == null) {
            properties = new Properties();
            Context context = DemoApplication.context;
            if (context != null) {
                InputStream in = null;
                try {
                    in = context.getAssets().open(CONFIG_FILE);
                    properties.load(in);
                } catch (IOException e) {
                    android.util.Log.e("Address", "cannot read " + CONFIG_FILE + ": " + e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        String value = properties.getProperty(key, "");
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }
}
