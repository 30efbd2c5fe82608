// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is served only by JitPack,
// not by the reachable registries: only the members the app calls; it keeps the data and settings
// it is given.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /** The label of an axis value; by default the value itself. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
