package com.calvetec.utils.fileexplorerutil.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file seen in the Downloads folder. type: 1 image, 2 video, 3 document, 4 audio, 5 other;
 * timestamp is when it was seen, in milliseconds.
 */
@Entity(tableName = "files")
public class FileExplorerFile {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String name;
    public String path;
    public int type;
    public long timestamp;

    public FileExplorerFile(String name, String path, int type, long timestamp) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.timestamp = timestamp;
    }
}
