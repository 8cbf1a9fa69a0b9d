/*
 * Stores operator-login values in one app-private SharedPreferences file, which each call looks up
 * again through prefs. Writes use apply, so a get made right after a put already sees the new
 * value, while the disk write happens in the background.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the operator login keeps between runs (cached pre-login numbers, time-outs, ids), in one
 * private SharedPreferences file. Without a context a getter returns its default and a put does
 * nothing.
 */
public final class PrefStorage {

    /**
     * Changing this name would leave every value stored so far unread.
     */
    private static final String FILE_NAME = "pref_storage";

    private PrefStorage() {
    }

    private static SharedPreferences prefs(Context context) {
        if (context == null) {
            return null;
        }
        // MODE_PRIVATE limits the file to this app; every context of the app reaches the same
        // file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            // apply reports no failure, and putting a null value removes the key.
            prefs.edit().putString(key, value).apply();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = prefs(context);
        // If a key holds another type, such as a string, getInt throws ClassCastException instead
        // of returning the default.
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
