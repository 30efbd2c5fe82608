package com.calvetec.applocker.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes OldHomeViewModel, which takes a Context (OldSettingsFragment). */
class MyViewModelProviderFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(OldHomeViewModel::class.java)) { "Unknown view model $modelClass" }
        return OldHomeViewModel(context) as T
    }
}
