package com.calvetec.applocker.ui.protect.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.R
import com.calvetec.applocker.databinding.DialogFragmentPermissionsBinding
import com.calvetec.applocker.databinding.FragmentShowAppListBinding
import com.calvetec.applocker.db.CommLockInfoManager
import com.calvetec.applocker.enums.AppListOperationType
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.services.BackgroundManager
import com.calvetec.applocker.services.LockService
import com.calvetec.applocker.ui.main.viewmodels.HomeViewModel
import com.calvetec.applocker.ui.protect.ProtectFragment
import com.calvetec.applocker.ui.protect.adapter.FinalMainPagingAdapter
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.PermissionUtils
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.visible
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One app list of the protect tab (unlocked or locked apps, by [type]): rows with lock switches,
 * a search box, the empty and loading states, and on the unlocked list the permission dialog.
 * Its lambdas and coroutine bodies are the ShowAppListFragment* classes of this package.
 */
@AndroidEntryPoint
class ShowAppListFragment : Hilt_ShowAppListFragment(R.layout.fragment_show_app_list) {

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    var type: Int = AppListOperationType.UNLOCKED_APPS.type
    lateinit var mLockInfoManager: CommLockInfoManager
    val mainUtil: MainUtil by lazy(ShowAppListFragmentMainUtilInitializer)
    var permissionUtils: PermissionUtils? = null
    var isAutoStartPermGranted = false
    var searchedString = ""

    /** Shared with the protect tab and the other list: both are scoped to the host activity. */
    val homeViewModel: HomeViewModel? by lazy {
        activity?.let { ViewModelProvider(it)[HomeViewModel::class.java] }
    }

    private var binding: FragmentShowAppListBinding? = null
    private var adapter: FinalMainPagingAdapter? = null
    private var searchJob: Job? = null
    private var permissionDialog: AlertDialog? = null
    private var permissionObserver: ShowAppListFragmentObserver? = null
    private val exceptionHandler = PrintingExceptionHandler(CoroutineExceptionHandler)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = arguments?.getInt(ARG_TYPE) ?: AppListOperationType.UNLOCKED_APPS.type
        mLockInfoManager = CommLockInfoManager(requireContext(), lifecycle)
        permissionUtils = PermissionUtils(requireActivity())
        val model = homeViewModel ?: return
        binding = FragmentShowAppListBinding.bind(view).apply {
            adapter = FinalMainPagingAdapter(
                mFirebaseAnalytics, requireContext().packageManager, type, activity
            ) { lockInfo, isLocked, isPermissionGranted ->
                onLockToggled(lockInfo, isLocked, isPermissionGranted)
            }.also {
                it.setOnEmptyCallback(object : FinalMainPagingAdapter.EmptyAdapterListener {
                    override fun onEmptyAdapter(isEmpty: Boolean, type: Int) = showEmpty(it.itemCount == 0)
                })
            }
            rvUserApps.layoutManager = LinearLayoutManager(context)
            rvUserApps.adapter = adapter
            layoutLoading.root.visible()
            layoutAppListEmpty.root.gone()
            if (type == AppListOperationType.UNLOCKED_APPS.type) {
                layoutAppListEmpty.tvMessage.text = getString(R.string.no_unlocked_apps)
                layoutAppListEmpty.btnLockApp.gone()
            } else {
                layoutAppListEmpty.tvMessage.text = getString(R.string.no_locked_apps)
                layoutAppListEmpty.btnLockApp.setOnClickListener {
                    model.goToUnlockList.postValue(Pair(AppListOperationType.UNLOCKED_APPS.type, false))
                }
            }
            searchApps.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?) = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    searchJob?.cancel()
                    searchJob = viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
                        ShowAppListFragmentSearchDebounce(newText, this@ShowAppListFragment).execute()
                    }
                    return true
                }
            })
        }
        val list = if (type == AppListOperationType.UNLOCKED_APPS.type) model.readUnLocked else model.readLocked
        list.observe(viewLifecycleOwner) { apps ->
            binding?.layoutLoading?.root?.gone()
            adapter?.setItems(apps)
            showEmpty(apps.isEmpty())
        }
        model.shouldRefreshList.observe(viewLifecycleOwner) { event ->
            if (event.getIfNotHandled() == true) refreshApps()
        }
        model.shouldShowPermissionDialog.observe(viewLifecycleOwner) { show ->
            if (show == true && type == AppListOperationType.UNLOCKED_APPS.type) {
                model.shouldShowPermissionDialog.value = false
                if (permissionUtils?.let { it.checkOverlayPerm() && it.checkUsagePerm() } == false) {
                    viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
                        ShowAppListFragmentShowPermissionDelayed(this@ShowAppListFragment).execute()
                    }
                }
            }
        }
        // The permission flow starts once the protect tab's security-question prompt is done.
        ProtectFragment.isPermissionDialogDismissed.observe(viewLifecycleOwner) { dismissed ->
            if (dismissed == true) {
                lifecycleScope.launch(exceptionHandler) {
                    ShowAppListFragmentPermissionDialogSignal(this@ShowAppListFragment, model).execute()
                }
            }
        }
        permissionUtils?.getPermissionGranted()?.observe(viewLifecycleOwner) { granted ->
            adapter?.updatePermissionStatus(granted == true)
        }
    }

    override fun onResume() {
        super.onResume()
        permissionUtils?.refresh()
        refreshApps()
    }

    private fun refreshApps() {
        val model = homeViewModel ?: return
        lifecycleScope.launch(exceptionHandler) {
            if (searchedString.isEmpty()) {
                ShowAppListFragmentRefreshAppsFirst(this@ShowAppListFragment, model).execute()
            } else {
                ShowAppListFragmentSearchDebounce(searchedString, this@ShowAppListFragment).execute()
            }
        }
    }

    private fun showEmpty(isEmpty: Boolean) {
        binding?.apply {
            if (isEmpty) layoutAppListEmpty.root.visible() else layoutAppListEmpty.root.gone()
        }
    }

    private fun onLockToggled(lockInfo: CommLockInfo, isLocked: Boolean, isPermissionGranted: Boolean) {
        if (!isPermissionGranted) {
            lifecycleScope.launch(exceptionHandler) {
                ShowAppListFragmentShowPermissionDelayed(this@ShowAppListFragment).execute()
            }
            return
        }
        if (isLocked) {
            lockInfo.setLocked(true)
            mLockInfoManager.lockCommApplication(lockInfo.getPackageName())
            mFirebaseAnalytics.logEvent("LockedApp", Bundle().apply {
                putString(MyApp.currentAppName + "_" + "nameOfTheApp", lockInfo.getAppName())
            })
            homeViewModel?.isItemLockedOrUnLockedType = type
            lifecycleScope.launch(exceptionHandler) {
                ShowAppListFragmentShowDetectorDialog(this@ShowAppListFragment).execute()
            }
        } else {
            activity?.let {
                AdUtilsKotlin.showInterstitialAd(
                    ShowAppListFragmentAdCallback(this, lockInfo), it, AdUtilsKotlin.COUNTER_INTER_AD, false, "ad_interstitial_home_screen"
                )
            }
        }
    }

    /** Shown once, after the first app is locked: the lock service now watches the locked apps. */
    fun showSmartAppDetectorDialog() {
        if (mainUtil.getBoolean(SMART_DETECTOR_SHOWN, false)) return
        val context = context ?: return
        mainUtil.putBoolean(SMART_DETECTOR_SHOWN, true)
        AlertDialog.Builder(context)
            .setTitle(R.string.smart_app_detector_title)
            .setMessage(R.string.smart_app_detector_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun startService() {
        context?.let {
            val manager = BackgroundManager.getInstance().init(it)
            if (!manager.isServiceRunning(LockService::class.java)) manager.startService(LockService::class.java)
        }
    }

    fun showPermissionDialog() {
        val context = context ?: return
        val utils = permissionUtils ?: return
        if (permissionDialog?.isShowing == true || activity?.isFinishing != false) return
        val dialogBinding = DialogFragmentPermissionsBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(context).setView(dialogBinding.root).create()
        permissionDialog = dialog
        with(dialogBinding) {
            if (!utils.isMiui()) {
                clAutoStart.gone()
                dividerAutoStart.gone()
            }
            btnPermitOverlay.setOnClickListener {
                ProtectFragment.avoidedPackage.value = "com.android.settings"
                openSettings(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName)))
                val scope = CoroutineScope(Dispatchers.Main + exceptionHandler)
                scope.launch { watchOverlayPermission(dialog, scope) }
            }
            btnPermitUsage.setOnClickListener {
                ProtectFragment.avoidedPackage.value = "com.android.settings"
                openSettings(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                val scope = CoroutineScope(Dispatchers.Main + exceptionHandler)
                scope.launch { watchUsagePermission(dialog, scope) }
            }
            val autoStartClick = ShowAppListFragmentAutoStartClick(
                utils, dialog, this@ShowAppListFragment,
                btnPermitOverlay, btnPermitUsage, btnPermitAutoStart,
                ivPermissionGrantedOverlay, ivPermissionGrantedUsage, ivPermissionGrantedAutoStart
            )
            btnPermitAutoStart.setOnClickListener { autoStartClick(it) }
            permissionObserver?.let { utils.getPermissionGranted().removeObserver(it) }
            val observer = ShowAppListFragmentObserver(
                utils, this@ShowAppListFragment,
                btnPermitOverlay, btnPermitUsage, btnPermitAutoStart,
                ivPermissionGrantedOverlay, ivPermissionGrantedUsage, ivPermissionGrantedAutoStart
            )
            permissionObserver = observer
            utils.getPermissionGranted().observe(viewLifecycleOwner, observer)
            updateDialogViewsMiui(
                btnPermitOverlay, btnPermitUsage, btnPermitAutoStart,
                ivPermissionGrantedOverlay, ivPermissionGrantedUsage, ivPermissionGrantedAutoStart
            )
        }
        dialog.show()
    }

    private fun openSettings(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Each row shows its button while the permission is missing, its tick once granted. */
    fun updateDialogViewsMiui(
        overlayButton: AppCompatButton, usageButton: AppCompatButton, autoStartButton: AppCompatButton,
        overlayIcon: ImageView, usageIcon: ImageView, autoStartIcon: ImageView
    ) {
        val utils = permissionUtils ?: return
        showRow(utils.checkOverlayPerm(), overlayButton, overlayIcon)
        showRow(utils.checkUsagePerm(), usageButton, usageIcon)
        showRow(isAutoStartPermGranted, autoStartButton, autoStartIcon)
    }

    private fun showRow(granted: Boolean, button: AppCompatButton, icon: ImageView) {
        if (granted) {
            button.gone()
            icon.visible()
        } else {
            button.visible()
            icon.gone()
        }
    }

    override fun onDestroyView() {
        permissionDialog?.dismiss()
        permissionDialog = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val SMART_DETECTOR_SHOWN = "SMART_DETECTOR_SHOWN"

        fun newInstance(type: Int) = ShowAppListFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TYPE, type) }
        }
    }
}
