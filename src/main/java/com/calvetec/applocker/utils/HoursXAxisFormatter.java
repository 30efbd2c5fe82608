package com.calvetec.applocker.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Labels an x value with the hour range at that index; values past either end get no label. */
public class HoursXAxisFormatter extends ValueFormatter {

    private final String[] hours;

    public HoursXAxisFormatter(String[] hours) {
        this.hours = hours;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        return index >= 0 && index < hours.length ? hours[index] : "";
    }
}
