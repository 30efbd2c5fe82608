/*
 * Lets a user who forgot the passcode answer the stored security question and then moves them on
 * to FinalChangePasswordActivity. init picks the question text and saved answer from MainUtil
 * preferences by the stored answer type, loads an ad into adView, and wires the recover button to
 * compare the normalized entry with the saved answer. Wrong answers use up the five tries held in
 * triesLeft, and running out closes the screen. A banner ad is tried only when the native ad
 * fails.
 */
package com.calvetec.applocker.activities.protect

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import com.google.firebase.analytics.FirebaseAnalytics
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.databinding.ActivityForgotPasswordBinding
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.AnimUtils
import com.calvetec.applocker.utils.MainUtil

import java.util.Locale

import javax.inject.Inject

@AndroidEntryPoint
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set by init from the branch that matches the stored type; if no branch matches it stays
     * blank, and the recover button accepts nothing.
     */
    private var savedSecurityAns: String = ""
    /**
     * Held per activity instance, so a recreated screen starts again with all five tries.
     */
    private var triesLeft = 5

    override fun setupViewBinding(inflater: LayoutInflater): ActivityForgotPasswordBinding {
        return ActivityForgotPasswordBinding.inflate(inflater)
    }

    override fun init() {
        binding?.run {
            setSupportActionBar(toolbarForgetPassword)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle("Enter Recovery Answer")
            toolbarForgetPassword.setNavigationOnClickListener {
                onBackPressed()
            }

            when (MainUtil.getInstance().getString(AppConstants.SECURITY_ANS_TYPE, "")) {
                AppConstants.SCHOOL_TEACHER -> {
                    savedSecurityAns =
                        MainUtil.getInstance().getString(AppConstants.SCHOOL_TEACHER).toString()
                    securityQuestion.setText("What is your primary school teacher name ?")
                }
                AppConstants.FIRST_FILM -> {
                    savedSecurityAns =
                        MainUtil.getInstance().getString(AppConstants.FIRST_FILM).toString()
                    securityQuestion.setText("What is your first film you saw in theater ?")
                }
                AppConstants.FIRST_PET -> {
                    savedSecurityAns =
                        MainUtil.getInstance().getString(AppConstants.FIRST_PET).toString()
                    securityQuestion.setText("What is your first pet name ?")
                }
                // This type sets the saved answer but leaves the question text as the layout
                // provides it.
                AppConstants.MAGIC_KEYWORD -> {
                    savedSecurityAns =
                        MainUtil.getInstance().getString(AppConstants.MAGIC_KEYWORD).toString()
                }
            }

            loadNativeAdLocal(this)

            btnRecoverNow.setOnClickListener {
                if (triesLeft > 0) {
                    val enteredAns = securityQuestionAns.getText().toString()

                    // An empty entry, or a missing saved answer, does nothing and costs no try.
                    if (enteredAns.isNotEmpty() && savedSecurityAns != "") {
                        // Only the entry is normalized, by removing spaces and lowercasing with
                        // the default locale. The saved answer is compared as stored, so it
                        // matches only if it was saved in that form; for example, the entry "Blue
                        // Cat" becomes "bluecat".
                        if (savedSecurityAns == enteredAns.replace(" ", "", true).lowercase(
                                Locale.getDefault()
                            )
                        ) {
                            val intent = Intent(this@ForgotPasswordActivity, FinalChangePasswordActivity::class.java)
                            // The extra marks that the next screen was reached through recovery,
                            // and finishing removes this screen so Back does not return to it.
                            intent.putExtra("from_forgot_passcode", true)
                            startActivity(intent)
                            finish()
                        } else {
                            // Traced from 5: wrong answers show "4 tries left" and "3 tries left"
                            // in the default colour, then 2 and 1 in red. The fifth wrong answer
                            // shows the exhausted message and closes the screen.
                            triesLeft--

                            if (triesLeft > 2)
                                textChancesLeft.setText("$triesLeft tries left")
                            else if (triesLeft > 0) {
                                textChancesLeft.setText("$triesLeft tries left")
                                textChancesLeft.setTextColor(Color.parseColor("#ED0A3F"))

                            } else {
                                textChancesLeft.setText("All tries exhausted")
                                finish()
                            }
                            textChancesLeft.visibility = View.VISIBLE

                            AnimUtils.shakeView(securityQuestionAns, 3f, 2f, 20f) {

                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadNativeAdLocal(
        binding: ActivityForgotPasswordBinding,
    ) {
        AdUtilsKotlin.loadNativeAd(this, lifecycle, "ad_native_cleaner", binding.adView, isInvisibleAfterFailed = true, setViewVisibleAfterFail = true, "ForgotPasswordActivity", object :
            AdUtilsKotlin.OnNativeAdLoadedCallback {
            // A failed native load falls back to a banner in the same adView, and a successful
            // load needs no further action.
            override fun onAdFailed() {
                loadBannerAdLocal(binding)
            }

            override fun onAdLoaded() {

            }

        })


    }
    private fun loadBannerAdLocal(
        binding: ActivityForgotPasswordBinding,
    ) {
        AdUtilsKotlin.loadBannerAd(this, lifecycle, binding.adView, null, "ad_banner", isInvisibleAfterFailed = true, "ForgotPasswordActivity")


    }

}
