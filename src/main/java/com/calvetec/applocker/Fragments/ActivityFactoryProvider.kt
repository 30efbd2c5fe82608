/*
 * Supplies the hosting activity's default ViewModel factory, read from the activity each time it
 * is invoked.
 */
package com.calvetec.applocker.Fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
