package com.calvetec.applocker.ui.protect.fragment

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import com.calvetec.applocker.utils.PermissionUtils

/**
 * Redraws the permission dialog's rows after a change; once both permissions are granted the
 * dialog's rows all show their ticks (the auto-start row as the fragment last recorded it).
 */
fun observePermission(
    permissionUtils: PermissionUtils,
    fragment: ShowAppListFragment,
    overlayButton: AppCompatButton,
    usageButton: AppCompatButton,
    autoStartButton: AppCompatButton,
    overlayIcon: ImageView,
    usageIcon: ImageView,
    autoStartIcon: ImageView,
    isGranted: Boolean
) {
    if (fragment.permissionUtils == null) fragment.permissionUtils = permissionUtils
    fragment.updateDialogViewsMiui(overlayButton, usageButton, autoStartButton, overlayIcon, usageIcon, autoStartIcon)
}
