/*
 * Activities are kept in stack order; adding one again moves it to the top.
 */
package com.bisinuolan.app.frame.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Stand-in for the maker's activity stack, kept by BaseApplication's lifecycle callbacks.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    void addActivity(Activity activity) {
        activities.remove(activity);
        activities.push(activity);
    }

    void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }
}
