/*
 * Shows the device's launchable user-installed apps so several can be picked and removed together,
 * with search, six sort orders and a storage usage bar. Startup fetches an exclusion list from
 * Remote Config, then getAppData loads apps on the IO dispatcher and hands them to the Main
 * thread, where initAppList, sortList and search produce filteredList for the adapter. Adapter
 * callbacks keep uninstallList and selectedAppsCount in step with the button label. Uninstalling
 * fires one system delete request per app; after the activity comes back from a pause, the
 * selection is reset and the app list is reloaded.
 */
package com.calvetec.applocker.activities.bulk_uninstall

import android.app.usage.StorageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.UninstallAppsAdapter
import com.calvetec.applocker.base.BindingActivity
import com.calvetec.applocker.databinding.ActivityBulkUninstallBinding
import com.calvetec.applocker.model.AppType
import com.calvetec.applocker.model.ExcludeAppData
import com.calvetec.applocker.model.UninstallApp
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives selection callbacks from UninstallAppsAdapter through OnClickListener.
 */
class BulkUninstallActivity : BindingActivity<ActivityBulkUninstallBinding>(), UninstallAppsAdapter.OnClickListener {

    private lateinit var firebaseConfig: FirebaseRemoteConfig
    /**
     * Every loaded app, sorted or searched only through copies; it is replaced only in
     * getAppData's Main block.
     */
    private val appList = mutableListOf<UninstallApp>()
    private val systemAppList = mutableListOf<UninstallApp>()
    /**
     * Apps chosen for removal, kept without duplicates by onSelect and onSelectAll.
     */
    private val uninstallList = mutableListOf<UninstallApp>()
    private lateinit var adapter: UninstallAppsAdapter
    private lateinit var excludeApps: MutableList<ExcludeAppData>
    /**
     * The list currently submitted to the adapter: appList after sorting and, when searchKey is
     * set, filtering.
     */
    private var filteredList: List<UninstallApp> = listOf()
    private var searchKey = ""
    /**
     * Set in onPause so onResume can tell a return (for example from an uninstall dialog) apart
     * from the first resume.
     */
    private var paused = false
    private var selectedAppsCount = 0

    /**
     * Sort modes picked by chip1 to chip6; sortList maps each to a key and direction, and any
     * unmatched value sorts oldest first.
     */
    private val FILTER_A_Z = 1
    private val FILTER_Z_A = 2
    private val FILTER_L_S = 3
    private val FILTER_S_L = 4
    private val FILTER_N_O = 5
    private val FILTER_O_N = 6
    private var selectedFilter = FILTER_A_Z

    override fun setupViewBinding(inflater: LayoutInflater): ActivityBulkUninstallBinding {
        return ActivityBulkUninstallBinding.inflate(layoutInflater)
    }

    /**
     * Requests the config first; its Task listeners run on the main thread after init returns, so
     * the adapter created below exists before getAppData calls initAppList.
     */
    override fun init() {
        getRemoteConfig()
        val context = this
        val darkgrey = ContextCompat.getColor(context, R.color.darkgrey)
        val white = ContextCompat.getColor(context, R.color.white)
        binding?.apply {
            toolbar.tvToolbarTitle.text = "Bulk Uninstall"
            rvApps.layoutManager = LinearLayoutManager(context)
            adapter = UninstallAppsAdapter(packageManager, this@BulkUninstallActivity)
            rvApps.adapter = adapter
            etSearch.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Each edit rebuilds from the full appList: initAppList re-sorts it, then
                // searchData narrows that sorted list, so deleting characters widens the results
                // again.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().length > 0) {
                        searchKey = s.toString()
                        initAppList()
                        searchData()
                    } else {
                        searchKey = ""
                        initAppList()
                    }
                }

            })

            btnSelectAll.setOnClickListener {
                adapter.selectAll()
            }
            // Sends the current selection; uninstallApps clears the search box before starting the
            // delete requests.
            btnUninstall.setOnClickListener {
                uninstallApps(uninstallList)
            }
            // Each chip re-sorts only when the mode actually changes, so tapping the active chip
            // does nothing.
            chip1.setOnClickListener {
                if (selectedFilter != FILTER_A_Z) {
                    selectedFilter = FILTER_A_Z
                    filterListData()
                }
            }
            chip2.setOnClickListener {
                if (selectedFilter != FILTER_Z_A) {
                    selectedFilter = FILTER_Z_A
                    filterListData()
                }
            }
            chip3.setOnClickListener {
                if (selectedFilter != FILTER_L_S) {
                    selectedFilter = FILTER_L_S
                    filterListData()
                }
            }
            chip4.setOnClickListener {
                if (selectedFilter != FILTER_S_L) {
                    selectedFilter = FILTER_S_L
                    filterListData()
                }
            }
            chip5.setOnClickListener {
                if (selectedFilter != FILTER_N_O) {
                    selectedFilter = FILTER_N_O
                    filterListData()
                }
            }
            chip6.setOnClickListener {
                if (selectedFilter != FILTER_O_N) {
                    selectedFilter = FILTER_O_N
                    filterListData()
                }
            }
        }
    }

    /**
     * Splits one horizontal bar into photos, documents, music, apps and free space, each as a
     * fraction of the total size of the filesDir volume.
     */
    fun setupStorageBar(totalAppsSize: Long = 0){
        binding?.apply {
            var imagesSize = 0L
            // The size accumulators are read later in the coroutine, so the bar uses whatever the
            // FileFilter callbacks have added by then; each callback adds files only while its
            // total is still zero.
            FileFilter.getImages(this@BulkUninstallActivity) { images ->
                if (imagesSize == 0L) {
                    images.forEach {
                        imagesSize += it.size
                    }
                }
            }

            var musicSize = 0L
            FileFilter.getAudios(this@BulkUninstallActivity) { audios ->
                if (musicSize == 0L) audios.forEach { directory ->
                    directory.files.forEach { musicSize += it.size }
                }
            }

            val docs: Array<String> = arrayOf(
                "txt",
                "xlsx",
                "xls",
                "doc",
                "docX",
                "ppt",
                ".pptx",
                "pdf",
                "ODT",
                "apk",
                "CSV",
                "SQL",
                "PSD"
            )

            var docsSize = 0L
            FileFilter.getFiles(this@BulkUninstallActivity, {
                if (docsSize == 0L) it.forEach { directory ->
                    directory.files.forEach { docsSize += (it.size) }
                }
            }, docs)

            // Waits 500 ms on the Main dispatcher before reading the accumulated sizes and
            // changing view layout params.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                val totalStorage: Long = File(
                    filesDir.absoluteFile.toString()
                ).totalSpace
                // Converts bytes to GiB (1024^3); the label rounds used and total space up to one
                // decimal, so 63.94 GiB shows as 64.0.
                val totalStorageSpace = totalStorage.toDouble() / (1024 * 1024 * 1024)
                val freeStorage = File(filesDir.absoluteFile.toString()).freeSpace
                val freeStorageSpace = freeStorage.toDouble() / (1024 * 1024 * 1024)
                tvUsedStorage.text = (BigDecimal((totalStorageSpace - freeStorageSpace).toString())
                    .setScale(1, RoundingMode.UP)).toString() + " GB / " +
                        (BigDecimal((totalStorageSpace).toString())
                            .setScale(1, RoundingMode.UP)).toString() + " GB Used"

                // Long division gives whole percent before scaling, for example 5 GiB of images on
                // a 64 GiB volume gives 500/64 = 7, then 0.07; anything under 1% becomes 0.
                val photosWidth = (imagesSize * 100 / totalStorage).toFloat() / 100
                val docsWidth = (docsSize * 100 / totalStorage).toFloat() / 100
                val songsWidth = (musicSize * 100 / totalStorage).toFloat() / 100
                val appsWidth = (totalAppsSize * 100 / totalStorage).toFloat() / 100
                // Free space is whatever remains after the four categories, so the five widths add
                // up to 1.
                val freeWidth = 1 - photosWidth - docsWidth - songsWidth - appsWidth

                (viewPhotos.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                    photosWidth
                (viewFiles.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                    docsWidth
                (viewSongs.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                    songsWidth
                (viewApps.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth=appsWidth
                (viewFree.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth=freeWidth

                viewPhotos.requestLayout()
                viewFiles.requestLayout()
                viewSongs.requestLayout()
                viewApps.requestLayout()
                viewFree.requestLayout()
            }

        }
    }

    /**
     * Each app gets its own ACTION_DELETE intent, so the system shows one confirmation per
     * package; clearing the search text first makes the text watcher reset filteredList.
     */
    private fun uninstallApps(apps: List<UninstallApp>) {
        binding?.apply {
            if (etSearch.text.toString().length > 0) {
                etSearch.setText("")
            }
        }
        apps.forEach {
            val intent = Intent(Intent.ACTION_DELETE)
            intent.data = Uri.parse("package:" + it.pkgName)
            startActivity(intent)
        }
    }

    /**
     * Results may be served from cache for up to an hour; either listener calls getAppData exactly
     * once, with an empty exclude list if the fetch fails.
     */
    private fun getRemoteConfig() {
        firebaseConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        firebaseConfig.setConfigSettingsAsync(configSettings)
        firebaseConfig.setDefaultsAsync(R.xml.remote_config_app_exclude)
        excludeApps = mutableListOf()
        firebaseConfig.fetchAndActivate()
            .addOnSuccessListener {
                // The value is read as JSON for a list of ExcludeAppData, and each packageId is
                // matched against installed package names in getAppData.
                val excludeJson = firebaseConfig.getString("pm_app_list_to_exclude")
                Log.d("app_permission", excludeJson)
                val gson: Gson = Gson()
                val excludeAppsList =
                    gson.fromJson<List<ExcludeAppData>>(excludeJson, object : TypeToken<List<ExcludeAppData>>(){}.type)
                excludeApps.addAll(excludeAppsList)
                getAppData(excludeApps)
            }.addOnFailureListener {
                getAppData(excludeApps)
            }
    }

    /**
     * Keeps an app only if it is not excluded, has a launch intent and is not a system or
     * updated-system app; the result replaces appList on the Main thread.
     */
    private fun getAppData(excludeApps: List<ExcludeAppData>) {
        // Runs on the IO dispatcher. The apps are collected here, and appList and the UI are
        // touched only in the Main block below.
        lifecycleScope.launch(Dispatchers.IO) {
            systemAppList.clear()
            val loadedApps = mutableListOf<UninstallApp>()
            val pm: PackageManager = packageManager
            var totalAppsSize = 0L
            val originalList =
                pm.getInstalledApplications(PackageManager.GET_META_DATA)
            for (appInfo in originalList) {
                val isExclude =
                    excludeApps.find { it.packageId == appInfo.packageName } != null
                if (!isExclude) {
                    if (pm.getLaunchIntentForPackage(appInfo.packageName) != null) {
                        // The size is added to totalAppsSize before the system check, so the
                        // storage bar's app share also counts launchable system apps.
                        val size = getAppSize(appInfo.packageName)
                        totalAppsSize += size
                        val isSystemApp = appInfo.flags and (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP or
                                ApplicationInfo.FLAG_SYSTEM) > 0
                        if (!isSystemApp) {
                            loadedApps.add(
                                UninstallApp(
                                    appInfo.packageName,
                                    pm.getApplicationLabel(appInfo).toString(),
                                    size,
                                    pm.getPackageInfo(appInfo.packageName, PackageManager.GET_META_DATA).firstInstallTime,
                                    false,
                                    AppType.USER_INSTALLED
                                )
                            )
                        }
                    }
                }
            }

            withContext(Dispatchers.Main) {
                appList.clear()
                appList.addAll(loadedApps)
                binding?.shimmerLayout?.visibility = View.GONE
                binding?.rvApps?.visibility = View.VISIBLE
                // initAppList ignores searchKey, so after a reload the list is shown sorted but
                // not filtered, even while the search box still holds text.
                initAppList()
                setupStorageBar(totalAppsSize)
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getAppSize(pkgName: String):Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager = getSystemService(STORAGE_STATS_SERVICE) as StorageStatsManager
            try {
                val ai = packageManager.getApplicationInfo(pkgName, 0)
                val stats = storageStatsManager.queryStatsForUid(ai.storageUuid, ai.uid)
                return stats.appBytes + stats.cacheBytes + stats.dataBytes
            } catch (_:Exception) {
                return File(packageManager.getApplicationInfo(pkgName, 0).publicSourceDir).length()
            }
        } else {
            File(packageManager.getApplicationInfo(pkgName, 0).publicSourceDir).length()
        }

    }

    /**
     * Sorts whatever filteredList currently holds, so a chip change during a search re-orders only
     * the matching apps.
     */
    private fun filterListData() {
        filteredList = sortList(filteredList)
        adapter.differList.submitList(filteredList)
    }

    private fun searchData() {
        filteredList = search(filteredList, searchKey)
        adapter.differList.submitList(filteredList)
    }

    /**
     * Resets the view to the full app list in the selected order; callers that need a search
     * applied call searchData afterwards.
     */
    fun initAppList() {
        filteredList = appList
        filterListData()
    }

    /**
     * Titles are compared in lowercase so case does not affect the alphabetical order; L_S puts
     * the largest storage first and N_O puts the newest installDate first.
     */
    private fun sortList(list: List<UninstallApp>): List<UninstallApp> {
        return when(selectedFilter) {
            FILTER_A_Z -> {
                list.sortedBy { it.title.lowercase() }
            }
            FILTER_Z_A -> {
                list.sortedByDescending { it.title.lowercase() }
            }
            FILTER_L_S -> {
                list.sortedByDescending { it.storage }
            }
            FILTER_S_L -> {
                list.sortedBy { it.storage }
            }
            FILTER_N_O -> {
                list.sortedByDescending { it.installDate }
            }
            else -> {
                list.sortedBy { it.installDate }
            }
        }
    }

    /**
     * Case-insensitive substring match on the title; an empty key returns the same list unchanged.
     */
    private fun search(list: List<UninstallApp>, searchKey: String): List<UninstallApp> {
        return if (searchKey.isNotEmpty()) {
            val key = searchKey.lowercase()
            list.filter { it.title.lowercase().contains(key) }
        } else
            list
    }

    /**
     * With a count of 0 the button is disabled and reads "Uninstall All"; with 1 it reads
     * "Uninstall 1"; with 3 it reads "Uninstall All 3".
     */
    private fun setSelectedCount() {
        binding?.apply {
            val btn = btnUninstall
                when (selectedAppsCount) {
                    0 -> {
                        btn.isEnabled = false
                        btn.text = "Uninstall All"
                    }
                    1 -> {
                        btn.isEnabled = true
                        btn.text = "Uninstall $selectedAppsCount"
                    }
                    else -> {
                        btn.isEnabled = true
                        btn.text = "Uninstall All $selectedAppsCount"
                    }
                }
        }
    }

    /**
     * The counter goes up on every call, while the list gains the app only if it was not already
     * there.
     */
    override fun onSelect(app: UninstallApp) {
        if (!uninstallList.contains(app))
            uninstallList.add(app)
        selectedAppsCount += 1
        setSelectedCount()
    }

    /**
     * The counter goes down on every call, whether or not the app was in the list.
     */
    override fun onUnselect(app: UninstallApp) {
        if (uninstallList.contains(app))
            uninstallList.remove(app)
        selectedAppsCount -= 1
        setSelectedCount()
    }

    /**
     * Replaces the whole selection with the apps the adapter passes in, and sets the counter to
     * their number.
     */
    override fun onSelectAll(apps: List<UninstallApp>) {
        binding?.btnSelectAll?.text = "Unselect All"
        uninstallList.clear()
        uninstallList.addAll(apps)
        selectedAppsCount = apps.size
        setSelectedCount()
    }

    override fun onUnselectAll(apps: List<UninstallApp>) {
        binding?.btnSelectAll?.text = "Select All"
        uninstallList.clear()
        selectedAppsCount = 0
        setSelectedCount()
    }

    /**
     * Runs only after a pause, so the first start relies on getRemoteConfig to load data; it
     * clears the selection and reloads the apps with the exclude list already fetched.
     */
    override fun onResume() {
        super.onResume()
        if (paused) {
            uninstallList.clear()
            selectedAppsCount = 0
            setSelectedCount()
            getAppData(excludeApps)
            paused = false
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

}
