/*
 * Shows a prompt for one newly seen app, whose package name arrives in the intent extra "appName",
 * and lets the user lock it, open it, dismiss it, or turn the prompt off. initViews resolves the
 * package's label and icon through PackageManager, and initAction wires the four controls. Each
 * control closes the activity, except when no package name was passed or launching the app throws.
 */
package com.calvetec.applocker.activities.newapp

import android.content.ActivityNotFoundException
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.base.BaseActivity
import com.calvetec.applocker.db.CommLockInfoManager
import com.calvetec.applocker.utils.MainUtil
import com.google.android.material.button.MaterialButton

class NewAppActivity : BaseActivity() {

    private val mLockInfoManager: CommLockInfoManager by lazy {
        CommLockInfoManager(this, lifecycle)
    }
    /**
     * Read once on first access; when the extra is absent it is null, and the label, icon and open
     * paths then skip their work through ?.let.
     */
    private val mPackageName: String? by lazy {
        intent.getStringExtra("appName")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_app
    }

    private var appInfo:ApplicationInfo? = null
    override fun initViews(savedInstanceState: Bundle?) {

        // A package that is not installed makes getApplicationInfo throw; the exception is only
        // logged, appInfo stays null and the label falls back to "(unknown)".
        try {
            appInfo = mPackageName?.let { packageManager.getApplicationInfo(it, 0 or PackageManager.GET_META_DATA) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<TextView>(R.id.tvAppName).text = appInfo?.let { packageManager.getApplicationLabel(it) } ?: "(unknown)"

        // The icon is fetched in its own try, so a failure here leaves the layout's image
        // unchanged without affecting the label already set.
        try {
            mPackageName?.let {
                val icon: Drawable = packageManager.getApplicationIcon(
                    it
                )
                val ivAppIcon: AppCompatImageView = findViewById(R.id.ivAppIcon)
                ivAppIcon.setImageDrawable(icon)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun initData() {

    }

    override fun initAction() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
        findViewById<MaterialButton>(R.id.btnLock).setOnClickListener {
            lockApp()
        }
        findViewById<MaterialButton>(R.id.btnOpen).setOnClickListener {
            openApp()
        }
        findViewById<TextView>(R.id.DoNotAskAgain).setOnClickListener {
            // Stores false under IS_NEW_APP_POPUP_ENABLED before closing, without locking the app.
            MainUtil.getInstance().putBoolean(AppConstants.IS_NEW_APP_POPUP_ENABLED,false)
            finish()
        }
    }

    private fun openApp() {
        mPackageName?.let {
            try {
                // Apps without a launcher entry have no launch intent; just close then
                packageManager.getLaunchIntentForPackage(
                    it
                )?.let { launchIntent -> startActivity(launchIntent) }
                // Runs whether or not a launch intent exists; if startActivity throws, this is
                // skipped and the prompt stays open.
                finish()
            } catch (e: android.content.ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: java.lang.NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    private fun lockApp() {
        // The package name is passed on as is, even when it is null.
        mLockInfoManager.lockNewApplication(mPackageName)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
