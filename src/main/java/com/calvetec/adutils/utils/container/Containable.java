package com.calvetec.adutils.utils.container;

import android.content.SharedPreferences;

/** A value that reads itself from and writes itself to SharedPreferences. */
public interface Containable {

    void read(SharedPreferences pref);

    void write(SharedPreferences.Editor editor);
}
