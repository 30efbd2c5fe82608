/*
 * Float entry: read loads the stored float, or the default if the key is absent; write puts the
 * current value, which must be non-null to unbox.
 */
package com.calvetec.adutils.utils.container;

import android.content.SharedPreferences;

public class FloatContainer extends BaseContainer<Float> {

    public FloatContainer(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void read(SharedPreferences pref) {
        mValue = pref.getFloat(mName, mDefValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor) {
        editor.putFloat(mName, mValue);
    }
}
