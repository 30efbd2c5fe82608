/*
 * Room entity for one row of the games table; every field defaults to empty or zero, so Room can
 * build instances through the no-argument constructor.
 */
package com.calvetec.applocker.activities.games.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "games")
class Game {
    /**
     * Rows with the same id replace each other under the REPLACE inserts in GamesDao.
     */
    @PrimaryKey
    var id: String = ""

    @ColumnInfo(name = "name")
    var name: String = ""

    @ColumnInfo(name = "game_descr")
    var description: String = ""

    @ColumnInfo(name = "game_tag")
    var tag: String = ""

    @ColumnInfo(name = "game_cat")
    var category: String = ""

    @ColumnInfo(name = "icon")
    var icon: String = ""

    @ColumnInfo(name = "url")
    var url: String = ""

    @ColumnInfo(name = "time")
    var time: Long = 0L

    @ColumnInfo(name = "count")
    var count: Int = 0

    @ColumnInfo(name = "icon2")
    var icon2: String = ""

    @ColumnInfo(name = "cover")
    var cover: String = ""
}
