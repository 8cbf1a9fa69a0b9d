/*
 * Stand-in for MMKV (com.tencent:mmkv), whose library loads only on Android: the AAR ships
 * libmmkv.so for Android ABIs alone, so it cannot run on the JVM or under Robolectric. This class
 * keeps the values in the app's SharedPreferences (one file per MMKV id, "mmkv_<id>"), so they
 * survive a new MMKV instance, and a restart of the process where the platform keeps the files.
 * It has only the members the app calls, written from its callers (app/util2/FlagUtils.kt,
 * FlagStoreInitializer.kt, NorriTixApplication.kt and the users of FlagUtils.getMmkv()).
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {

    private static final String PARCEL_PREFIX = "mmkv-parcelable:";

    private static volatile Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Remembers the application context; returns the folder the stores are named after. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * The store named {@code mmapID}. Instances with the same id share their values. The mode
     * (single or multi process) changes nothing here: SharedPreferences serve one process.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    // ---- MMKV's own encode/decode API ----

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The string stored under key, or null. */
    public String decodeString(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof String && !((String) value).startsWith(PARCEL_PREFIX) ? (String) value : null;
    }

    // ---- SharedPreferences-style members (MMKV implements SharedPreferences and its Editor) ----

    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
        return this;
    }

    // ---- Members the app calls on MMKV that MMKV itself does not declare. The real class has
    // getString(key, default), getLong(key, default) and putLong(key, value); these shapes
    // (one-argument getters, value-first putLong, get/put/getObject/putObject) come from the
    // callers, probably extension functions of the app that the tree lost. ----

    /** The string stored under key, or null. Called in GoodsCategoryFragment. */
    public String getString(String key) {
        return decodeString(key);
    }

    /** Same as {@link #decodeString}. Called in DeviceInfo. */
    public String get(String key) {
        return decodeString(key);
    }

    /** Stores a string. Called in DeviceInfo and OaidSaver. */
    public void put(String key, String value) {
        putString(key, value);
    }

    /** The long stored under key, or 0. */
    public long getLong(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    /** Stores a long; note the value comes first, as the callers pass it. */
    public MMKV putLong(long value, String key) {
        prefs.edit().putLong(key, value).commit();
        return this;
    }

    /**
     * Stores a Parcelable (SplashActivity stores a SplashBean) as its marshalled Parcel bytes;
     * null removes the key. Other objects are refused.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            prefs.edit().remove(key).commit();
            return;
        }
        if (!(value instanceof Parcelable)) {
            throw new IllegalArgumentException("MMKV stand-in stores only Parcelable objects: " + value.getClass());
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable((Parcelable) value, 0);
            String encoded = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            prefs.edit().putString(key, PARCEL_PREFIX + encoded).commit();
        } finally {
            parcel.recycle();
        }
    }

    /** The object stored by putObject, read back through its class's CREATOR, or null. */
    public Object getObject(String key) {
        Object value = prefs.getAll().get(key);
        if (!(value instanceof String) || !((String) value).startsWith(PARCEL_PREFIX)) {
            return null;
        }
        byte[] bytes = Base64.decode(((String) value).substring(PARCEL_PREFIX.length()), Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readParcelable(appContext.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
