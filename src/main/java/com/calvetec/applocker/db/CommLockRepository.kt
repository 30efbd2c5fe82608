/*
 * Wraps one DAO for lock records and one for temporarily unlocked apps so callers can use them
 * without blocking. Each method starts a coroutine and returns at once, and reads pass their rows
 * to an OnDataReceiverListener from inside that coroutine. Lock-record methods use the lifecycle's
 * coroutine scope when a Lifecycle is given and a new IO scope otherwise. Temporary-unlock methods
 * always use a new IO scope and return the Job.
 */
package com.calvetec.applocker.db

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.model.TempUnlockedInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommLockRepository(
    val dao: CommLockDao,
    val tempUnlockDao: TempUnlockedInfoDao,
    val lifecycle: Lifecycle? = null
) {

    /**
     * onReceive runs inside the coroutine that ran the query, so it is on the main dispatcher when
     * a Lifecycle is given and on an IO thread when there is none.
     */
    interface OnDataReceiverListener<T>{
        fun onReceive(data:T)
    }

    fun getAllApps(listener: OnDataReceiverListener<List<CommLockInfo>>){
        // The elvis branch runs only when lifecycle is null, because launch always returns a Job.
        // Lifecycle-scoped work is cancelled when the lifecycle is destroyed, while the IO scope
        // is not cancelled here.
        lifecycle?.coroutineScope?.launch {
            listener.onReceive(dao.getAllApps())
        }?: run {
            CoroutineScope(Dispatchers.IO).launch { listener.onReceive(dao.getAllApps()) }
        }
    }

    fun getAppByPackageName(pkgName:String, listener: OnDataReceiverListener<List<CommLockInfo>>){
        lifecycle?.coroutineScope?.launch {
            listener.onReceive(dao.getAllApps(pkgName))
        }?: run {
            CoroutineScope(Dispatchers.IO).launch { listener.onReceive(dao.getAllApps(pkgName)) }
        }
    }

    fun getAppByName(appName:String, listener: OnDataReceiverListener<List<CommLockInfo>>){
        lifecycle?.coroutineScope?.launch {
            listener.onReceive(dao.getAllAppsByName(appName = appName))
        }?: run {
            CoroutineScope(Dispatchers.IO).launch { listener.onReceive(dao.getAllAppsByName(appName = appName)) }
        }
    }

    /**
     * Rows are deleted one after another in a single coroutine, so an exception on one row skips
     * the rows after it.
     */
    fun deleteApps(infos : List<CommLockInfo>) {
        lifecycle?.coroutineScope?.launch {
            infos.forEach {
                dao.deleteApp(it)
            }
        }?: run {
            CoroutineScope(Dispatchers.IO).launch { infos.forEach { dao.deleteApp(it) } }
        }
    }
    fun deleteApp(info : CommLockInfo){
        lifecycle?.coroutineScope?.launch {
            dao.deleteApp(info)
        }?: run {
            CoroutineScope(Dispatchers.IO).launch { dao.deleteApp(info) }
        }
    }

    fun insertApp(info : CommLockInfo){
        lifecycle?.coroutineScope?.launch {
            dao.insertApp(info)
        }?: run {
            CoroutineScope(Dispatchers.IO).launch { dao.insertApp(info) }
        }
    }
    fun insertAppList(infos : List<CommLockInfo>){
        lifecycle?.coroutineScope?.launch {
            dao.insertApp(infos)
        }?: run {
            CoroutineScope(Dispatchers.IO).launch { dao.insertApp(infos) }
        }
    }

    /**
     * The returned Job lets a caller join or cancel the update, for example to wait for it before
     * reading the new status.
     */
    fun updateLockStatus(mPackageName: String,isLocked: Boolean) : Job{
        return lifecycle?.coroutineScope?.launch {
            dao.updateLockStatus(mPackageName, isLocked)
        }?: kotlin.run {
            CoroutineScope(Dispatchers.IO).launch { dao.updateLockStatus(mPackageName, isLocked) }
        }
    }


    fun updateUnLockStatus(mPackageName: String,isSetUnLock: Boolean) : Job{
        return lifecycle?.coroutineScope?.launch {
            dao.updateUnLockStatus(mPackageName, isSetUnLock)
        }?:kotlin.run {
            CoroutineScope(Dispatchers.IO).launch { dao.updateUnLockStatus(mPackageName, isSetUnLock) }
        }
    }


    fun getAllTempApps(listener: OnDataReceiverListener<List<TempUnlockedInfo>>):Job{
        return CoroutineScope(Dispatchers.IO).launch { listener.onReceive(tempUnlockDao.getAllApps()) }
    }
    /**
     * The insertApp and deleteApp overloads differ by argument type: a TempUnlockedInfo or a
     * package name goes to the temporary-unlock DAO and ignores lifecycle.
     */
    fun insertApp(tempUnlockedInfo : TempUnlockedInfo) : Job{
        return CoroutineScope(Dispatchers.IO).launch { tempUnlockDao.insertApp(tempUnlockedInfo) }
    }
    fun deleteApp(packageName:String) : Job{
        return CoroutineScope(Dispatchers.IO).launch { tempUnlockDao.deleteApp(packageName) }
    }
    /**
     * Each call gets its own scope, so this is not ordered against pending insertApp jobs unless
     * the caller joins them first.
     */
    fun deleteAll() : Job{
        return CoroutineScope(Dispatchers.IO).launch { tempUnlockDao.deleteAll() }
    }

}
