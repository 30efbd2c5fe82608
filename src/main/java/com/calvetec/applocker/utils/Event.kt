/*
 * Wraps a value so that getIfNotHandled hands it out once, while peek always returns it.
 */
package com.calvetec.applocker.utils

import java.util.concurrent.atomic.AtomicBoolean

data class Event<out T>(private val content: T) {

    /**
     * This flag is outside the constructor, so equals ignores it and a copy starts unhandled.
     * getAndSet lets only the first caller win, even across threads.
     */
    private var hasBeenHandled = AtomicBoolean(false)

    fun getIfNotHandled(): T? {
        return if (hasBeenHandled.getAndSet(true)) {
            null
        } else {
            content
        }
    }

    fun peek(): T {
        return content
    }
}
