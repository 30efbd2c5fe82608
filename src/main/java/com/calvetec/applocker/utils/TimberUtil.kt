package com.calvetec.applocker.utils

import timber.log.Timber

object TimberUtil {
    private const val DEFAULT_TAG = "AppLocker"

    /**
     * Logs at debug level through Timber, so nothing is written until a tree is planted (MyApp
     * plants one). Java callers may leave out the tag.
     */
    @JvmOverloads
    fun log(message: String, tag: String = DEFAULT_TAG) {
        Timber.tag(tag).d(message)
    }
}
