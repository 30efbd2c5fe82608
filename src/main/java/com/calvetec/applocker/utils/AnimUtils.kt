/*
 * Shakes a view sideways for 500 ms, then calls listener. A damped-sine interpolator scales the
 * -distance shift, so an output of 0 leaves the view in place.
 */
package com.calvetec.applocker.utils

import android.animation.TimeInterpolator
import android.view.View
import kotlin.math.exp
import kotlin.math.sin

object AnimUtils {
    /**
     * With whole cycles, such as 3, sin(6π) is 0 at input 1, so the view ends where it began.
     */
    fun shakeView(view: View, cycles: Float, decay: Float, distance: Float, listener: () -> Unit) = with(view) {
        animate()
            .withEndAction{ listener.invoke() }
            .xBy(-distance)
            .setInterpolator(TimeInterpolator { input: Float ->
                // damped sine wave: oscillates `cycles` times while decaying
                (sin(cycles * input * 2 * Math.PI) * exp((-input * decay).toDouble())).toFloat()
            })
            .setDuration(500).start()
    }
}
