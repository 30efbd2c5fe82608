package com.calvetec.applocker.gesture.presenter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.gesture.contract.LockMainContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Reads the listed apps from the database off the main thread and hands them to the view. */
class LockMainPresenter(
    private val view: LockMainContract.View,
    context: Context,
    private val lifecycle: Lifecycle
) : LockMainContract.Presenter {
    private val appContext = context.applicationContext

    override fun loadAppInfo() {
        lifecycle.coroutineScope.launch {
            val apps = withContext(Dispatchers.IO) {
                CommonLockDB.getInstance(appContext)!!.lockDao.getAllApps()
            }
            view.loadAppInfoSuccess(apps)
        }
    }
}
