/*
 * Observer that passes each permission-state change to NewHomeFragment.handlePermissionChanged.
 * With it go the dialog's three buttons, its three granted icons and the dialog itself, so one
 * static routine updates the whole permission dialog.
 */
package com.calvetec.applocker.Fragments

import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer

import com.calvetec.applocker.utils.PermissionUtils

class NewHomeFragmentPermissionObserver(
    private val perm: PermissionUtils,
    private val fragment: NewHomeFragment,
    private val btnPermissionOverlay: AppCompatButton,
    private val btnPermissionUsage: AppCompatButton,
    private val btnPermissionAutoStart: AppCompatButton,
    private val ivPermissionGrantedOverlay: ImageView,
    private val ivPermissionGrantedUsage: ImageView,
    private val ivPermissionGrantedAutoStart: ImageView,
    private val dialog: AlertDialog
) : Observer<Any> {
    /**
     * Each observed value must be a Boolean, because the cast throws ClassCastException on any
     * other type.
     */
    override fun onChanged(t: Any) {
        NewHomeFragment.handlePermissionChanged(
            perm,
            fragment,
            btnPermissionOverlay,
            btnPermissionUsage,
            btnPermissionAutoStart,
            ivPermissionGrantedOverlay,
            ivPermissionGrantedUsage,
            ivPermissionGrantedAutoStart,
            dialog,
            t as Boolean
        )
    }

}
