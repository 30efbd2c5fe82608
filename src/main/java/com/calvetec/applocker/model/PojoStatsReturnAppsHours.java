/*
 * Pairs an integer time group with a count; the no-argument constructor leaves both at zero.
 */
package com.calvetec.applocker.model;

public class PojoStatsReturnAppsHours {
    public PojoStatsReturnAppsHours() {

    }

    public int timeGroup;

    /**
     * Argument order is time group then count, so (4, 9) sets timeGroup 4 and Count 9.
     */
    public PojoStatsReturnAppsHours(int timeGroup, int count) {
        this.timeGroup = timeGroup;
        this.Count = count;
    }

    public int Count;

    public int getTimeGroup() {
        return timeGroup;
    }

    public void setTimeGroup(int timeGroup) {
        this.timeGroup = timeGroup;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        this.Count = count;
    }

}
