/*
 * Suspend step that waits 150 ms, then shows the permission dialog. It does so only on the
 * unlocked-apps list and only when the fragment has permissionUtils.
 */
package com.calvetec.applocker.ui.protect.fragment

import com.calvetec.applocker.enums.AppListOperationType
import kotlinx.coroutines.delay

internal class ShowAppListFragmentShowPermissionDelayed(private val fragment: ShowAppListFragment) {
    suspend fun execute()
    {
        delay(150)
        // Both conditions are checked after the delay, so they reflect the fragment's state at
        // that moment.
        if (fragment.type == AppListOperationType.UNLOCKED_APPS.type && fragment.permissionUtils != null)
            fragment.showPermissionDialog()
    }
}
