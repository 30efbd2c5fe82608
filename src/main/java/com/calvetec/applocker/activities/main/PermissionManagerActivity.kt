/*
 * Shows which installed apps request a fixed set of eight sensitive permissions, grouped both by
 * permission type and by app, and opens a detail screen for either grouping. init prepares the
 * views and starts the scan chain, and onResume starts it again: getRemoteConfig fetches a JSON
 * list of packages to skip, then getAppPermData scans installed non-system packages on a
 * background coroutine and hands the results to the main thread. The scan fills allAppPerms, which
 * the search box filters by app name, and job is the handle that a new scan or onPause cancels.
 * Clicks come back through the two adapter listener interfaces and become intents for
 * AppPermissionsActivity.
 */
package com.calvetec.applocker.activities.main

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.AppsByPermsAdapter
import com.calvetec.applocker.adapters.PermissionTypeAdapter
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.base.BindingActivity
import com.calvetec.applocker.databinding.ActivityPermissionManagerBinding
import com.calvetec.applocker.model.AppPerm
import com.calvetec.applocker.model.AppPermissions
import com.calvetec.applocker.model.ExcludeAppData
import com.calvetec.applocker.model.TypePermissionApp
import com.calvetec.applocker.model.TypePermissions
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.visible
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PermissionManagerActivity : BindingActivity<ActivityPermissionManagerBinding>(),
    PermissionTypeAdapter.OnClickListener, AppsByPermsAdapter.OnClickListener {

    /**
     * Current scan coroutine, kept so a later scan or onPause can cancel it before it finishes;
     * null until the first scan starts.
     */
    private var job: Job? = null
    private var isPaused = false
    /**
     * Per-app results of the last finished scan. It is replaced on the main thread when a scan
     * completes and is the list the search filter reads, so a search typed before then finds
     * nothing.
     */
    var allAppPerms : MutableList<AppPermissions> = mutableListOf()
    /**
     * Packages to leave out of the scan, refilled from remote config on each getRemoteConfig call.
     */
    private val excludeApps: MutableList<ExcludeAppData> = mutableListOf()
    private var firebaseConfig: FirebaseRemoteConfig? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    override fun setupViewBinding(inflater: LayoutInflater): ActivityPermissionManagerBinding {
        return ActivityPermissionManagerBinding.inflate(inflater)
    }

    /**
     * The shimmer placeholders run until getAppPermData posts its results. The navigation arrow
     * routes through onBackPressed, so it clears an active search before leaving.
     */
    override fun init() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        binding?.apply {
            flShimmer1.visibility = View.VISIBLE
            flShimmer2.visibility = View.VISIBLE
            flShimmer1.startShimmer()
            flShimmer2.startShimmer()
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = "Permission Manager"
            toolbar.setNavigationOnClickListener { onBackPressed() }

            btnViewMore.setOnClickListener {
                navigateToAllPermissions(AppConstants.PERM_RECENT, "Recently Used Permissions")
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                // Matches the query as a case-insensitive substring of the app name, for example
                // "cam" matches "Camera Pro". With hits, only the results list shows; with none,
                // only the empty label shows.
                override fun afterTextChanged(p0: Editable?) {
                    val query = p0.toString()
                    if (query.isNotEmpty()) {
                        allAppPerms = allAppPerms.filterNotNull().toMutableList()
                        val filteredList = allAppPerms.filter {
                            it.name.orEmpty().lowercase().contains(query.lowercase())
                        }
                        val uniqueList = filteredList.distinct().toMutableList()
                        if (uniqueList.isNotEmpty()) {
                            rvSearch.visible()
                            constraintLayoutRecentPermissions.gone()
                            constraintLayoutPermType.gone()
                            constraintLayoutPermByApps.gone()
                            tvEmpty.gone()
                            rvSearch.adapter = AppsByPermsAdapter(this@PermissionManagerActivity, uniqueList, packageManager)
                        } else {
                            tvEmpty.visible()
                            rvSearch.gone()
                            constraintLayoutRecentPermissions.gone()
                            constraintLayoutPermType.gone()
                            constraintLayoutPermByApps.gone()
                        }
                    } else {
                        // An empty query restores the type grid and the per-app list but leaves
                        // the recent-permissions section hidden.
                        tvEmpty.gone()
                        rvSearch.visibility = View.GONE
                        constraintLayoutRecentPermissions.visibility = View.GONE
                        constraintLayoutPermType.visibility = View.VISIBLE
                        constraintLayoutPermByApps.visibility = View.VISIBLE
                    }
                }
            })

            // Four columns, so the eight permission types fill two rows.
            val permTypeLayoutManager = GridLayoutManager(this@PermissionManagerActivity, 4)
            rvPermType.layoutManager = permTypeLayoutManager
            val permByAppsLayoutManager = LinearLayoutManager(this@PermissionManagerActivity)
            rvPermByApps.layoutManager = permByAppsLayoutManager

            getRemoteConfig()
        }
    }

    /**
     * The settings allow at most one real fetch per 3600 seconds (one hour). Within that window
     * fetchAndActivate serves cached values, or the XML defaults if nothing was fetched yet.
     */
    private fun getRemoteConfig() {
        firebaseConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        firebaseConfig?.setConfigSettingsAsync(configSettings)
        firebaseConfig?.setDefaultsAsync(R.xml.remote_config_app_exclude)

        // Cleared before the asynchronous fetch, so the list holds only what a success listener
        // adds after this point.
        excludeApps.clear()

        firebaseConfig?.fetchAndActivate()
            ?.addOnSuccessListener {
                // The value is a JSON array that Gson turns into ExcludeAppData objects; each
                // packageId is then compared against installed package names in getAppPermData.
                val apps = firebaseConfig?.getString("pm_app_list_to_exclude")
                val gson = Gson()
                val response: List<ExcludeAppData> = gson.fromJson(
                    apps,
                    object : TypeToken<List<ExcludeAppData>>() {}.type
                )
                excludeApps.addAll(response)
                getAppPermData(excludeApps)
            }
            ?.addOnFailureListener {
                getAppPermData(excludeApps)
            }
    }

    /**
     * Results land in two shapes: perms groups apps under each permission type, and scannedPerms
     * lists each app with the tracked types it requests.
     */
    private fun getAppPermData(exclude: List<ExcludeAppData>) {
        allAppPerms = mutableListOf()
        val perms = mutableListOf<TypePermissions>()

        // Cancelling the previous scan first keeps two scans from racing to set the adapters,
        // since init and onResume can both start one.
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.IO) {
            val scannedPerms = mutableListOf<AppPermissions>()
            // The order here matters: getDefaultTypes builds perms in the same order, so
            // perms[index] is the group for permTypeList[index].
            val permTypeList = listOf(
                AppPerm(
                    Manifest.permission.CAMERA,
                    "Camera",
                    R.drawable.ic_camera
                ),
                AppPerm(
                    Manifest.permission.RECORD_AUDIO,
                    "Mic",
                    R.drawable.ic_mic
                ),
                AppPerm(
                    Manifest.permission.CALL_PHONE,
                    "Phone",
                    R.drawable.ic_phone
                ),
                AppPerm(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    "Location",
                    R.drawable.ic_location
                ),
                AppPerm(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    "Gallery",
                    R.drawable.ic_image
                ),
                AppPerm(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "Storage",
                    R.drawable.ic_storage
                ),
                AppPerm(
                    Manifest.permission.READ_CONTACTS,
                    "Contacts",
                    R.drawable.ic_contacts
                ),
                AppPerm(
                    Manifest.permission.BLUETOOTH,
                    "Bluetooth",
                    R.drawable.ic_bluetooth_logo
                )
            )

            val packageManager: PackageManager = packageManager
            // GET_PERMISSIONS is needed for requestedPermissions and requestedPermissionsFlags to
            // be filled in.
            val packageInfoList: List<PackageInfo> =
                packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            perms.addAll(getDefaultTypes(permTypeList))

            var i = 0
            // isActive lets a cancel stop the scan between packages. The try inside the loop means
            // a package that throws is skipped and the loop moves on to the next one.
            while (i < packageInfoList.size && isActive) {
                try {
                    if (!isSystemPackage(packageInfoList[i])) {
                        // Apps that request no permissions are skipped here, before any further
                        // lookup.
                        packageInfoList[i].let { pack ->
                            if (!pack.requestedPermissions.isNullOrEmpty() && pack.requestedPermissionsFlags.isNotEmpty()) {
                                val pkgname = packageInfoList[i].packageName
                                // Excluded packages are dropped before the application info and
                                // label are looked up.
                                if (exclude.find { it.packageId == pkgname } == null) {
                                    val appPerms: MutableList<AppPerm> = mutableListOf()
                                    val appinfo = packageManager.getApplicationInfo(
                                        pack.packageName, PackageManager.GET_META_DATA
                                    )
                                    // requestedPermissions and requestedPermissionsFlags are
                                    // parallel arrays, so permIndex picks the grant flag for
                                    // reqPerm. Example: an app requesting CAMERA and READ_CONTACTS
                                    // is added to perms[0].apps and perms[6].apps and gets two
                                    // AppPerm entries.
                                    pack.requestedPermissions?.forEachIndexed { permIndex, reqPerm ->
                                        permTypeList.forEachIndexed { index, appPerm ->
                                            if (appPerm.name == reqPerm) {
                                                perms[index].apps.add(
                                                    TypePermissionApp(
                                                        packageManager.getApplicationLabel(appinfo)
                                                            .toString(),
                                                        pack.packageName, isPermissionGranted(
                                                            pack.requestedPermissionsFlags[permIndex]
                                                        )
                                                    )
                                                )
                                                appPerms.add(
                                                    AppPerm(
                                                        appPerm.name,
                                                        appPerm.title,
                                                        appPerm.icon,
                                                        isPermissionGranted(pack.requestedPermissionsFlags[permIndex])
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // Only apps that request at least one of the tracked types
                                    // appear in the per-app list.
                                    if (i < packageInfoList.size && appPerms.isNotEmpty()) {
                                        scannedPerms.add(
                                            AppPermissions(
                                                packageManager.getApplicationLabel(appinfo)
                                                    .toString(), pack.packageName, appPerms
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                i++
            }

            // A cancelled scan exits without touching the views, so the shimmers keep running
            // until a later scan completes.
            if (!isActive) return@launch

            try {
                val list = scannedPerms.distinct().toMutableList()
                val types = perms.distinct().toMutableList()
                // View and adapter updates and the swap of allAppPerms happen on the main thread.
                // allAppPerms gets the full scan list, while the per-app adapter shows the copy
                // passed through distinct().
                runOnUiThread {
                    allAppPerms = scannedPerms
                    binding?.apply {
                        rvPermByApps.adapter =
                            AppsByPermsAdapter(
                                this@PermissionManagerActivity,
                                list,
                                packageManager
                            )
                        rvPermType.adapter =
                            PermissionTypeAdapter(this@PermissionManagerActivity, types)
                        flShimmer1.visibility = View.GONE
                        flShimmer2.visibility = View.GONE
                        flShimmer1.stopShimmer()
                        flShimmer2.stopShimmer()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds one empty group per type in input order, passing name, icon and title in that order
     * to TypePermissions.
     */
    private fun getDefaultTypes(permTypeList: List<AppPerm>): List<TypePermissions> {
        val list = mutableListOf<TypePermissions>()
        permTypeList.forEach {
            list.add(TypePermissions(it.name, it.icon, it.title))
        }
        return list
    }

    /**
     * Each resume fetches config and rescans, so permission changes made in system settings show
     * up on return.
     */
    override fun onResume() {
        super.onResume()
        getRemoteConfig()
    }

    /**
     * Stops a scan in progress when leaving the screen; onResume starts a new one.
     */
    override fun onPause() {
        super.onPause()
        if (job != null) {
            if (job!!.isActive) {
                job!!.cancel()
            }
        }
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags, which marks apps installed in the
     * system image.
     */
    private fun isSystemPackage(pkgInfo: PackageInfo) =
        pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0

    /**
     * The app's permission list travels as a Parcelable array-list extra. The cast needs the list
     * to be an ArrayList at runtime, or it throws ClassCastException.
     */
    override fun onAppClick(appInfo: AppPermissions) {
        logAppClick(appInfo.name ?: "")
        val intent = Intent(this, AppPermissionsActivity::class.java)
        intent.putExtra(AppConstants.PERM_TYPE, AppConstants.PERM_BY_APP)
        intent.putExtra(AppConstants.PERM_TITLE, appInfo.name)
        intent.putExtra(AppConstants.PERM_KEY, appInfo.packageName)
        intent.putParcelableArrayListExtra(
            AppConstants.ALL_PERMS_OF_APP,
            appInfo.permissions as ArrayList<out Parcelable>
        )
        startActivityIfNotNull(this, intent)
    }

    /**
     * The bundle key is prefixed with MyApp.currentAppName, so the app name is logged under an
     * app-specific key.
     */
    private fun logAppClick(appName: String) {
        val bundle = Bundle()
        bundle.putString("${MyApp.currentAppName}_appName", appName)
        firebaseAnalytics?.logEvent("AppPermission", bundle)
    }

    private fun logPermissionClick(perm: String) {
        val bundle = Bundle()
        bundle.putString("${MyApp.currentAppName}_clickedOn", perm)
        firebaseAnalytics?.logEvent("PermissionCategory", bundle)
    }

    /**
     * Mirrors onAppClick, but is keyed by permission name and carries the apps that request that
     * permission.
     */
    override fun onPermissionTypeClick(type: TypePermissions) {
        logPermissionClick(type.name)
        val intent = Intent(this, AppPermissionsActivity::class.java)
        intent.putExtra(AppConstants.PERM_TYPE, AppConstants.PERM_BY_TYPE)
        intent.putExtra(AppConstants.PERM_TITLE, type.title)
        intent.putExtra(AppConstants.PERM_KEY, type.name)
        intent.putParcelableArrayListExtra(
            AppConstants.ALL_APPS_OF_PERMS,
            type.apps as ArrayList<out Parcelable>
        )
        startActivityIfNotNull(this, intent)
    }

    /**
     * Sends only the type and the title, with no list extra, so the detail screen gets no scan
     * data on this route.
     */
    private fun navigateToAllPermissions(type: String, title: String) {
        val intent = Intent(this, AppPermissionsActivity::class.java)
        intent.putExtra(AppConstants.PERM_TYPE, type)
        intent.putExtra(AppConstants.PERM_TITLE, title)
        startActivityIfNotNull(this, intent)
    }

    /**
     * When search text is present, back clears it instead of leaving. Clearing fires
     * afterTextChanged with an empty query, which restores the sections.
     */
    override fun onBackPressed() {
        if (binding?.etSearch?.text?.toString()!!.isNotEmpty()) {
            binding?.etSearch?.setText("")
            binding?.etSearch?.clearFocus()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Tests only the grant bit and ignores other bits: a flag with REQUESTED_PERMISSION_GRANTED
     * set gives true, and one without it gives false.
     */
    private fun isPermissionGranted(flag: Int): Boolean {
        return (flag and PackageInfo.REQUESTED_PERMISSION_GRANTED) == PackageInfo.REQUESTED_PERMISSION_GRANTED
    }

    companion object {
        /**
         * A null intent is ignored. Otherwise a debug line is logged first and then the activity
         * is started.
         */
        @JvmStatic
        fun startActivityIfNotNull(
            activity: PermissionManagerActivity,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/calvetec/applocker/activities/main/PermissionManagerActivity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
