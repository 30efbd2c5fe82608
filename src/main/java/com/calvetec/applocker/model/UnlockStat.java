/*
 * Room entity for the unlock_stats table; each row holds a timestamp, a day as text and number, a
 * time group, a package name and a locked flag, and Serializable lets instances go through Java
 * serialization.
 */
package com.calvetec.applocker.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "unlock_stats")
public class UnlockStat implements Serializable {

    /**
     * Both constructors leave this at zero, so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int primeId;
    /**
     * Stored in the column unlock_time; every other field uses its own name as the column name.
     */
    @ColumnInfo(name = "unlock_time")
    public Long timeStamp;
    public String day;
    public int timeGroup;
    public String packageName;
    /**
     * Neither constructor sets this, so it stays 0 unless assigned directly or through seIntDay.
     */
    public int intDay;
    /**
     * Boxed, so it can be null, and getLocked then returns null.
     */
    public Boolean isLocked;

    public UnlockStat() {
    }

    public UnlockStat(Long timeStamp, String day, int timeGroup, String packageName,Boolean isLocked) {
        this.timeStamp = timeStamp;
        this.day = day;
        this.timeGroup = timeGroup;
        this.packageName = packageName;
        this.isLocked = isLocked;
    }

    public int getPrimeId() {
        return primeId;
    }

    public void setPrimeId(int primeId) {
        this.primeId = primeId;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIntDay() {
        return intDay;
    }

    public void seIntDay(int intDay) {
        this.intDay = intDay;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getTimeGroup() {
        return timeGroup;
    }

    public void setTimeGroup(int timeGroup) {
        this.timeGroup = timeGroup;
    }

    public Boolean getLocked() {
        return isLocked;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }
}
