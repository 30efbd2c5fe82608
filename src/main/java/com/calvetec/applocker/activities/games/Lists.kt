/*
 * Process-wide mutable game and category lists; reading distinctCategoriesList before it is
 * assigned throws.
 */
package com.calvetec.applocker.activities.games

import com.calvetec.applocker.activities.games.db.Game
import com.calvetec.applocker.model.Categories

object Lists {
    var sortedList = listOf<Game>()
    var categories = ArrayList<Categories>()
    lateinit var distinctCategoriesList : List<Categories>
}
