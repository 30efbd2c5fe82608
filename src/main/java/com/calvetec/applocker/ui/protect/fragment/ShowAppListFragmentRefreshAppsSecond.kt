/*
 * Suspend step that asks the view model to reload the fragment's list. The unlocked-apps type gets
 * getUnLockedApp; every other type falls through to getLockedApp.
 */
package com.calvetec.applocker.ui.protect.fragment

import com.calvetec.applocker.enums.AppListOperationType
import com.calvetec.applocker.ui.main.viewmodels.HomeViewModel

internal class ShowAppListFragmentRefreshAppsSecond(
    private val fragment: ShowAppListFragment,
    private val model: HomeViewModel
) {
    suspend fun execute()
    {
        if (fragment.type == AppListOperationType.UNLOCKED_APPS.type)
            model.getUnLockedApp()
        else
            model.getLockedApp()
    }
}
