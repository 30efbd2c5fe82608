/*
 * Declares one callback for an item clicked without permission.
 */
package com.calvetec.applocker.adapters

@Deprecated("Used only by OldFinalMainPagingAdapter")
interface MainAdapterCallbacks {
    fun onItemClickedWithoutPermission()
}
