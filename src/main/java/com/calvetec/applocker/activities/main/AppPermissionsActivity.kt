/*
 * Shows permission information in one RecyclerView, in one of three modes chosen from the
 * launching intent: the permissions one app requests, the non-system apps that request one
 * permission, or a recent-permissions list. With a "type" extra, the screen finds the matching
 * apps itself from installed packages. Without it, PERM_TYPE, PERM_TITLE and PERM_KEY pick the
 * mode, and the lists come ready-made in parcelable extras. Tapping a row opens the system
 * app-details screen after setting ProtectFragment.avoidedPackage; onResume clears it again.
 * onPause sets isPaused, and the next onResume reloads the list through getAppList, so changes
 * made in settings show on return.
 */
package com.calvetec.applocker.activities.main

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.AppPermissionsAdapter
import com.calvetec.applocker.adapters.PermAppsAdapter
import com.calvetec.applocker.adapters.RecentPermissionAdapter
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.base.BindingActivity
import com.calvetec.applocker.databinding.ActivityAppPermissionsBinding
import com.calvetec.applocker.model.AppPerm
import com.calvetec.applocker.model.TypePermissionApp
import com.calvetec.applocker.model.TypePermissions
import com.calvetec.applocker.ui.protect.ProtectFragment

class AppPermissionsActivity :
    BindingActivity<ActivityAppPermissionsBinding>(), AppPermissionsAdapter.OnSwitchChangedListener,
    PermAppsAdapter.OnAppPermissionChangedListener {

    /**
     * Holds one of AppConstants.PERM_BY_APP, PERM_BY_TYPE or PERM_RECENT, or "" when no mode extra
     * was given; both init and getAppList branch on it.
     */
    lateinit var type: String
    lateinit var title: String
    /**
     * In by-type mode this is a Manifest permission string; in by-app mode getAppList uses it as
     * the package name to inspect.
     */
    lateinit var key: String
    lateinit var permAppsAdapter: PermAppsAdapter
    lateinit var appPermissionsAdapter: AppPermissionsAdapter
    /**
     * Set in onPause and cleared once the list has reloaded, so only a resume after a pause
     * reloads it, not the first resume.
     */
    private var isPaused: Boolean = false


    override fun setupViewBinding(inflater: LayoutInflater): ActivityAppPermissionsBinding {
        return ActivityAppPermissionsBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding?.let { binding ->
            val permPage = intent.getStringExtra("type")
            // Any non-null "type" extra forces by-type mode and ignores PERM_TYPE.
            type = if (permPage == null) {
                intent.getStringExtra(AppConstants.PERM_TYPE) ?: ""
            } else {
                AppConstants.PERM_BY_TYPE
            }
            if (permPage != null) {
                when (permPage) {
                    "permissionscamera" -> {
                        title = "Camera"
                        key = Manifest.permission.CAMERA
                    }
                    "permissionsmic" -> {
                        title = "Mic"
                        key = Manifest.permission.RECORD_AUDIO
                    }
                    else -> {
                        title = "Location"
                        key = Manifest.permission.ACCESS_FINE_LOCATION
                    }
                }
                permAppsAdapter = PermAppsAdapter(packageManager, this)
                binding.rvPermissions.adapter = permAppsAdapter
                binding.rvPermissions.layoutManager = LinearLayoutManager(this)
                // Loads the list at once, so this path needs no ALL_APPS_OF_PERMS extra; if that
                // extra is also present, the branch below replaces this adapter.
                getAppList()
            } else {
                title = intent.getStringExtra(AppConstants.PERM_TITLE) ?: ""
                key = intent.getStringExtra(AppConstants.PERM_KEY) ?: ""
            }
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = title

            binding.toolbar.setNavigationOnClickListener {
                finish()
            }


            if (type == (AppConstants.PERM_BY_APP)) {
                val permissionsOfApp =
                    intent.getParcelableArrayListExtra<AppPerm>(AppConstants.ALL_PERMS_OF_APP)

                // A null or empty extra leaves the list without an adapter, so the screen stays
                // blank.
                if (permissionsOfApp != null && permissionsOfApp.isNotEmpty()) {
                    appPermissionsAdapter = AppPermissionsAdapter(this)
                    binding.rvPermissions.adapter = appPermissionsAdapter
                    binding.rvPermissions.layoutManager = LinearLayoutManager(this)
                    if (permissionsOfApp.size > 1) {
                        // Boolean ordering puts false before true, so comparing o2 to o1 lists
                        // granted entries first, e.g. [denied, granted] becomes [granted, denied].
                        permissionsOfApp.sortWith { o1, o2 -> o2.isGranted.compareTo(o1.isGranted) }
                    }
                    appPermissionsAdapter.permissions = permissionsOfApp
                }
            } else if (type == (AppConstants.PERM_BY_TYPE)) {
                val allAppsOfPerms =
                    intent.getParcelableArrayListExtra<TypePermissionApp>(AppConstants.ALL_APPS_OF_PERMS)
                if (allAppsOfPerms != null && allAppsOfPerms.isNotEmpty()) {
                    permAppsAdapter = PermAppsAdapter(packageManager, this)
                    binding.rvPermissions.adapter = permAppsAdapter
                    binding.rvPermissions.layoutManager = LinearLayoutManager(this)
                    if (allAppsOfPerms.size > 1) {
                        allAppsOfPerms.sortWith { o1, o2 -> o2.isGranted.compareTo(o1.isGranted) }
                    }
                    permAppsAdapter.apps = allAppsOfPerms
                }
            } else if (type == (AppConstants.PERM_RECENT)) {
                binding.rvPermissions.adapter = RecentPermissionAdapter()
                binding.rvPermissions.layoutManager = LinearLayoutManager(this)
            }
        }
    }

    /**
     * Row taps from PermAppsAdapter pass the package of the tapped app.
     */
    override fun onAppPermChanged(pName: String) {
        openPermissionSettings(pName)
    }

    /**
     * Every row of the by-app list opens settings for the same package held in key, whichever
     * permission was tapped.
     */
    override fun onChanged(per: AppPerm) {
        openPermissionSettings(key)
    }

    /**
     * Marks the settings package before leaving; onResume resets the mark to "" on return.
     */
    private fun openPermissionSettings(pkgName: String) {
        ProtectFragment.avoidedPackage.value = "com.android.settings"
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$pkgName")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
        // the recents list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }


    override fun onResume() {
        super.onResume()
        ProtectFragment.avoidedPackage.value = ""
        if (isPaused) {
            getAppList()
            isPaused = false
        }
    }

    /**
     * Rebuilds the list for the current mode from PackageManager. Each requested permission is
     * paired with the flag at the same index of requestedPermissionsFlags. A missing package or
     * any other exception is printed and leaves the adapter's old data in place.
     */
    private fun getAppList() {
        try {
            if (type == AppConstants.PERM_BY_APP) {
                val packageName = key
                val packageInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)

                val permList = arrayListOf<AppPerm>()
                // Only these eight permissions are shown; any other requested permission is
                // dropped.
                val permTypeList = listOf(
                    AppPerm(Manifest.permission.CAMERA, "Camera", R.drawable.ic_camera),
                    AppPerm(Manifest.permission.RECORD_AUDIO, "Mic", R.drawable.ic_mic),
                    AppPerm(Manifest.permission.CALL_PHONE, "Phone", R.drawable.ic_phone),
                    AppPerm(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        "Location",
                        R.drawable.ic_location
                    ),
                    AppPerm(Manifest.permission.READ_EXTERNAL_STORAGE, "Gallery", R.drawable.ic_image),
                    AppPerm(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage", R.drawable.ic_storage),
                    AppPerm(Manifest.permission.READ_CONTACTS, "Contacts", R.drawable.ic_contacts),
                    AppPerm(
                        Manifest.permission.BLUETOOTH,
                        "Bluetooth",
                        R.drawable.ic_bluetooth_logo
                    ),
                )
                packageInfo.requestedPermissions?.forEachIndexed { i, permString ->
                    run {
                        // Each requested permission is checked against the whole table, so a
                        // permission listed twice by the app would appear twice.
                        permTypeList.forEach { permType ->
                            if (permType.name == permString) {
                                permList.add(
                                    AppPerm(
                                        permType.name,
                                        permType.title,
                                        permType.icon,
                                        isPermissionGranted(packageInfo.requestedPermissionsFlags[i])
                                    )
                                )
                            }
                        }
                    }
                }

                if(permList.size > 1){
                    // sortByDescending on a Boolean puts true (granted) entries first, the same
                    // order as the comparator used in init.
                    permList.sortByDescending {it.isGranted }
                }

                appPermissionsAdapter.permissions = permList
            } else if (type == AppConstants.PERM_BY_TYPE) {
                val appList = packageManager.getInstalledPackages(
                    PackageManager.GET_PERMISSIONS
                )

                val allAppsByPerm = arrayListOf<TypePermissionApp>()

                appList.forEach {
                    // Skips apps flagged as system packages and apps that request no permissions.
                    if (!isSystemPackage(it)
                        && !it.requestedPermissions.isNullOrEmpty()
                        && it.requestedPermissionsFlags.isNotEmpty()
                    ) {
                        // Loaded only for getApplicationLabel, which gives the display name stored
                        // in each entry.
                        val appInfo = packageManager.getApplicationInfo(
                            it.packageName,
                            PackageManager.GET_META_DATA
                        )

                        // An app is added once for each time key appears in its requested list,
                        // with the grant state taken from the matching flag index.
                        it.requestedPermissions?.forEachIndexed { index, s ->
                            if (key == s) {
                                allAppsByPerm.add(
                                    TypePermissionApp(
                                        packageManager.getApplicationLabel(appInfo).toString(),
                                        it.packageName,
                                        isPermissionGranted(it.requestedPermissionsFlags[index])
                                    )
                                )
                            }
                        }
                    }
                }
                if(allAppsByPerm.size > 1){
                    allAppsByPerm.sortByDescending { it.isGranted }
                }
                permAppsAdapter.apps = allAppsByPerm
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even after an exception, so a failed reload is not retried until the next pause and
        // resume.
        isPaused = false
    }

    /**
     * Copies each entry's name, icon and title into a TypePermissions, keeping the input order.
     */
    private fun getDefaultTypes(permTypeList: List<AppPerm>): MutableList<TypePermissions> {
        val permTypes = arrayListOf<TypePermissions>()
        permTypeList.forEach {
            permTypes.add(
                TypePermissions(
                    it.name, it.icon, it.title
                )
            )
        }
        return permTypes
    }

    private fun isSystemPackage(pkgInfo: PackageInfo): Boolean {
        // FLAG_SYSTEM stays set for preinstalled apps that have been updated, so those are also
        // treated as system packages.
        return pkgInfo.applicationInfo.flags.and(ApplicationInfo.FLAG_SYSTEM) != 0
    }

    private fun isPermissionGranted(flag: Int): Boolean {
        // Tests only the granted bit of the per-permission flag: a flag with the granted bit and
        // other bits set still counts as granted, and a flag without it counts as not granted.
        return flag.and(PackageInfo.REQUESTED_PERMISSION_GRANTED) == PackageInfo.REQUESTED_PERMISSION_GRANTED
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }
}
