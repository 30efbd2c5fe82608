package com.calvetec.applocker

/** Polls [get] until [done] holds (work on other threads), failing after about five seconds. */
fun <T> waitFor(get: () -> T, done: (T) -> Boolean): T {
    repeat(100) {
        val value = get()
        if (done(value)) return value
        Thread.sleep(50)
    }
    throw AssertionError("condition not met in time")
}
