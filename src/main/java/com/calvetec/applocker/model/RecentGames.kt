/*
 * Holds one game record; dateTime stays a String, and gamePlays is an Int count.
 */
package com.calvetec.applocker.model

import java.io.Serializable

data class RecentGames(val name: String, val url: String, val dateTime: String, val wall: String, val id: String, val gamePlays: Int):Serializable{
}
