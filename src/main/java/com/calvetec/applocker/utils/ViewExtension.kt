package com.calvetec.applocker.utils

import android.os.SystemClock
import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Free-function forms, for callers inside a View scope that pass the view to change.
 */
fun gone(vararg views: View) {
    views.forEach { it.gone() }
}

fun visible(vararg views: View) {
    views.forEach { it.visible() }
}

/**
 * Ignores a click that comes within SAFE_CLICK_INTERVAL ms of the last one it let through, so a
 * double tap runs the action once.
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(onSafeClick))
}

private const val SAFE_CLICK_INTERVAL = 1000L

private class SafeClickListener(private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    // 0 lets the first click through whatever the clock reads.
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < SAFE_CLICK_INTERVAL) return
        lastClickTime = now
        onSafeClick(v)
    }
}
