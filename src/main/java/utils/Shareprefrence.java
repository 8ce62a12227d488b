/*
 * Wraps the "sipay" private preferences file with string and int accessors, where missing keys
 * read as "" or 0.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file.
 */
public class Shareprefrence {
    SharedPreferences sp;

    /**
     * Each call makes a new wrapper over the same file, so values written through one instance are
     * read by any other.
     */
    public static Shareprefrence getintence(Context context) {
        Shareprefrence shareprefrence = new Shareprefrence();
        shareprefrence.sp = context.getSharedPreferences("sipay", Context.MODE_PRIVATE);
        return shareprefrence;
    }

    public String getString(String key) {
        // A missing key and a stored "" both return "", so they cannot be told apart.
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public int getint(String key) {
        return sp.getInt(key, 0);
    }

    public void putint(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
