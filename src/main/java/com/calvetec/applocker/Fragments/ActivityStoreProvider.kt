/*
 * Returns the hosting activity's ViewModelStore on each call, so ViewModels can be scoped to the
 * activity.
 */
package com.calvetec.applocker.Fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
