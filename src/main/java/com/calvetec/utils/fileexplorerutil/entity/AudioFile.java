package com.calvetec.utils.fileexplorerutil.entity;

/**
 * An audio file from MediaStore; duration is in milliseconds.
 */
public class AudioFile extends BaseFile {
    private long duration;

    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
