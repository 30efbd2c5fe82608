/*
 * Hosts the intruder-selfie settings screen: a switch turns the feature on, and the screen lists
 * saved intruder records once camera and storage access are held. Turning the switch on starts a
 * chain that checks camera permission, then storage, then runs one queued action. That action
 * saves the enabled flag, logs an analytics event and reloads the list. The chain is re-entered
 * from permission results and from onResume, so it can finish after the user comes back from the
 * system settings. A missing permission only stops the chain; the user is prompted only when
 * requestPermission is true.
 */
package com.calvetec.applocker.activities.setting.Intrude

import android.Manifest
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.IntrudeSelfieAdapter
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.base.BaseActivity
import com.calvetec.applocker.db.CommonLockDB
import com.calvetec.applocker.db.IntrudeRepository
import com.calvetec.applocker.model.IntrudeModel
import com.calvetec.applocker.ui.protect.ProtectFragment
import com.calvetec.applocker.utils.checkSelfPermissionCompat
import com.calvetec.applocker.utils.isAllFileAccess
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.requestPermissionsCompat
import com.calvetec.applocker.utils.shouldShowRequestPermissionRationaleCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Also acts as the switch's own change listener, so every toggle, including the one made in code
 * during initViews, goes through onCheckedChanged.
 */
class IntrudeSelfieActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    var intrudeSelfieAdapter: IntrudeSelfieAdapter? = null
    var item_switch: SwitchMaterial? = null
    var recycle_intruderlist: RecyclerView? = null
    var tvNoDataText: TextView? = null
    var button: Button? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    val RC_CAMERA = 334
    private val RC_STORAGE = 443
    /**
     * Read from stored preferences in initViews; only a true value changes the switch.
     */
    var isIntruderaccept: Boolean? = false
    /**
     * Starts from an OS query of running services, then is overwritten by the permission results
     * and the switch without stopping or starting anything here.
     */
    var cameraServiceRunning = false
    /**
     * One shared instance backs the stored INTRUDE_ENABLED and permission-settings flags used
     * throughout.
     */
    private val mainUtil: MainUtil by lazy { MainUtil.getInstance() }

    // Actions to run once camera and storage permissions are granted
    private val callables: MutableList<Callable<Void>> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_intrude_selfie
    }

    override fun initViews(savedInstanceState: Bundle?) {
        isIntruderaccept = mainUtil.getBoolean(AppConstants.INTRUDE_ENABLED, false)
        item_switch = findViewById(R.id.item_switch)
        recycle_intruderlist = findViewById(R.id.recycle_intruderlist)
        tvNoDataText = findViewById(R.id.tvNoDataText)
        // The listener is attached before the saved state is applied below. Checking the switch in
        // code therefore also fires onCheckedChanged, which runs the permission chain with
        // prompts.
        item_switch?.setOnCheckedChangeListener(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        if (isIntruderaccept == true) {
            item_switch?.isChecked = true
        }
        // Looks for CameraService among running services; the result is only logged here.
        cameraServiceRunning = isCameraServiceRunning()
        Log.d(
            TAG,
            "initViews || isIntruderaccept - $isIntruderaccept  ||  cameraServiceRunning - $cameraServiceRunning"
        )
    }

    override fun initAction() {

    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun initData() {
        Log.d(TAG, "initData || checkPermission - ${checkPermission()}")
        // The list is shown only when both the camera and storage checks pass; otherwise the
        // screen keeps its initial views.
        if (checkPermission()) {
            loadIntruders()
        }
    }

    /**
     * Turning the switch on does not save the flag at once; the flag is saved only when the whole
     * permission chain succeeds. Turning it off clears only the stored flag and the field.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            startBackgroundService(true)
        } else {
            mainUtil.putBoolean(AppConstants.INTRUDE_ENABLED, false)
            cameraServiceRunning = false
        }
    }

    private fun startBackgroundService(requestPermission: Boolean) {
        Log.d(TAG, "startBackgroundService")
        // This callable runs only through executeCallables, after both the camera and storage
        // steps pass. Returning null satisfies Callable<Void>.
        requestCameraPermission(requestPermission, Callable<Void> {
            Log.d(TAG, "startBackgroundService -- requestCameraPermission Done")
            mainUtil.putBoolean(AppConstants.INTRUDE_ENABLED, true)
            cameraServiceRunning = true
            mFirebaseAnalytics?.logEvent("IntruderSelfie_Enabled", Bundle())
            // Re-enters initData, which re-checks permissions and loads the intruder list now that
            // access is held.
            initData()
            null
        })
    }

    /**
     * Step one of the chain. If camera is granted it moves straight to storage. Otherwise it
     * prompts when requestPermission is true, and does nothing when it is false, leaving the
     * callable queued.
     */
    private fun requestCameraPermission(requestPermission: Boolean, callable: Callable<Void>) {
        // Clearing before adding keeps at most one pending action. Repeated toggles or resumes
        // replace it instead of running it twice.
        callables.clear()
        callables.add(callable)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Log.d(TAG, "requestCameraPermission || Camera Permission given")
            requestStoragePermission(requestPermission, callable)
        } else {
            val handler = CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
            }
            if (requestPermission) {
                lifecycleScope.launch(handler) {
                    // Android reports a rationale as needed only after an earlier plain denial.
                    // The flag saved below tells a first request apart from a later "don't ask
                    // again" state, since both return false here.
                    if (shouldShowRequestPermissionRationaleCompat(
                            Manifest.permission.CAMERA
                        )
                    ) {
                        Log.d(TAG, "requestCameraPermission || Camera Permission request if")
                        MaterialDialog(this@IntrudeSelfieActivity).show {
                            cornerRadius(16f)
                            title(text = "Permission required")
                            message(text = "This feature requires camera access to work properly.")
                            positiveButton(text = "Ok") {
                                requestPermissionsCompat(
                                    arrayOf(Manifest.permission.CAMERA),
                                    RC_CAMERA
                                )
                                it.dismiss()
                            }
                            negativeButton(text = "Cancel") {
                                it.dismiss()
                            }
                        }.show()
                        // Marks that the user has already seen a denial, so a later false
                        // rationale leads to the settings branch instead of a dialog that would no
                        // longer appear.
                        MainUtil.getInstance()
                            .putBoolean(AppConstants.SHOW_INTRUDER_PERMISSION_SETTINGS, true)
                    } else if (MainUtil.getInstance()
                            .getBoolean(AppConstants.SHOW_INTRUDER_PERMISSION_SETTINGS, false)
                    ) {
                        // Reached when no rationale is shown but a denial was recorded. The system
                        // will not prompt again, so the only route is the app details screen.
                        Log.d(TAG, "requestCameraPermission || Camera Permission request else if")
                        MaterialDialog(this@IntrudeSelfieActivity).show {
                            cornerRadius(16f)
                            title(text = "Need Permissions")
                            message(text = "You have previously declined this permission.\nYou must approve camera in \"Permissions\" in the app settings on your device, for feature to work properly.")
                            positiveButton(text = "Settings") {
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:app.locker.fingerprint.applock.lockapps")
                                    )
                                )
                                it.dismiss()
                            }
                            negativeButton(text = "Cancel") {
                                it.dismiss()
                            }
                        }
                    } else {
                        // First request, with no earlier denial: asks the system directly, and the
                        // answer arrives in onRequestPermissionsResult with RC_CAMERA.
                        Log.d(TAG, "requestCameraPermission || Camera Permission request else")
                        requestPermissionsCompat(
                            arrayOf(Manifest.permission.CAMERA),
                            RC_CAMERA
                        )
                    }
                }
            }
        }
    }

    /**
     * Step two of the chain. Android R and later needs all-files access, which is granted on a
     * settings screen and not by a runtime dialog. Older versions need WRITE_EXTERNAL_STORAGE, and
     * only when both checks pass does the queued action run.
     */
    private fun requestStoragePermission(requestPermission: Boolean, callable: Callable<Void>) {
        callables.clear()
        callables.add(callable)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isAllFileAccess()) {
            Log.d(TAG, "requestStoragePermission || isAllFileAccess request")
            if (requestPermission) {
                requestAllFileAccess()
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && checkSelfPermissionCompat(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Below R, a missing write permission goes through the same
            // rationale/flag/first-request pattern as the camera step, using its own
            // SHOW_PERMISSION_SETTINGS flag.
            Log.d(TAG, "requestStoragePermission || requestMediaPermission request")
            if (requestPermission) {
                requestMediaPermission()
            }
        } else {
            Log.d(TAG, "requestStoragePermission || storage given")
            // Both permissions are held at this point, so the single queued callable runs and the
            // queue is emptied.
            executeCallables()
        }
    }

    private fun requestMediaPermission() {
        val shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationaleCompat(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Example: a user who denied once gets the explanation dialog. After a second denial with
        // "don't ask again", the rationale is false and the stored flag is true, so the settings
        // dialog appears instead.
        if (shouldShowRequestPermissionRationale) {
            Log.d(TAG, "requestMediaPermission if")
            MaterialDialog(this@IntrudeSelfieActivity).show {
                cornerRadius(16f)
                title(text = "Storage Permission")
                message(text = "This feature requires storage access to work properly.")
                positiveButton(text = "Ok") {
                    requestPermissionsCompat(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        RC_STORAGE
                    )
                    it.dismiss()
                }
                negativeButton(text = "Cancel") {
                    it.dismiss()
                }
            }
            mainUtil.putBoolean(AppConstants.SHOW_PERMISSION_SETTINGS, true)
        } else if (mainUtil.getBoolean(AppConstants.SHOW_PERMISSION_SETTINGS, false)) {
            Log.d(TAG, "requestMediaPermission else if")
            MaterialDialog(this@IntrudeSelfieActivity).show {
                cornerRadius(16f)
                title(text = "Need Storage Permissions")
                message(text = "You have previously declined this permission.\nYou must approve this permission in \"Permissions\" in the app settings on your device, for feature to work properly.")
                positiveButton(text = "Settings") {
                    // Set before leaving for system settings; onResume overwrites it when the user
                    // returns.
                    ProtectFragment.avoidedPackage.value = "com.android.settings"
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:app.locker.fingerprint.applock.lockapps")
                        )
                    )
                    it.dismiss()
                }
                negativeButton(text = "Cancel") {
                    it.dismiss()
                }
            }
        } else {
            Log.d(TAG, "requestMediaPermission else")
            requestPermissionsCompat(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                RC_STORAGE
            )
        }
    }

    /**
     * Opens the all-files-access screen for the package named below. No result callback comes
     * back, so the chain resumes only when onResume calls startBackgroundService(false) and the
     * access check passes.
     */
    private fun requestAllFileAccess() {
        try {
            Log.d(TAG, "requestAllFileAccess")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()
            ) {
                ProtectFragment.avoidedPackage.postValue("com.android.settings")

                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                val uri =
                    Uri.fromParts("package", "app.locker.fingerprint.applock.lockapps", null);
                intent.setData(uri);
                startActivity(intent);
            }
        } catch (e: ActivityNotFoundException) {
            // If no activity handles this intent, the failure is only printed; the switch stays on
            // without the access.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both request codes restart the whole chain from the camera check. This way a camera grant
     * flows on to the storage step, and a storage grant re-verifies camera before the queued
     * action runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == RC_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                // With the camera now granted, this passes to the storage step and, if storage is
                // already held, runs the queued action immediately.
                startBackgroundService(true)
                if (mFirebaseAnalytics != null) {
                    val bundle = Bundle()
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mFirebaseAnalytics?.logEvent("camera_permission_allow", bundle)
                    }
                }
                cameraServiceRunning = true
            } else {
                cameraServiceRunning = false
                if (mFirebaseAnalytics != null) {
                    // An empty result array means the request was interrupted, so no deny event is
                    // logged in that case.
                    if (grantResults.isNotEmpty()) {
                        val bundle = Bundle()
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            mFirebaseAnalytics?.logEvent("camera_permission_deny", bundle)
                        }
                    }
                }
            }
        } else if (requestCode == RC_STORAGE) {
            // Only the pre-R runtime storage request uses RC_STORAGE; all-files access never
            // reaches this callback.
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                startBackgroundService(true)
                if (mFirebaseAnalytics != null) {
                    val bundle = Bundle()
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mFirebaseAnalytics?.logEvent("storage_permission_allow", bundle)
                    }
                }
                cameraServiceRunning = true
            } else {
                cameraServiceRunning = false
                if (mFirebaseAnalytics != null) {
                    if (grantResults.isNotEmpty()) {
                        val bundle = Bundle()
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            mFirebaseAnalytics?.logEvent("storage_permission_deny", bundle)
                        }
                    }
                }
            }
        } else {
            // Other request codes are passed to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Runs every queued action in order, then empties the queue so a later check cannot repeat
     * them.
     */
    private fun executeCallables() {
        callables.forEach {
            try {
                it.call()
            } catch (e: Exception) {
                e.printStackTrace()
                // A failing action ends the screen; the remaining queue entries still run before
                // the clear below.
                finish()
            }
        }
        callables.clear()
    }

    override fun toolbarTitle(): Int {
        return R.string.intrude_Selfie
    }

    /**
     * The same rule as the chain, checked without prompting: camera granted and, depending on the
     * Android version, either all-files access or write-storage permission.
     */
    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED &&
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) isAllFileAccess() else ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isCameraServiceRunning(): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service the system will report; a match on the
        // class name returns true.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (CameraService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Rebuilds the list from the database on each call. Any exception during setup is caught and
     * dropped, leaving the list empty.
     */
    private fun loadIntruders() {
        Log.d(TAG, "loadIntruders")
        try {
            // Removing the old views and adapter first keeps stale rows from showing while the new
            // data loads.
            recycle_intruderlist?.removeAllViews()
            recycle_intruderlist?.adapter = null
            CommonLockDB.getInstance(this)?.intruderDao?.let { intruderDao ->
                IntrudeRepository(intruderDao).getAllIntruderData(object :
                    IntrudeRepository.OnDataReceiverListener<List<IntrudeModel>> {
                    override fun onReceive(data: List<IntrudeModel>) {
                        // onReceive runs on an IO thread; the views are set on the main thread.
                        runOnUiThread {
                        // An empty result shows the no-data text but still attaches an empty
                        // adapter, so the list stays consistent.
                        if (data.isEmpty()) {
                            tvNoDataText?.visibility = (View.VISIBLE)
                        } else {
                            tvNoDataText?.visibility = (View.GONE)
                        }
                        intrudeSelfieAdapter = IntrudeSelfieAdapter(
                            this@IntrudeSelfieActivity,
                            data
                        )
                        recycle_intruderlist?.layoutManager = LinearLayoutManager(this@IntrudeSelfieActivity)
                        // Adds the divider only when none exists, because loadIntruders runs again
                        // after each completed chain and dividers would otherwise stack.
                        if (recycle_intruderlist?.itemDecorationCount == 0) recycle_intruderlist?.addItemDecoration(
                            DividerItemDecoration(
                                recycle_intruderlist?.context, LinearLayoutManager(
                                    this@IntrudeSelfieActivity
                                ).orientation
                            )
                        )
                        recycle_intruderlist?.adapter = intrudeSelfieAdapter
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Each return to the screen, including from system settings, re-checks the chain quietly. For
     * example, after enabling all-files access, the user comes back, the check passes and the
     * queued action saves the flag and loads the list.
     */
    override fun onResume() {
        super.onResume()
        // Clears the package value set by the settings buttons before they left the app.
        ProtectFragment.avoidedPackage.value = ""
        // With requestPermission set to false, a missing permission here stays silent instead of
        // showing a dialog on every resume.
        if (item_switch != null && item_switch!!.isChecked) {
            Log.d(TAG, "onResume if")
            startBackgroundService(false)
        } else {
            Log.d(TAG, "onResume else")
        }
    }

    companion object {
        const val TAG: String = "IntrudeSelfieLog"
    }
}
