package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppContextHolder;

/**
 * The push SDK's own preferences file ("push_preferences"), shared through Holder.INSTANCE. Null
 * until the application context is known.
 */
public final class PreferenceStore {

    public static final class Holder {
        public static final PreferenceStore INSTANCE = new PreferenceStore();
    }

    public SharedPreferences getPreferences() {
        Context context = AppContextHolder.applicationContext;
        return context != null ? context.getSharedPreferences("push_preferences", Context.MODE_PRIVATE) : null;
    }
}
