/*
 * Integer view-type codes for list layouts; every value is distinct, so an adapter can branch on
 * them.
 */
package com.calvetec.applocker.activities.games

object LayoutType {
    const val Category = 0
    const val RecentPlayed = 1
    const val Classics = 2
    const val Kids = 3
    const val Puzzle = 4
    const val Arcade = 5
    const val Strategy = 6
    const val CategoryAll = 7
    const val MENU_ITEM_VIEW_TYPE = 11
    const val UNIFIED_NATIVE_AD_VIEW_TYPE = 22
}
