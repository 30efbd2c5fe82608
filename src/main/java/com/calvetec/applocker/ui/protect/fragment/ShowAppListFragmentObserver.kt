/*
 * LiveData observer that passes each emitted permission value to the top-level observePermission
 * function. It also passes the fragment and the dialog's overlay, usage and auto-start buttons and
 * icons it captured.
 */
package com.calvetec.applocker.ui.protect.fragment

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.calvetec.applocker.utils.PermissionUtils

internal class ShowAppListFragmentObserver(
    val permissionUtils: PermissionUtils,
    val fragment: ShowAppListFragment,
    val overlayButton: AppCompatButton,
    val usageButton: AppCompatButton,
    val autoStartButton: AppCompatButton,
    val overlayIcon: ImageView,
    val usageIcon: ImageView,
    val autoStartIcon: ImageView
): Observer<Any?> {

    /**
     * The cast requires every emitted value to be a non-null Boolean; any other value makes this
     * throw.
     */
    override fun onChanged(isGranted: Any?) {
        observePermission(
            permissionUtils, fragment,
            overlayButton, usageButton, autoStartButton,
            overlayIcon, usageIcon, autoStartIcon, isGranted as Boolean
        )
    }
}
