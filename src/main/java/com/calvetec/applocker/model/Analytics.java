package com.calvetec.applocker.model;

/**
 * One lock event of the older analytics screen: when it happened, as text in DateAndTimeUtil's
 * stored pattern, and the app's package. The current screens record UnlockStat instead.
 */
public class Analytics {
    private String dateTime;
    private String packageName;

    public String getDateTime() {
        return dateTime;
    }

    public String getPackageName() {
        return packageName;
    }
}
