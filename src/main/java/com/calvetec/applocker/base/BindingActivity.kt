/*
 * Base activity that inflates a view binding supplied by a subclass, tracks premium status and
 * runs actions only once the permissions they need are granted. onCreate builds the binding, sets
 * it as content, starts premium tracking, registers the activity as a lifecycle observer and then
 * calls the subclass's init. Each ask method stores one pending callable in a shared list, then
 * either runs it at once or requests access. A deferred callable runs later from
 * onRequestPermissionsResult or, after the all-files settings screen, from onResume. Premium state
 * is cached in default shared preferences and kept in step with the purchase SDK flow.
 */
package com.calvetec.applocker.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.ui.protect.ProtectFragment
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.iap_sdk.sdk.PurchaseSdk
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BindingActivity<ViewBindingType : ViewBinding> : AppCompatActivity(),
    LifecycleObserver {
    /**
     * Set in onCreate and nulled on destroy, so binding returns null once the activity is being
     * torn down.
     */
    private var _binding: ViewBindingType? = null
    val binding: ViewBindingType?
        get() = _binding

    private var prefs: SharedPreferences? = null
    /**
     * Starts from the cached preference and is overwritten by every subscription emission.
     */
    internal var isUserPro = false

    abstract fun setupViewBinding(inflater: LayoutInflater): ViewBindingType

    abstract fun init()


    private var subscriptionListener: SubscriptionListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView, and init runs last so subclasses can use
        // binding and isUserPro.
        _binding = setupViewBinding(layoutInflater)
        setContentView(requireNotNull(_binding).root)
        checkPremium()
        lifecycle.addObserver(this)
        MyApp.getInstance().doForCreate(this)
        init()

    }

    /**
     * Shared by all three request codes, and each ask method clears it first, so it holds at most
     * the latest callable.
     */
    private val callables: MutableList<Callable<Void?>> = ArrayList()

    open fun askPermissionStorage(callable: Callable<Void?>) {
        callables.clear()
        callables.add(callable)

        // Runtime storage permissions are requested only on API 23 to 29; from API 30 the
        // all-files access setting is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), RESULT_CODE_GALLERY
                )
            } else {
                // Exceptions from an immediate call propagate to the caller, unlike deferred
                // calls, which are caught and finish the activity.
                callable.call()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            !Environment.isExternalStorageManager()
        ) {
            // The callable is not run here; it stays in callables until onResume sees the flag.
            requestAllFileAccess()
        } else {
            callable.call()
        }
    }

    @Throws(Exception::class)
    open fun askPermissionCamera(callable: Callable<Void?>) {
        callables.clear()
        callables.add(callable)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    RESULT_CODE_CAMERA
                )
            } else {
                callable.call()
            }
        } else {
            callable.call()
        }
    }

    @Throws(Exception::class)
    open fun askPermissionNetwork(callable: Callable<Void?>) {
        callables.clear()
        callables.add(callable)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_NETWORK_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_NETWORK_STATE),
                    RESULT_CODE_NETWORK
                )
            } else {
                callable.call()
            }
        } else {
            callable.call()
        }
    }

    // Set while the all-files-access settings screen is open; pending callables run in onResume.
    private var requestAllFileAccess = false
    /**
     * The flag is set before leaving for settings so that onResume, on return, knows to run the
     * pending callable; it is reset if the screen cannot be started.
     */
    private fun requestAllFileAccess() {
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                !Environment.isExternalStorageManager()
            ){
                requestAllFileAccess = true
                ProtectFragment.avoidedPackage.value = "com.android.settings"
                // Builds a package-scheme URI so the settings screen opens for a specific package.
                val uri: Uri = Uri.fromParts("package", "app.locker.fingerprint.applock.lockapps", null)
                startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).setData(uri))
            }
        } catch (e: ActivityNotFoundException){
            requestAllFileAccess = false
            e.printStackTrace()
        } catch (e: Exception){
            requestAllFileAccess = false
            e.printStackTrace()
        }

    }

    companion object {
        const val RESULT_CODE_NETWORK = 2013
        const val RESULT_CODE_CAMERA = 2014
        const val RESULT_CODE_GALLERY = 2015
        private const val TAG = "BindingActivity"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Set if any grant is denied. An empty grantResults array leaves it false, so the pending
        // callables still run.
        var flag = false
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                flag = true
            }
        }
        // The request code is not checked, so any fully granted result runs whatever callable is
        // pending.
        if (!flag) {
            for (callable in callables) {
                try {
                    callable.call()
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            }
            callables.clear()
        }
    }

    /**
     * Runs on ON_DESTROY alongside onDestroy, and also unregisters the observer that onCreate
     * added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun clearViewBinding() {
        _binding = null
        lifecycle.removeObserver(this)
    }

    override fun onDestroy() {
        _binding = null
        MyApp.getInstance().doForFinish(this)
        super.onDestroy()
    }

    @SuppressLint("CommitPrefEdits")
    private fun checkPremium() {
        prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Gives subclasses a cached value immediately, before the SDK flow emits anything.
        isUserPro = prefs?.getBoolean("isUserPro", false) ?: false
        lifecycleScope.launch {
            PurchaseSdk.hasAnySubscription().collectLatest {
                // Fires only on a transition from not premium to premium: with a cached false and
                // an emission of true the listener is called, but later true emissions are not,
                // because isUserPro is already true.
                if (isUserPro.not().and(it)) {
                    subscriptionListener?.onPremiumSubscribed()
                }
                MainUtil.getInstance().setPremium(it)
                AdUtilsKotlin.isPremium = it
                isUserPro = it
                // Persists the latest state so the next onCreate, and getIsUserPro, start from it.
                prefs?.edit()?.putBoolean("isUserPro", isUserPro)?.apply()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the pending callable whenever the activity resumes after the settings screen,
        // whether or not access was actually granted.
        if(requestAllFileAccess){
            requestAllFileAccess = false
            for (callable in callables) {
                try {
                    callable.call()
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            }
            callables.clear()
        }
    }

    fun getIsUserPro(): Boolean {
        // Prefers the stored preference and falls back to the field only while prefs is still
        // null, that is, before checkPremium has run.
        return prefs?.getBoolean("isUserPro", false) ?: isUserPro
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun addPremiumSubscriptionListener(subscriptionListener: SubscriptionListener) {
        this.subscriptionListener = subscriptionListener
    }

    interface SubscriptionListener {
        fun onPremiumSubscribed()
    }
}
