/*
 * Holds a list of Game entries with one publisher name, serializable.
 */
package com.calvetec.applocker.model

import java.io.Serializable
import java.util.ArrayList

data class Games(val games: ArrayList<Game>, val publisherName: String):Serializable {
}
