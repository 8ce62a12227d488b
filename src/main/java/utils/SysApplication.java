/*
 * Holds the running Application in a static field and keeps a list of activities that register
 * themselves.
 */
package utils;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the activities that add themselves.
 */
public class SysApplication extends Application {
    private static SysApplication instance;
    private List<Activity> list = new ArrayList<Activity>();

    public static SysApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so activities can call
        // getInstance in their own onCreate.
        instance = this;
    }

    public void addActivity(Activity activity) {
        list.add(activity);
    }
}
