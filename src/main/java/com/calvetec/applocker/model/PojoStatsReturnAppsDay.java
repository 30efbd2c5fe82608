/*
 * Holds one count together with a day given both as text and as a number; the no-argument
 * constructor leaves day null and both numbers zero.
 */
package com.calvetec.applocker.model;

public class PojoStatsReturnAppsDay {
    public String day;
    public int Count;
    public int intDay;

    /**
     * Arguments come as day, intDay, count, which differs from the field order: ("a", 3, 7) gives
     * intDay 3 and Count 7.
     */
    public PojoStatsReturnAppsDay(String day, int intDay, int count) {
        this.day = day;
        this.Count = count;
        this.intDay = intDay;
    }
    public PojoStatsReturnAppsDay() {
    }

    public int getIntDay() {
        return intDay;
    }
    public void setIntDay(int intDay) {
        this.intDay = intDay;
    }
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        this.Count = count;
    }
}
