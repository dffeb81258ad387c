/*
 * Keeps a lazily created singleton stack of open activities: added ones are pushed, removed ones
 * are taken off and finished, and finishAllActivities works down from the top until the stack is
 * empty. The stack itself is created on the first add and set to null after finishing everything.
 */
package com.obdera.framework;

import android.app.Activity;

import com.obdera.framework.log.Logger;

import java.util.Stack;

public class ActivityManager {

    protected final String tag = "ActivityManager";

    private static ActivityManager instance;
    private Stack<Activity> activityStack;

    /**
     * Lazy creation without locking, so the first call is expected from a single thread such as
     * the main thread.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    private ActivityManager() {
    }


    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
        Logger.info(tag, "添加Activity:%s", activity.getClass().getName());
    }

    /**
     * 结束指定的Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            Logger.info(tag, "销毁Activity:%s", activity.getClass().getName());
            if (activityStack != null && !activityStack.empty()) {
                // Stack.remove(Object) drops only the first matching entry, so an activity added
                // twice stays in the stack once.
                activityStack.remove(activity);
            }
            // 假如没有销毁,销毁
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 返回栈内最后的元素；
     *
     * @return last element,or null if it's empty
     */
    public Activity getTopActivity() {
        if (activityStack != null && !activityStack.empty()) {
            return activityStack.lastElement();
        } else {
            return null;
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // The loop ends because each pass removes the current top; getTopActivity returns null
        // once the stack is empty or null.
        for (Activity topActivity = getTopActivity(); topActivity != null; topActivity = getTopActivity()) {
            removeActivity(topActivity);
        }
        // Setting the stack to null makes the next addActivity create a new one.
        activityStack = null;
    }
}
