package com.calvetec.applocker.enums

/**
 * The two app lists of the protect tab. FinalMainPagingAdapter treats type 1 as the unlocked list.
 */
enum class AppListOperationType(val type: Int) {
    UNLOCKED_APPS(1),
    LOCKED_APPS(2)
}
