package com.calvetec.applocker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.calvetec.applocker.MyApp;
import com.calvetec.applocker.base.AppConstants;

/**
 * Reads and writes the app's default SharedPreferences, the same store other code opens directly
 * with PreferenceManager.getDefaultSharedPreferences, so a value written here is seen there and
 * the other way round. Writes use apply(): the in-memory value changes at once, the file later.
 */
public class MainUtil {

    private static MainUtil instance;

    private final SharedPreferences prefs;

    private MainUtil(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Called by MyApp.onCreate; a later call replaces the instance with one over the given
     * context's preferences.
     */
    public static synchronized void init(Context context) {
        instance = new MainUtil(context);
    }

    /**
     * Falls back to MyApp's context when init has not run; throws if there is none either.
     */
    public static synchronized MainUtil getInstance() {
        if (instance == null) {
            MyApp app = MyApp.getInstance();
            if (app == null) {
                throw new IllegalStateException("MainUtil used before MyApp.onCreate");
            }
            instance = new MainUtil(app);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Same store and key as putBoolean.
     */
    public void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Returns "" for a key that was never written.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Stored under "isUserPro", the key BindingActivity and BaseActivity read.
     */
    public void setPremium(boolean isPremium) {
        putBoolean(AppConstants.IS_USER_PRO, isPremium);
    }

    public boolean isUserPro() {
        return getBoolean(AppConstants.IS_USER_PRO, false);
    }
}
