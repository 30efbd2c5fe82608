/*
 * Backs the home screen with lists of locked and unlocked apps and stored intruder records,
 * reading each from the DAOs on IO coroutines and publishing it through LiveData with postValue.
 * Three maintenance jobs keep the database in step with the package manager: one fills in blank
 * app names, one deletes rows whose package no longer resolves, and one locks the preselected
 * packages. The UI learns of changes by observing the list LiveData, shouldRefreshList or
 * defaultLockedApps. The plain var flags are UI state that this class only stores.
 */
package com.calvetec.applocker.ui.main.viewmodels

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvetec.applocker.db.CommLockDao
import com.calvetec.applocker.db.IntrudeDAO
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.model.IntrudeModel
import com.calvetec.applocker.services.LoadAppListService
import com.calvetec.applocker.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    val dao: CommLockDao,
    val intrudeDAO: IntrudeDAO
) :
    ViewModel() {

    var isAdShown:Int?=null
    var isItemLockedOrUnLockedType:Int?=null
    var isAllPermissionGiven:Boolean = false
    /**
     * Attached to most launches here, so an exception from a DAO or package-manager call is
     * printed instead of crashing the app; updateAppList and autoLockApps launch without it.
     */
    val handler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    private val _readUnLocked = MutableLiveData<List<CommLockInfo>>()
    val readUnLocked: LiveData<List<CommLockInfo>>
        get() = _readUnLocked

    private val _readLocked = MutableLiveData<List<CommLockInfo>>()
    val readLocked: LiveData<List<CommLockInfo>>
        get() = _readLocked

    private val _intrudeData = MutableLiveData<List<IntrudeModel>>()
    val intrudeData: LiveData<List<IntrudeModel>> = _intrudeData

    val defaultLockedApps = MutableLiveData<Int>()
    val shouldRefreshList = MutableLiveData<Event<Boolean>>()

    /**
     * Starts holding null, so observers must handle a null pair before any value is set.
     */
    var goToUnlockList = MutableLiveData<Pair<Int, Boolean>>(null)
    val shouldShowPermissionDialog = MutableLiveData<Boolean>(false)

    // Fills in missing app names from the package manager, then reloads both lists
    fun checkNewAppInstalled(pkgMgr: PackageManager) {
        Log.d("db-logs", "checkNewAppInstalled: starting")
        viewModelScope.launch(Dispatchers.IO + handler) {
            // Blank-named rows are collected first and updated afterwards, so the loop over
            // allAppList never sees rows changed by updateApp.
            val new = ArrayList<CommLockInfo>()
            val allAppList = dao.getAllLockedAndUnLockedApps()
            for (app in allAppList) {
                if (app.appName.isNullOrEmpty()) {
                    new.add(app)
                }

            }
            for (app in new) {
                try {
                    // A null packageName throws here and is caught below, so that row keeps its
                    // blank name while the others are still updated.
                    val ai = pkgMgr.getApplicationInfo(app.packageName!!, PackageManager.GET_META_DATA)
                    app.appName = pkgMgr.getApplicationLabel(ai).toString()
                    Log.d("db-logs", "checkNewAppInstalled: ${app.appName}")
                    dao.updateApp(app)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reloads only when at least one blank name was found, even if every lookup for those
            // rows failed.
            if (new.isEmpty()) return@launch
            _readUnLocked.postValue(dao.getUnLockAppList("").toMutableList())
            _readLocked.postValue(dao.getLockAppList("").toMutableList())
        }
    }

    fun getUnLockedApp(search: String = "") {
        viewModelScope.launch(Dispatchers.IO + handler) {
            _readUnLocked.postValue(dao.getUnLockAppList(search).toMutableList())
        }
    }

    fun getLockedApp(search: String = "") {
        viewModelScope.launch(Dispatchers.IO + handler) {
            _readLocked.postValue(dao.getLockAppList(search).toMutableList())
        }
    }

    /**
     * The Job is returned so a caller can wait for the post or cancel it.
     */
    fun getIntrudeDataFromDb(): Job {
        return viewModelScope.launch(Dispatchers.IO + handler) {
            _intrudeData.postValue(intrudeDAO.getAllData())
        }
    }

    // Removes apps from the database that can no longer be resolved
    fun updateAppList(pkgMgr: PackageManager): Job {
        // Uses no handler, so an exception not caught in the loop propagates out of this
        // coroutine.
        return viewModelScope.launch(Dispatchers.IO) {
            var shouldRefresh = false
            val commLockInfoList = ArrayList<CommLockInfo>()
            commLockInfoList.addAll(dao.getAllApps())
            commLockInfoList.forEach {
                try {
                    var packageInfo: ApplicationInfo? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (it.packageName != null) packageInfo = pkgMgr.getApplicationInfo(
                            it.packageName!!,
                            PackageManager.GET_UNINSTALLED_PACKAGES
                        )
                    } else {
                        if (it.packageName != null) packageInfo = pkgMgr.getApplicationInfo(
                            it.packageName!!,
                            PackageManager.GET_UNINSTALLED_PACKAGES
                        )
                    }
                    // A row with a null packageName never gets an ApplicationInfo, so it is
                    // deleted here and shouldRefresh becomes true.
                    if (packageInfo == null || pkgMgr.getApplicationIcon(packageInfo) == null) {
                        shouldRefresh = true
                        dao.deleteApp(it)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    shouldRefresh = true
                    dao.deleteApp(it)
                    e.printStackTrace()
                } catch (error: OutOfMemoryError) {
                    error.printStackTrace()
                } catch (e: Exception) {
                    shouldRefresh = true
                    dao.deleteApp(it)
                    e.printStackTrace()
                }
            }
            if (shouldRefresh) {
                shouldRefreshList.postValue(Event(true))
            }
        }
    }

    /**
     * Runs in a new CoroutineScope rather than viewModelScope, so clearing the ViewModel does not
     * cancel it.
     */
    fun autoLockApps() {
        val preSelectedPackages = LoadAppListService.getPreselectedPackages()
        var shouldRefresh = false
        var callbackCount = 0
        CoroutineScope(Dispatchers.IO).launch {
            val commLockInfoList = ArrayList<CommLockInfo>()
            commLockInfoList.addAll(dao.getAllApps())
            commLockInfoList.forEach {
                if (!it.packageName.isNullOrEmpty()) {
                    if (preSelectedPackages.contains(it.packageName)) {
                        // Adds up the counts returned by updateLockStatus. If three preselected
                        // packages match and each update returns 1, defaultLockedApps receives 3.
                        // The whole loop runs in one coroutine, so the plain vars are updated one
                        // step at a time.
                        callbackCount += dao.updateLockStatus(it.packageName!!, true)
                        shouldRefresh = true
                    }
                }
            }
            // Posts only when a package matched; the posted count can still be 0 if every update
            // returned 0.
            if (shouldRefresh)
                defaultLockedApps.postValue(callbackCount)
        }
    }
}
