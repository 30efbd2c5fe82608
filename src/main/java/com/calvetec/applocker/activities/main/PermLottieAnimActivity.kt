/*
 * Shows a permission guide screen whose content depends on the PERM_TYPE int extra, read in
 * initViews and applied in initData. Type 0 plays the usage-access Lottie animation, 1 hides the
 * animation and shows the custom layout as laid out, and 2 also puts the autostart icon and "Auto
 * Start" text into that layout.
 */
package com.calvetec.applocker.activities.main

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.calvetec.applocker.R
import com.calvetec.applocker.base.BaseActivity
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.visible

class PermLottieAnimActivity : BaseActivity() {
    /**
     * Defaults to 3 when the extra is missing; 3 matches no branch of initData, so the layout is
     * left as inflated.
     */
    private var perm_type =  3

    override fun getLayoutId(): Int = R.layout.activity_perm_lottie_anim

    override fun initViews(savedInstanceState: Bundle?) {
       perm_type = intent.getIntExtra("PERM_TYPE",3)
    }

    override fun initData() {
        when(perm_type) {
            0  -> {
                findViewById<LottieAnimationView>(R.id.lottie_perm).setAnimation(R.raw.usage_access_permission)
                findViewById<LottieAnimationView>(R.id.lottie_perm).playAnimation()
            }
            1 -> {
                findViewById<LottieAnimationView>(R.id.lottie_perm).gone()
                findViewById<ConstraintLayout>(R.id.layout_custom).visible()
            }
            2 -> {
                findViewById<LottieAnimationView>(R.id.lottie_perm).gone()
                findViewById<ConstraintLayout>(R.id.layout_custom).visible()
                findViewById<AppCompatImageView>(R.id.perm_logo).setImageResource(R.drawable.ic_permission_autostart)
                findViewById<AppCompatTextView>(R.id.perm_text).text = "Auto Start"
            }
        }
    }

    override fun initAction() {
       // The only action on this screen; it closes the screen whatever the type.
       findViewById<AppCompatButton>(R.id.stopAnimation).setOnClickListener {
           finish()
       }
    }
}
