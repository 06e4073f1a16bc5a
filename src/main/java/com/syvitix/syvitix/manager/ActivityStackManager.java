/*
 * Keeps a stack of activities that callers push and remove; exitApp finishes them all, newest
 * first.
 */
package com.syvitix.syvitix.manager;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The app's open activities, so that leaving the app finishes them all.
 */
public class ActivityStackManager {

    private static final ActivityStackManager manager = new ActivityStackManager();

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStackManager getManager() {
        return manager;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    public void remove(Activity activity) {
        // Removes the first match; an activity that was never pushed leaves the stack as it is.
        activities.remove(activity);
    }

    /**
     * Pops until the stack is empty, so each activity is finished once and none stays referenced.
     */
    public void exitApp(Context context) {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
