package com.calvetec.utils.fileexplorerutil.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {FileExplorerFile.class}, version = 1, exportSchema = false)
public abstract class FileDatabase extends RoomDatabase {
    private static FileDatabase instance;

    public abstract FilesDao filesDao();

    public static synchronized FileDatabase getInstance(Context context) {
        if (instance == null)
            instance = Room.databaseBuilder(context.getApplicationContext(), FileDatabase.class, "file_explorer.db").build();
        return instance;
    }
}
