package com.calvetec.applocker.adapters

/**
 * Deprecated; its one callback takes no arguments, naming no item.
 */
@Deprecated("Since TG-107")
interface MainAdapterCallbacks {
    fun onItemClickedWithoutPermission()
}
