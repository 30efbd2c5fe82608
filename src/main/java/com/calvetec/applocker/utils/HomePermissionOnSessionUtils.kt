/*
 * Uses the stored session count to decide whether to ask for auto-start or battery-optimization
 * permission in this session. requestAdvancedPermission reads the count and the granted flags
 * through MainUtil. On MIUI it shows a dialog built by showdialog; on other devices it calls
 * PermissionUtils directly. Without a PermissionUtils nothing is requested, and without a Context
 * no toast or dialog appears.
 */
package com.calvetec.applocker.utils

import android.content.Context
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.dialog.AdvancedPermissionDialog
import com.calvetec.applocker.model.PermissionDialogType
import com.calvetec.applocker.ui.protect.ProtectFragment

class HomePermissionOnSessionUtils(
    val context: Context? = null,
    val lifecycleOwner: LifecycleOwner? = null,
    val permissionUtils: PermissionUtils? = null
) {

    fun requestAdvancedPermission() {
        val sessionCount: Int = MainUtil.getInstance().getInt(AppConstants.Session_Count, 0)
        val isAutoStartGiven =
            MainUtil.getInstance()?.getBoolean(AppConstants.AUTOSTART_GIVEN, false) ?: false
        val isBatteryGiven = MainUtil.getInstance()
            ?.getBoolean(AppConstants.RESTRICT_BATTERY_OPTIMIZATION, false) ?: false

        // A toast with the count is shown on every call that has a Context, whether or not a
        // prompt follows.
        context?.let { Toast.makeText(it, "Session count - " + sessionCount, Toast.LENGTH_SHORT).show() }

        permissionUtils?.let {
            if (it.isMiui()) {
                // Auto-start is offered at sessions 2, 4, 8, 12 and 16. It is also offered at 0,
                // which is the default when no count is stored.
                if ((sessionCount == 2 || (sessionCount % 4 == 0 && sessionCount <= 16)) && !isAutoStartGiven) {
                    showdialog(PermissionDialogType.AUTO_START)
                } else if ((sessionCount == 3 || (sessionCount % 5 == 0 && sessionCount <= 15)) && !isBatteryGiven) {
                    showdialog(PermissionDialogType.RESTRICT_BATTERY_OPTIMIZATION)
                }
            } else {
                // Other devices use the auto-start schedule but check the battery flag instead.
                if ((sessionCount == 2 || (sessionCount % 4 == 0 && sessionCount <= 16)) && !isBatteryGiven) {
                    // The settings package is stored in ProtectFragment.avoidedPackage before
                    // requestBackgroundPermission is called.
                    ProtectFragment.avoidedPackage.value = "com.android.settings"
                    it.requestBackgroundPermission()
                }
            }
        }
    }

    private fun showdialog(type: PermissionDialogType) {
        try {
            context?.let {
                val dialog = AdvancedPermissionDialog(it)

                when (type) {
                    PermissionDialogType.AUTO_START -> {
                        dialog.title = ("Enable Auto-Start Advanced Protection")
                        dialog.description = ("Applock will automatically secure your apps when you restart your device")
                        dialog.logo = (
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_permission_autostart
                            )
                        )
                    }
                    PermissionDialogType.RESTRICT_BATTERY_OPTIMIZATION -> {
                        dialog.title = ("Display Battery Optimization")
                        dialog.description = ("Enhance your security by letting applock run without battery optimizations")
                        dialog.logo = (
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.ic_permission_battery_optimisation
                            )
                        )
                    }
                    else -> {}
                }
                // Types other than the two above reach this point with no title, description or
                // logo set.
                dialog.type = type
                dialog.lifecycleOwner = lifecycleOwner

                if (!dialog.isShowing) {
                    dialog.permissionUtils = permissionUtils
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.setOnDismissListener {
                        lifecycleOwner?.let { }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while building or showing the dialog is printed and swallowed, so the
            // caller carries on.
            e.printStackTrace()
        }
    }
}
