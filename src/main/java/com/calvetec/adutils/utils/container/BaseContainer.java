/*
 * Holds one SharedPreferences entry as a key, a default and a current value; subclasses load the
 * value in read and store it in write under that key.
 */
package com.calvetec.adutils.utils.container;

import android.content.SharedPreferences;

public abstract class BaseContainer<T> implements Containable {

    protected T mValue;
    protected final T mDefValue;
    protected final String mName;

    protected BaseContainer(String key, T defaultValue) {
        mName = key;
        mDefValue = defaultValue;
        mValue = defaultValue;
    }

    @Override
    public abstract void read(SharedPreferences pref);

    @Override
    public abstract void write(SharedPreferences.Editor editor);

    public T get() {
        return mValue;
    }

    public void set(T obj) {
        this.mValue = obj;
    }

    /**
     * Only the held value changes; the stored entry is updated only when write is called
     * afterwards.
     */
    public void resetToDefaultValue() {
        mValue = mDefValue;
    }
}
