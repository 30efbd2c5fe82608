package com.calvetec.utils.fileexplorerutil.entity;

/**
 * An image from MediaStore. type 0 is an item, type 1 a date header row carrying dateTime.
 */
public class ImageFile extends BaseFile {
    private String dateTime;
    private int type;

    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
