/*
 * Shows a full-screen preview of the theme chosen in AllThemesActivity, built from the intent
 * extras. Cancel closes the screen with the reverse shared-element transition. Set logs an
 * analytics event, saves the theme's background, color and id through MainUtil, and then closes
 * the same way.
 */
package com.calvetec.applocker.activities.themes

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.base.BindingActivity
import com.calvetec.applocker.databinding.ActivityThemeFullScreenBinding
import com.calvetec.applocker.utils.MainUtil
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

class ThemeFullScreenActivity : BindingActivity<ActivityThemeFullScreenBinding>() {
    override fun setupViewBinding(inflater: LayoutInflater): ActivityThemeFullScreenBinding {
        return ActivityThemeFullScreenBinding.inflate(layoutInflater)
    }

    override fun init() {
        val thumbnail = intent.getStringExtra("thumbnail")
        val background = intent.getStringExtra("background")
        val color = intent.getStringExtra("color")
        // If the "id" extra is missing, id is -1, and that -1 is what gets logged and saved.
        val id = intent.getIntExtra("id", -1)
        val transition = intent.getStringExtra("transition")

        binding?.apply {
            // The transition name comes from the list's thumbnail, so the entering animation moves
            // that thumbnail into this view.
            ivTheme.transitionName = transition
            // The preview shows the thumbnail URL, not the background.
            Glide.with(this@ThemeFullScreenActivity).load(thumbnail).into(ivTheme)
            btnCancel.setOnClickListener {
                supportFinishAfterTransition()
            }

            btnSet.setOnClickListener {
                val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this@ThemeFullScreenActivity)
                val bundle = Bundle()
                // The event parameter key is MyApp.currentAppName followed by "_changedTo", and
                // its value is the theme id.
                bundle.putInt(MyApp.currentAppName + "_changedTo", id)
                mFirebaseAnalytics.logEvent("Themes", bundle)
                val mainUtil = MainUtil.getInstance()
                // All three values are written together so the saved background, color and id
                // describe the same theme.
                mainUtil.putString(AppConstants.THEME_BACKGROUND_PREF_KEY, background)
                mainUtil.putString(AppConstants.THEME_COLOR_PREF_KEY, color)
                mainUtil.putInt(AppConstants.THEME_ID_PREF_KEY, id)
                Toast.makeText(this@ThemeFullScreenActivity, "Theme Set Successfully", Toast.LENGTH_SHORT).show()
                // The reverse transition returns the image to its thumbnail in the list.
                supportFinishAfterTransition()
            }
        }
    }
}
