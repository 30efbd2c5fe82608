/*
 * Suspend step that posts true to the view model's shouldShowPermissionDialog, only when the
 * fragment shows the unlocked-apps list.
 */
package com.calvetec.applocker.ui.protect.fragment

import com.calvetec.applocker.enums.AppListOperationType
import com.calvetec.applocker.ui.main.viewmodels.HomeViewModel

internal class ShowAppListFragmentPermissionDialogSignal(
    private val fragment: ShowAppListFragment,
    private val model: HomeViewModel
) {
    suspend fun execute()
    {
        if (fragment.type == AppListOperationType.UNLOCKED_APPS.type)
            // postValue can be called from any thread, so this step does not need to run on the
            // main thread.
            model.shouldShowPermissionDialog.postValue(true)
    }
}
