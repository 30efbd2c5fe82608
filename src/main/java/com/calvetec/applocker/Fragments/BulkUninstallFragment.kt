/*
 * Lets the user pick installed apps, sort and search them, and open the system uninstall prompt
 * for each chosen app, while a bar shows how storage is used. Loading starts in onViewCreated: a
 * remote config fetch supplies apps to exclude, then getAppData asks the activity-scoped
 * OldHomeViewModel to load, and observeData receives the app list and storage totals as an event.
 * appList keeps the full result, filteredList is what the adapter shows after sorting by
 * selectedFilter and filtering by searchKey, and uninstallList with selectedAppsCount follows the
 * adapter's selection callbacks. After uninstall prompts are launched, onResume clears the
 * selection and reloads.
 */
package com.calvetec.applocker.Fragments

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.UninstallAppsAdapter
import com.calvetec.applocker.databinding.ActivityBulkUninstallBinding
import com.calvetec.applocker.model.ExcludeAppData
import com.calvetec.applocker.model.StorageBarInfo
import com.calvetec.applocker.model.UninstallApp
import com.calvetec.applocker.viewmodels.OldHomeViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class BulkUninstallFragment : Fragment(R.layout.activity_bulk_uninstall),
    UninstallAppsAdapter.OnClickListener {

    private var _binding: ActivityBulkUninstallBinding? = null
    /**
     * Valid only from onViewCreated until onDestroyView clears _binding; any access outside that
     * window throws.
     */
    private val binding get() = _binding!!

    /**
     * Stays null if the fragment has no activity when the view is created, so every use goes
     * through a safe call.
     */
    private var adapter: UninstallAppsAdapter? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    private var firebaseConfig: FirebaseRemoteConfig? = null
    /**
     * Set when uninstall prompts are launched, so that the next onResume, after the user returns
     * from them, reloads the list once and then clears the flag.
     */
    private var unInstallClicked: Boolean = false

    /**
     * Kept by the selection callbacks apart from uninstallList's size. onSelect adds one even when
     * the app is already in the list.
     */
    private var selectedAppsCount: Int = 0
    /**
     * Filled from remote config and handed to the view model on every load, including reloads from
     * onResume.
     */
    private val excludeApps = mutableListOf<ExcludeAppData>()
    /**
     * Full list from the latest view model event. Sorting and searching always restart from it, so
     * an earlier search never narrows a later one.
     */
    private val appList = mutableListOf<UninstallApp>()
    /**
     * Apps chosen for removal. The uninstall button passes this same live list, not a copy.
     */
    private val uninstallList = mutableListOf<UninstallApp>()
    /**
     * Exactly what was last submitted to the adapter: appList sorted, and filtered when a search
     * key is set.
     */
    private var filteredList: List<UninstallApp> = listOf()

    private val viewModel by activityViewModels<OldHomeViewModel>()

    private var searchKey = ""

    //Constants
    private val FILTER_A_Z = 1
    private val FILTER_Z_A = 2
    private val FILTER_L_S = 3
    private val FILTER_S_L = 4
    private val FILTER_N_O = 5
    private val FILTER_O_N = 6

    /**
     * Defaults to alphabetical order. sortList reads it every time a list is shown.
     */
    private var selectedFilter = FILTER_A_Z

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ActivityBulkUninstallBinding.bind(view)

        binding.toolbar.tvToolbarTitle.text = "Bulk Uninstall"

        context?.let { firebaseAnalytics = FirebaseAnalytics.getInstance(it) }

        binding.rvApps.layoutManager = context?.let { LinearLayoutManager(it) }
        adapter = activity?.let { UninstallAppsAdapter(it.packageManager, this) }
        binding.rvApps.adapter = adapter

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit rebuilds from appList: initAppList sorts the full list, then searchData
            // filters that sorted result. So going from "ma" back to "m" widens the matches again.
            // An empty box just shows the full sorted list.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    searchKey = s.toString()
                    initAppList()
                    searchData()
                } else {
                    searchKey = ""
                    initAppList()
                }
            }

        })
        // The button's label is set in onSelectAll and onUnselectAll, not here.
        binding.btnSelectAll.setOnClickListener { adapter?.selectAll() }
        binding.btnUninstall.setOnClickListener { uninstallApps(uninstallList) }
        binding.chip1.setOnClickListener {
            // Each chip acts only when the filter actually changes, so tapping the active chip
            // again neither logs an event nor re-sorts.
            if (selectedFilter != FILTER_A_Z) {
                selectedFilter = FILTER_A_Z
                logFilter("A_Z")
                filterListData()
            }
        }
        binding.chip2.setOnClickListener {
            if (selectedFilter != FILTER_Z_A) {
                selectedFilter = FILTER_Z_A
                logFilter("Z_A")
                filterListData()
            }
        }
        binding.chip3.setOnClickListener {
            if (selectedFilter != FILTER_L_S) {
                selectedFilter = FILTER_L_S
                logFilter("size_large")
                filterListData()
            }
        }
        binding.chip4.setOnClickListener {
            if (selectedFilter != FILTER_S_L) {
                selectedFilter = FILTER_S_L
                logFilter("size_small")
                filterListData()
            }
        }
        binding.chip5.setOnClickListener {
            if (selectedFilter != FILTER_N_O) {
                selectedFilter = FILTER_N_O
                logFilter("installed_new")
                filterListData()
            }
        }
        binding.chip6.setOnClickListener {
            if (selectedFilter != FILTER_O_N) {
                selectedFilter = FILTER_O_N
                logFilter("installed_old")
                filterListData()
            }
        }

        // The config fetch comes first because getAppData runs from its success or failure
        // listener, so the exclusion list is in place when the fetch succeeds.
        getRemoteConfig()
        observeData()
    }

    private fun logFilter(type: String) {
        firebaseAnalytics?.let {
            val bundle = Bundle().apply {
                // The key carries MyApp.currentAppName as a prefix, so events from different app
                // names can be told apart.
                putString("${MyApp.currentAppName}_changedTo", type)
            }
            it.logEvent("bulkSortingChanged", bundle)
        }
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed. A value
        // whose getIfNotHandled returns null is skipped.
        viewModel.appData.observe(viewLifecycleOwner) {
            it.getIfNotHandled()?.let { data ->
                binding.shimmerLayout.visibility = View.GONE
                binding.rvApps.visibility = View.VISIBLE
                appList.clear()
                appList.addAll(data.appList)
                // Shows the full list in the current sort order. It does not reapply searchKey.
                initAppList()
                setupStorageBar(data.storageBarInfo)
            }
        }
    }

    private fun uninstallApps(list: List<UninstallApp>) {
        firebaseAnalytics?.let {
            // joinToString uses its default ", " separator, e.g. "Maps, Notes".
            val names = list.joinToString {
                it.title
            }
            val bundle = Bundle().apply {
                putInt("${MyApp.currentAppName}_numberOfUninstalled", list.size)
                putString("${MyApp.currentAppName}_nameOfTheApps", names)
            }
            it.logEvent("BulkUninstalled", bundle)
        }
        unInstallClicked = true
        // Clearing the box fires afterTextChanged, which resets the shown list to the full sorted
        // appList.
        if (binding.etSearch.text.toString().isNotEmpty()) binding.etSearch.setText("")
        // Starts one ACTION_DELETE activity per package, so the system asks for each app in turn.
        // An empty list logs a count of 0 and starts nothing.
        list.forEach {
            val intent = Intent(Intent.ACTION_DELETE)
            intent.data = Uri.parse("package:${it.pkgName}")
            startActivity(intent)
        }
    }

    private fun getRemoteConfig() {
        firebaseConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        firebaseConfig?.run {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_app_exclude)
            fetchAndActivate().addOnSuccessListener {
                val list: List<ExcludeAppData> =
                    Gson().fromJson(
                        getString("pm_app_list_to_exclude"),
                        object : TypeToken<List<ExcludeAppData>>() {}.type
                    )
                // Appends the parsed entries to whatever excludeApps already holds.
                excludeApps.addAll(list)
                getAppData()
            }.addOnFailureListener {
                // A failed fetch still loads the apps, using whatever exclusions excludeApps
                // already holds.
                getAppData()
            }
        }
    }

    private fun getAppData() {
        val storageStatsManager = try {
            // StorageStatsManager exists only from API 26 (O). Older devices pass null, and any
            // exception, including a failed cast when there is no activity, also gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity?.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Nothing is requested while the fragment is detached.
        activity?.let {
            viewModel.getAppData(excludeApps, it, storageStatsManager)
        }
    }

    private fun setupStorageBar(info: StorageBarInfo) {
        binding.apply {
            val totalSpace = File(activity?.filesDir?.absoluteFile.toString()).totalSpace
            // Bytes divided by 1024³, so a 68,719,476,736-byte partition reads as 64.0 GB.
            val storageTotal = totalSpace / (1024.0 * 1024.0 * 1024.0)
            val storageAvailable =
                File(activity?.filesDir?.absoluteFile.toString()).freeSpace / (1024.0 * 1024.0 * 1024.0)
            // Both figures are rounded up to one decimal: 64 total and 20.04 free give "44.0 GB /
            // 64.0 GB Used".
            tvUsedStorage.text = "${
                BigDecimal("${storageTotal - storageAvailable}").setScale(
                    1,
                    RoundingMode.UP
                )
            } GB / ${BigDecimal("$storageTotal").setScale(1, RoundingMode.UP)} GB Used"
            // Share of the total space in whole percent, turned into a 0..1 fraction
            val photosWidth = (info.imageSize * 100 / totalSpace).toFloat() / 100
            val filesWidth = (info.documentSize * 100 / totalSpace).toFloat() / 100
            val songsWidth = (info.audioSize * 100 / totalSpace).toFloat() / 100
            val appsWidth = (info.appsSize * 100 / totalSpace).toFloat() / 100
            // The free segment takes whatever the four measured shares leave: 0.05, 0.10, 0.02 and
            // 0.30 leave 0.53, so the five segments always add up to 1.
            val freeWidth = 1 - photosWidth - filesWidth - songsWidth - appsWidth

            (viewPhotos.layoutParams as ConstraintLayout.LayoutParams)
                .matchConstraintPercentWidth = photosWidth
            (viewFiles.layoutParams as ConstraintLayout.LayoutParams)
                .matchConstraintPercentWidth = filesWidth
            (viewSongs.layoutParams as ConstraintLayout.LayoutParams)
                .matchConstraintPercentWidth = songsWidth
            (viewApps.layoutParams as ConstraintLayout.LayoutParams)
                .matchConstraintPercentWidth = appsWidth
            (viewFree.layoutParams as ConstraintLayout.LayoutParams)
                .matchConstraintPercentWidth = freeWidth
            // The percent widths were changed in place on the existing LayoutParams, which does
            // not by itself trigger a new layout pass, hence these calls.
            viewPhotos.requestLayout()
            viewFiles.requestLayout()
            viewSongs.requestLayout()
            viewApps.requestLayout()
            viewFree.requestLayout()

        }
    }

    /**
     * Sorts the list as it is currently shown rather than appList, so changing the sort keeps an
     * active search's matches.
     */
    private fun filterListData() {
        filteredList = sortList(filteredList)
        adapter?.differList?.submitList(filteredList)
    }

    /**
     * Called only after initAppList, so its input is the full sorted list. filter keeps that
     * order.
     */
    private fun searchData() {
        filteredList = search(filteredList, searchKey)
        adapter?.differList?.submitList(filteredList)
    }

    private fun initAppList() {
        filteredList = appList
        filterListData()
    }

    private fun sortList(list: List<UninstallApp>): List<UninstallApp> {
        var tempList = list
        // The sorts are stable, and titles are lowercased so case does not affect order. The else
        // branch covers FILTER_O_N and any other value.
        tempList = when (selectedFilter) {
            FILTER_A_Z -> tempList.sortedBy {
                it.title.lowercase()
            }
            FILTER_Z_A -> tempList.sortedByDescending {
                it.title.lowercase()
            }
            FILTER_L_S -> tempList.sortedByDescending {
                it.storage
            }
            FILTER_S_L -> tempList.sortedBy {
                it.storage
            }
            FILTER_N_O -> tempList.sortedByDescending {
                it.installDate
            }
            else -> tempList.sortedBy {
                it.installDate
            }
        }
        return tempList
    }

    private fun search(list: List<UninstallApp>, key: String): List<UninstallApp> {
        if (key.isNotEmpty()) {
            // Case-insensitive substring match: the key "MAP" matches the title "Google Maps".
            return list.filter {
                it.title.lowercase().contains(key.lowercase())
            }
        }
        return list
    }

    private fun setSelectedCount() {
        binding.btnUninstall.apply {
            // E.g. 0 disables the button as "Uninstall All", 1 gives "Uninstall 1", and 3 gives
            // "Uninstall All 3".
            when (selectedAppsCount) {
                0 -> {
                    isEnabled = false
                    text = "Uninstall All"
                }
                1 -> {
                    isEnabled = true
                    text = "Uninstall 1"
                }
                else -> {
                    isEnabled = true
                    text = "Uninstall All $selectedAppsCount"
                }
            }
        }
    }

    override fun onSelect(app: UninstallApp) {
        // contains relies on UninstallApp's equality, so an equal app is stored only once.
        if (!uninstallList.contains(app))
            uninstallList.add(app)
        selectedAppsCount += 1
        setSelectedCount()
    }

    override fun onUnselect(app: UninstallApp) {
        if (uninstallList.contains(app))
            uninstallList.remove(app)
        selectedAppsCount -= 1
        setSelectedCount()
    }

    /**
     * Replaces the selection with the given list, so the count becomes its size rather than
     * growing.
     */
    override fun onSelectAll(list: List<UninstallApp>) {
        binding.btnSelectAll.text = "Unselect All"
        uninstallList.clear()
        uninstallList.addAll(list)
        selectedAppsCount = list.size
        setSelectedCount()
    }

    /**
     * The list argument is not used. The selection is simply emptied.
     */
    override fun onUnselectAll(list: List<UninstallApp>) {
        binding.btnSelectAll.text = "Select All"
        uninstallList.clear()
        selectedAppsCount = 0
        setSelectedCount()
    }

    override fun onResume() {
        super.onResume()
        if (unInstallClicked) {
            uninstallList.clear()
            selectedAppsCount = 0
            setSelectedCount()
            // Called before getAppData, so the view model is told to update before the fresh load
            // is requested with the same excludeApps.
            viewModel.updateAppList()
            getAppData()
            unInstallClicked = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is destroyed, so no view references outlive it. Any
        // later use of binding throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
