/*
 * Suspend step that acts only for the unlocked-apps list. It shows the smart app detector dialog
 * and then calls the fragment's startService.
 */
package com.calvetec.applocker.ui.protect.fragment

import com.calvetec.applocker.enums.AppListOperationType

internal class ShowAppListFragmentShowDetectorDialog(private val fragment: ShowAppListFragment) {
    suspend fun execute()
    {
        if (fragment.type == AppListOperationType.UNLOCKED_APPS.type)
        {
            fragment.showSmartAppDetectorDialog()
            fragment.startService()
        }
    }
}
