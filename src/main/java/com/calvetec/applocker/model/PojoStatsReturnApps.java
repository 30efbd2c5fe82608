package com.calvetec.applocker.model;

/**
 * One row of the per-app unlock count queries: the package and how often it was unlocked.
 */
public class PojoStatsReturnApps {
    private String packageName;
    private int count;

    public PojoStatsReturnApps() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
