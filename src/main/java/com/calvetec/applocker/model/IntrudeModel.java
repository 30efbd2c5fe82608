package com.calvetec.applocker.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One intruder capture: the app whose lock screen was failed, the photo taken, when, and how many
 * wrong attempts it stands for.
 */
@Entity(tableName = "intruder")
public class IntrudeModel {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String packageName;

    /**
     * Path of the photo file.
     */
    private String filePath;

    /**
     * In DateAndTimeUtil's stored pattern, so parseDateAndTime reads it back.
     */
    private String dateTime;

    /**
     * Day key: captures with equal values share one day header in the list.
     */
    private String date;

    private int count;

    public IntrudeModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
