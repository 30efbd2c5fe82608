package com.calvetec.utils.fileexplorerutil.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's preferences; init(Context) must run before the first read or write.
 */
public class SpUtil {
    public static SpUtil spUtilInstance = new SpUtil();
    private SharedPreferences preferences;

    public static SpUtil getSpUtilInstance() {
        return spUtilInstance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("file_explorer", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) { return preferences.getInt(key, defValue); }
    public void putInt(String key, int value) { preferences.edit().putInt(key, value).apply(); }
    public long getLong(String key, long defValue) { return preferences.getLong(key, defValue); }
    public void putLong(String key, long value) { preferences.edit().putLong(key, value).apply(); }
}
