package com.calvetec.applocker.widget

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

/**
 * A dialog built from one layout: it sets getContentViewId() as its content, widens its window to
 * setWidthScale() of the screen width, calls init(), and plays setEnterAnim() on the content when
 * shown and setExitAnim() before it closes.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getContentViewId(): Int

    abstract fun init()

    open fun setWidthScale(): Float = 0.85f

    open fun setEnterAnim(): AnimatorSet? = null

    open fun setExitAnim(): AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        init()
    }

    override fun onStart() {
        super.onStart()
        setEnterAnim()?.let { anim ->
            findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let { anim.setTarget(it) }
            anim.start()
        }
    }

    override fun dismiss() {
        val anim = setExitAnim()
        if (anim == null) {
            super.dismiss()
            return
        }
        findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let { anim.setTarget(it) }
        anim.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                super@BaseDialog.dismiss()
            }
        })
        anim.start()
    }
}
