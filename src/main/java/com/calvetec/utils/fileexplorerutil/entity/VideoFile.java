package com.calvetec.utils.fileexplorerutil.entity;

/**
 * A video from MediaStore; duration is in milliseconds. type 0 is an item, 1 a date header row.
 */
public class VideoFile extends BaseFile {
    private String dateTime;
    private int type;
    private long duration;

    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
