/*
 * Suspend step that reloads the fragment's list through the view model. It loads unlocked apps
 * when the fragment's type is UNLOCKED_APPS and locked apps for any other type.
 */
package com.calvetec.applocker.ui.protect.fragment

import com.calvetec.applocker.enums.AppListOperationType
import com.calvetec.applocker.ui.main.viewmodels.HomeViewModel

internal class ShowAppListFragmentRefreshAppsFirst(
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
