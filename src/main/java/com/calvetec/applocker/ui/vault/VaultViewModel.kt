/*
 * Publishes "galleryUpdate" to broadcastObserver; postValue can be called from any thread.
 */
package com.calvetec.applocker.ui.vault

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VaultViewModel: ViewModel() {

    val broadcastObserver = MutableLiveData<String>()

    fun postValue(){
        broadcastObserver.postValue("galleryUpdate")
    }

}
