/*
 * Backs a home screen with data from the lock database and the package manager, and publishes
 * results through LiveData and paged Flows. Apart from autoLockApps, each loader launches in
 * viewModelScope, does its database or package work on the IO dispatcher and hands results back
 * with postValue, mostly wrapped in Event. getAppData is the longest path: it sizes and lists
 * launchable user apps, starts three callback-based file scans, suspends until all three report,
 * then posts one BulkUninstallAppData. updateAppList and autoLockApps both read the full app table
 * through the same DAO and write changes back before signalling observers.
 */
package com.calvetec.applocker.viewmodels

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.db.IntrudeDAO
import com.calvetec.applocker.model.AppType
import com.calvetec.applocker.model.BulkUninstallAppData
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.model.ExcludeAppData
import com.calvetec.applocker.model.IntrudeModel
import com.calvetec.applocker.model.StorageBarInfo
import com.calvetec.applocker.model.UninstallApp
import com.calvetec.applocker.services.LoadAppListService
import com.calvetec.applocker.utils.Event
import com.calvetec.utils.fileexplorerutil.entity.AudioFile
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.NormalFile
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated(message = "Old version")
class OldHomeViewModel(context: Context) : ViewModel() {

    /**
     * The !! makes construction throw a NullPointerException if getInstance returns null, so the
     * view model cannot exist without a database.
     */
    private val db = CommonLockDB.getInstance(context)!!
    private val dao = db.lockDao
    private val packageManager = context.packageManager!!

    private val intrudeDao: IntrudeDAO = db.intruderDao
    private val _intrudeData: MutableLiveData<List<IntrudeModel>> = MutableLiveData()
    val intrudeData: LiveData<List<IntrudeModel>>
        get() = _intrudeData

    /**
     * Posted by updateAppList only when at least one stored app was removed.
     */
    val shouldRefreshList = MutableLiveData<Event<Boolean>>()
    val appData = MutableLiveData<Event<BulkUninstallAppData>>()
    val lockedApps = MutableLiveData<Event<List<CommLockInfo>>>()
    /**
     * Holds the sum of values returned by updateLockStatus in autoLockApps.
     */
    val defaultLockedApps = MutableLiveData<Int>()
    val currentBottomNavItem = MutableLiveData(Event(0))

    /**
     * Starts false; nothing in this class changes it.
     */
    val setIntruderOn = MutableLiveData(false)

    /**
     * Pages of 20 with a first load of 40 and no placeholders; cachedIn keeps loaded pages in
     * viewModelScope so a new collector reuses them instead of querying again.
     */
    val paginatedAppData: Flow<PagingData<CommLockInfo>> = Pager(
        // Configure how data is loaded by passing additional properties to
        // PagingConfig, such as prefetchDistance.
        PagingConfig(
            20,
            enablePlaceholders = false,
            initialLoadSize = 40,
        )
    ) {
        dao.getPaginatedApps()
    }.flow
        .cachedIn(viewModelScope)

    /**
     * Drops every stored app whose package can no longer be resolved, then posts a refresh event
     * only if something was deleted. The returned Job lets a caller join on the cleanup.
     */
    fun updateAppList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            var shouldRefresh = false
            val dbApps = ArrayList<CommLockInfo>()
            dbApps.addAll(dao.getAllApps())
            for (app in dbApps) {
                try {
                    val appIcon = packageManager.getApplicationIcon(
                        packageManager.getApplicationInfo(
                            app.packageName!!,
                            PackageManager.GET_UNINSTALLED_PACKAGES
                        )
                    )
                    // A resolvable package with a null icon is also treated as removed.
                    if (appIcon == null) {
                        //That means app is uninstalled.
                        shouldRefresh = true
                        dao.deleteApp(app)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    //That means app is uninstalled.
                    shouldRefresh = true
                    dao.deleteApp(app)
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    // Running out of memory while loading one icon is logged and that app is kept.
                    e.printStackTrace()
                }
            }
            if (shouldRefresh) {
                shouldRefreshList.postValue(Event(true))
            }
        }
    }

    /**
     * Each call builds a new Pager and cached flow, so the caller should hold the returned flow
     * rather than call this per collection. Placeholders are on and maxSize 1000 lets loaded pages
     * be dropped.
     */
    fun searchAppData(search: String) = Pager(
        PagingConfig(
            20,
            enablePlaceholders = true,
            initialLoadSize = 40,
            maxSize = 1000
        )
    ) {
        // The term is wrapped in % on both sides, so "cam" is passed as "%cam%".
        dao.getPaginatedSearchApps("%$search%")
    }.flow
        .cachedIn(viewModelScope)

    /**
     * A DAO exception is only logged, so observers then receive nothing for this call.
     */
    fun getAllLockedApps(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                val lockedAppList = dao.getAllLockedApps()
                lockedApps.postValue(Event(lockedAppList))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getIntrudeDataFromDb() = viewModelScope.launch(Dispatchers.IO) {
        _intrudeData.postValue(intrudeDao.getAllData())
    }

    /**
     * The outer launch is not on IO, so the file-scan callbacks and the final post start from the
     * scope's default dispatcher; only the package loop is moved to IO.
     */
    fun getAppData(
        excludeApps: List<ExcludeAppData>,
        activity: FragmentActivity,
        sm: StorageStatsManager? = null,
        pm: PackageManager = activity.packageManager
    ) = viewModelScope.launch {
        val appList = ArrayList<UninstallApp>()
        var totalAppSize = 0L
        withContext(Dispatchers.IO) {
        val userPackages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        userPackages.forEach {
            // Skips packages listed in excludeApps and packages with no launch intent.
            if (!excludeApps.any { item -> item.packageId == it.packageName } && pm.getLaunchIntentForPackage(
                    it.packageName
                ) != null
            ) {
                val size = getAppSize(it.packageName, sm)
                // Every launchable, non-excluded app adds to the total, including system apps that
                // the check below keeps out of appList.
                totalAppSize += (size)
                // The masked value is zero only when neither system bit is set; a preinstalled app
                // with FLAG_SYSTEM gives a nonzero result and is left out of the list.
                if (it.flags and (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP or ApplicationInfo.FLAG_SYSTEM) <= 0
                ) {
                    val app = UninstallApp(
                        pkgName = it.packageName,
                        title = pm.getApplicationLabel(it).toString(),
                        storage = size,
                        installDate = pm.getPackageInfo(
                            it.packageName,
                            PackageManager.GET_META_DATA
                        ).firstInstallTime,
                        isSelected = false,
                        type = AppType.USER_INSTALLED
                    )
                    appList.add(app)
                }
            }
        }
        }
        var imagesSize = 0L
        val imagesLoaded = CompletableDeferred<Unit>()
        FileFilter.getImages(activity) {
            // Adds sizes only while the total is still zero, so a later callback after a nonzero
            // total does not double-count; completing the deferred again has no effect.
            if (imagesSize == 0L) {
                it as List<ImageFile>
                for (imageFile in it) {
                    imagesSize += imageFile.size
                }
            }
            imagesLoaded.complete(Unit)
        }
        var audiosSize = 0L
        val audiosLoaded = CompletableDeferred<Unit>()
        FileFilter.getAudios(activity) {
            if (audiosSize == 0L) {
                it as List<Directory<AudioFile>>
                for (audioDirectory in it) {
                    for (audioFile in audioDirectory.files) {
                        audiosSize += audioFile.size
                    }
                }
            }
            audiosLoaded.complete(Unit)
        }
        // Passed to getFiles as the filter for the document scan.
        val filterFiles =
            arrayOf("txt", "xlsx", "xls", "doc", "docX", "ppt", ".pptx", "pdf", "ODT", "apk", "CSV", "SQL", "PSD")
        var filesSize = 0L
        val filesLoaded = CompletableDeferred<Unit>()
        FileFilter.getFiles(activity, {
            if (filesSize == 0L) {
                it as List<Directory<NormalFile>>
                for (fileDirectory in it) {
                    for (file in fileDirectory.files) {
                        filesSize += file.size
                    }
                }
            }
            filesLoaded.complete(Unit)
        }, filterFiles)
        // waits for the three scans to report before the sizes are posted
        awaitAll(imagesLoaded, audiosLoaded, filesLoaded)
        // If any scan callback never fires, the awaitAll above keeps suspending until the scope is
        // cancelled and nothing is posted.
        appData.postValue(
            Event(
                BulkUninstallAppData(
                    appList,
                    StorageBarInfo(totalAppSize, imagesSize, audiosSize, filesSize)
                )
            )
        )
    }

    //One method to get app size
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppSize(pkgName: String, sm: StorageStatsManager? = null): Long {
        // From API 26 the size is app, cache and data bytes added, e.g. 40 MB code, 5 MB cache and
        // 10 MB data give 55 MB.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val appInfo: ApplicationInfo = packageManager.getApplicationInfo(pkgName, 0)
                val storageStats: StorageStats = sm!!.queryStatsForUid(
                    appInfo.storageUuid,
                    appInfo.uid
                )
                // A null sm fails at the !! above and lands in the catch, as does any query
                // failure.
                return storageStats.appBytes + storageStats.cacheBytes + storageStats.dataBytes
            } catch (e: Exception) {
                // The fallback counts only the public APK file, so it is usually smaller than the
                // stats total; getApplicationInfo here can still throw NameNotFoundException,
                // which is what @Throws declares.
                val appInfo = packageManager.getApplicationInfo(pkgName, 0)
                val pSize = File(appInfo.publicSourceDir).length()
                return pSize
            }
        } else {
            val appInfo = packageManager.getApplicationInfo(pkgName, 0)
            val pSize = File(appInfo.publicSourceDir).length()
            return pSize
        }
    }

    /**
     * Runs in a new CoroutineScope, not viewModelScope, so the work is not cancelled when the view
     * model is cleared.
     */
    fun autoLockApps() {
        val defaultApps = LoadAppListService.getPreselectedPackages()
        var shouldRefresh = false
        CoroutineScope(Dispatchers.IO).launch {
            val dbApps = ArrayList<CommLockInfo>()
            var appsToLock = 0
            dbApps.addAll(dao.getAllApps())
            for (app in dbApps) {
                //Get package name from apps list and then compare it from map of default lock packages ,
                //If it is a valid app then go for lock it.
                if (!app.packageName.isNullOrEmpty()) {
                    // Only apps whose package is in the preselected list are locked; others keep
                    // their current status.
                    if (defaultApps.contains(app.packageName!!)) {
                        appsToLock += dao.updateLockStatus(app.packageName!!, true)
                        shouldRefresh = true
                    }
                }
            }

            if (shouldRefresh) {
                // Posted whenever any preselected app matched, even if the summed count is zero.
                defaultLockedApps.postValue(appsToLock)
            }
        }
    }

    fun setCurrentBottomNavItem(position: Int) {
        // postValue allows calls from any thread; if several posts happen before the main thread
        // runs, observers see only the last position.
        currentBottomNavItem.postValue(Event(position))
    }
}
