package com.obdera.framework;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Application base of the framework: keeps the application instance and context, the account
 * domain and the app name, the open-activity stack and the one Volley request queue that every
 * request of the app goes through.
 */
public abstract class BaseVolleyApplication extends MultiDexApplication {

    /** Tag of requests added without one. */
    public static final String TAG = "VolleyPatterns";

    /** The application context, set first thing in onCreate. */
    public static Context mContext;

    /** Account domain suffix of the site; empty selects the default site. */
    public static String domain = "";

    /** App name from the config ("appname"); its last character is the platform source. */
    public static String appName = "";

    private static BaseVolleyApplication sInstance;

    private RequestQueue mRequestQueue;

    public static BaseVolleyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mContext = this;
    }

    /**
     * Creates the request queue now rather than on the first request.
     */
    protected void initVolley() {
        getRequestQueue();
    }

    public ActivityManager getActivityManager() {
        return ActivityManager.getInstance();
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
