package com.calvetec.applocker.activities.protect

import android.os.SystemClock
import android.view.MotionEvent
import com.calvetec.applocker.widget.LockPatternView
import org.robolectric.shadows.ShadowLooper

/** Draws [cells] (row to column pairs) on the pattern view with one stroke, as a finger would. */
fun LockPatternView.draw(vararg cells: Pair<Int, Int>) {
    val w = (width - paddingLeft - paddingRight) / 3f
    val h = (height - paddingTop - paddingBottom) / 3f
    check(w > 0 && h > 0) { "pattern view not laid out" }
    val t = SystemClock.uptimeMillis()
    cells.forEachIndexed { i, (row, column) ->
        val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
        val x = paddingLeft + column * w + w / 2
        val y = paddingTop + row * h + h / 2
        dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0))
    }
    val (row, column) = cells.last()
    dispatchTouchEvent(MotionEvent.obtain(t, t + cells.size, MotionEvent.ACTION_UP,
        paddingLeft + column * w + w / 2, paddingTop + row * h + h / 2, 0))
    ShadowLooper.idleMainLooper()
}
