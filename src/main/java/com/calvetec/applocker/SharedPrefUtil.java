package com.calvetec.applocker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores booleans in the private "applock_calvetec" preferences file. apply() writes in the
 * background.
 */
public class SharedPrefUtil {

    Context maincontext;
    SharedPreferences sharedPreferences = null;
    SharedPreferences.Editor mEditor = null;
    String APP_PREFS = "applock_calvetec";

    public SharedPrefUtil(Context context) {
        this.maincontext = context;

    }

    public void saveRating(String key, boolean value) {
        sharedPreferences = maincontext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        mEditor = sharedPreferences.edit();
        mEditor.putBoolean(key, value);
        mEditor.apply();

    }

    /**
     * Returns false for a key that was never saved.
     */
    public boolean getRating(String key) {
        sharedPreferences = maincontext.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

}
