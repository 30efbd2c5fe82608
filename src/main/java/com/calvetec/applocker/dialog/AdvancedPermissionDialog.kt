/*
 * Full-width dialog, shown without enter or exit animation, that presents one permission and lets
 * the user request it. init copies title, description and logo into the views once, so callers
 * must set them before it runs. Tapping allow picks the PermissionUtils request by type, and for
 * AUTO_START also records in the default shared preferences that autostart was given.
 */
package com.calvetec.applocker.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.model.PermissionDialogType
import com.calvetec.applocker.utils.PermissionUtils
import com.calvetec.applocker.widget.BaseDialog
import com.google.android.material.button.MaterialButton

class AdvancedPermissionDialog(context: Context) : BaseDialog(context) {
    override fun getContentViewId() = R.layout.dialog_advanced_permission

    private var prefs: SharedPreferences? = null

    var description: String = ""
    var title: String = ""
    var logo: Drawable? = null
    var type: PermissionDialogType? = null
    var lifecycleOwner: LifecycleOwner? = null
    var permissionUtils: PermissionUtils? = null

    override fun setWidthScale(): Float {
        return 1f
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun init() {
        // prefs stays null when context is null, and the safe calls on it below then skip saving
        // the flag.
        prefs = context?.let { PreferenceManager.getDefaultSharedPreferences(it) }
        findViewById<TextView>(R.id.tvAppName).text = title
        findViewById<TextView>(R.id.tvSecondary).text = description
        findViewById<AppCompatImageView>(R.id.ivAppIcon).setImageDrawable(logo)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<MaterialButton>(app.locker.fingerprint.applock.lockapps.R.id.btnAllow).setOnClickListener {
            // With no permissionUtils set, or a type other than the two handled, nothing is
            // requested but the dialog still closes.
            permissionUtils?.let { permission ->
                when (type) {
                    PermissionDialogType.AUTO_START -> permission.getAutoStartPerm()
                    PermissionDialogType.RESTRICT_BATTERY_OPTIMIZATION -> permission.requestBackgroundPermission()
                    else -> {
                    }
                }
            }
            if (type == PermissionDialogType.AUTO_START) {
                // The flag is written on the tap itself with apply, which saves it asynchronously;
                // the result of getAutoStartPerm is not checked.
                prefs?.edit()?.putBoolean(AppConstants.AUTOSTART_GIVEN, true)?.apply()
                dismiss()
            } else {
                dismiss()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Calling dismiss after super makes the back key close the dialog whatever the base class
        // does with it.
        dismiss()
    }
}
