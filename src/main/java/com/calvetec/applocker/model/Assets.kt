package com.calvetec.applocker.model

import java.io.Serializable

/**
 * Image URLs of a game: square icon, cover banner and brick tile.
 */
data class Assets(val square: String, val cover: String, val brick: String): Serializable {
}
