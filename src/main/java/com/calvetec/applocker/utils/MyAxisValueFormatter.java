package com.calvetec.applocker.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Labels a y value as a whole count of events. */
public class MyAxisValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
