/*
 * Click handler for the auto-start button in the MIUI permission dialog. It asks PermissionUtils
 * for the auto-start permission and logs an analytics event when the fragment has analytics. It
 * then marks auto-start as granted on the fragment and refreshes all three permission rows of the
 * dialog.
 */
package com.calvetec.applocker.Fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton

import com.calvetec.applocker.utils.PermissionUtils

class NewHomeFragmentPermissionClickListener(
    private val perm: PermissionUtils,
    private val fragment: NewHomeFragment,
    private val btnOverlay: AppCompatButton,
    private val btnUsage: AppCompatButton,
    private val btnAutoStart: AppCompatButton,
    private val ivPermissionGrantedOverlay: ImageView,
    private val ivPermissionGrantedUsage: ImageView,
    private val ivPermissionGrantedAutoStart: ImageView,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        perm.getAutoStartPerm()
        fragment.firebaseAnalytics?.logEvent("auto_start_allow_miui",Bundle())
        // The flag is set without checking the outcome of getAutoStartPerm, and before the refresh
        // that follows.
        fragment.isAutoStartPermGranted = true
        fragment.updateDialogViewsMiui(
            btnOverlay,
            btnUsage,
            btnAutoStart,
            ivPermissionGrantedOverlay,
            ivPermissionGrantedUsage,
            ivPermissionGrantedAutoStart,
            dialog
        )
    }
}
