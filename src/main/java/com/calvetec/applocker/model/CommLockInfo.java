package com.calvetec.applocker.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One installed app and its lock state. package_name is unique, so CommLockDao's IGNORE insert of
 * an app already listed keeps the stored flags.
 */
@Entity(tableName = "lockinfo_table", indices = {@Index(value = "package_name", unique = true)})
public class CommLockInfo {

    @PrimaryKey(autoGenerate = true)
    private long primeId;

    @ColumnInfo(name = "package_name")
    private String packageName;

    /**
     * Null or empty until the label has been read from the package manager.
     */
    @ColumnInfo(name = "app_name")
    private String appName;

    @ColumnInfo(name = "is_lock")
    private boolean isLocked;

    @ColumnInfo(name = "is_setUnLock")
    private boolean isSetUnLock;

    @ColumnInfo(name = "is_sys_app")
    private boolean isSysApp;

    public CommLockInfo() {
    }

    public long getPrimeId() {
        return primeId;
    }

    public void setPrimeId(long primeId) {
        this.primeId = primeId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isSetUnLock() {
        return isSetUnLock;
    }

    public void setSetUnLock(boolean setUnLock) {
        isSetUnLock = setUnLock;
    }

    public boolean isSysApp() {
        return isSysApp;
    }

    public void setSysApp(boolean sysApp) {
        isSysApp = sysApp;
    }
}
