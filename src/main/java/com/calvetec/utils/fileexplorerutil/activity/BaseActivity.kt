package com.calvetec.utils.fileexplorerutil.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.utils.fileexplorerutil.easypermissions.EasyPermissions

/**
 * Asks for storage access when the screen first shows and calls permissionGranted once it is
 * held: all-files access from Android 11, read and write storage before.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var isGranted = false
    private var isAsked = false

    abstract fun permissionGranted()

    override fun onResume() {
        super.onResume()
        if (isGranted) return
        if (hasStorageAccess()) {
            isGranted = true
            permissionGranted()
        } else if (!isAsked) {
            isAsked = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName")))
            } else {
                EasyPermissions.requestPermissions(this, "", RC_STORAGE, *STORAGE)
            }
        }
    }

    private fun hasStorageAccess() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        Environment.isExternalStorageManager() else EasyPermissions.hasPermissions(this, *STORAGE)

    companion object {
        private const val RC_STORAGE = 0x100
        private val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
