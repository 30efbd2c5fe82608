package com.calvetec.applocker.gamesUtils

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * A ViewPager whose side pages shrink (animation) and fade (fade factor) as they leave the centre.
 */
class MyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var fadeEnabled = false
    private var fadeFactor = 0.5f

    private val transformer = PageTransformer { page, position ->
        val offset = abs(position).coerceAtMost(1f)
        page.scaleY = 1f - 0.1f * offset
        page.alpha = if (fadeEnabled) 1f - fadeFactor * offset else 1f
    }

    fun setAnimationEnabled(enabled: Boolean) {
        setPageTransformer(false, if (enabled) transformer else null)
    }

    fun setFadeEnabled(enabled: Boolean) {
        fadeEnabled = enabled
    }

    fun setFadeFactor(factor: Float) {
        fadeFactor = factor
    }
}
