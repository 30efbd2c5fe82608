package com.calvetec.applocker.model

import java.io.Serializable

/**
 * One game of the games API, as Gson reads it; NewGameActivity maps it to a db.Game row.
 */
data class Game(
    val code: String,
    val url: String,
    val name: Name,
    val description: Name,
    val categories: Categories,
    val tags: Tags,
    val assets: Assets,
    val gamePlays: Int
): Serializable {
}
