/*
 * Int entry: read loads the stored int, or the default if the key is absent; write puts the
 * current value, which must be non-null to unbox.
 */
package com.calvetec.adutils.utils.container;

import android.content.SharedPreferences;

public class IntContainer extends BaseContainer<Integer> {

    public IntContainer(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void read(SharedPreferences pref) {
        mValue = pref.getInt(mName, mDefValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor) {
        editor.putInt(mName, mValue);
    }
}
