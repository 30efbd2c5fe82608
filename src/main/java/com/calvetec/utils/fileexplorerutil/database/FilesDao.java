package com.calvetec.utils.fileexplorerutil.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FilesDao {
    /** Newest first. */
    @Query("SELECT * FROM files ORDER BY timestamp DESC")
    List<FileExplorerFile> getAllNotes();

    @Insert
    void insert(FileExplorerFile file);
}
