/*
 * Room entity storing a package name with an unlocked time as one row of temp_unlocked_info_table.
 */
package com.calvetec.applocker.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "temp_unlocked_info_table")
public class TempUnlockedInfo {
    /**
     * The constructor never sets this, so it is still zero on insert and Room generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int primeId;
    private String packageName;
    private Long unlockedTime;

    public TempUnlockedInfo(String packageName, Long unlockedTime) {
        this.packageName = packageName;
        this.unlockedTime = unlockedTime;
    }

    /**
     * The fields are private, so Room reads and writes them through these getters and setters.
     */
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Long getUnlockedTime() {
        return unlockedTime;
    }

    public void setUnlockedTime(Long unlockedTime) {
        this.unlockedTime = unlockedTime;
    }

    public int getPrimeId() {
        return primeId;
    }

    public void setPrimeId(int primeId) {
        this.primeId = primeId;
    }
}
