package utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the payment screens that add themselves, so that a finished payment closes them all.
 */
public class AppManager {
    private static AppManager appManager;
    private List<Activity> list = new ArrayList<Activity>();

    public static AppManager getAppManager() {
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    public void addActivity(Activity activity) {
        list.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : list) {
            activity.finish();
        }
        list.clear();
    }
}
