package com.calvetec.applocker.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An app filed under a category; one row per package.
 */
@Entity(tableName = "fav_apps_table")
public class FaviterInfo {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "package_name")
    private String packageName = "";

    @ColumnInfo(name = "category")
    private String category;

    public FaviterInfo() {
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
