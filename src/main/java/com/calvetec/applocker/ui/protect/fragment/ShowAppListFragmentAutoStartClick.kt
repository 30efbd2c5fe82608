/*
 * Handles a click on the auto-start button of the MIUI permission dialog. It opens
 * PermLottieAnimActivity with a permission-type extra and logs an analytics event. It marks
 * auto-start as granted on the fragment without checking it, then refreshes the dialog's three
 * buttons and icons.
 */
package com.calvetec.applocker.ui.protect.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.calvetec.applocker.activities.main.PermLottieAnimActivity
import com.calvetec.applocker.utils.PermissionUtils

internal class ShowAppListFragmentAutoStartClick(
    private val permissionUtils: PermissionUtils,
    private val dialog: AlertDialog,
    private val fragment: ShowAppListFragment,
    private val overlayButton: AppCompatButton,
    private val usageButton: AppCompatButton,
    private val autoStartButton: AppCompatButton,
    private val overlayIcon: ImageView,
    private val usageIcon: ImageView,
    private val autoStartIcon: ImageView
): (View) -> Unit{

    override fun invoke(view: View) {
        // The getter's result is discarded; only what the getter itself does has any effect here.
        permissionUtils.autoStartPerm
        val intent = Intent(dialog.context, PermLottieAnimActivity::class.java)
        intent.putExtra("PERM_TYPE", 2)
        fragment.startActivity(intent)
        fragment.mFirebaseAnalytics?.logEvent("auto_start_allow_miui", Bundle())
        // The flag must be set before updateDialogViewsMiui runs, so the refreshed views show
        // auto-start as granted.
        fragment.isAutoStartPermGranted = true
        fragment.updateDialogViewsMiui(
            overlayButton, usageButton, autoStartButton,
            overlayIcon, usageIcon, autoStartIcon
        )
    }
}
