/*
 * Extension functions on Activity and FragmentActivity: the permission helpers forward straight to
 * ActivityCompat, restart relaunches the current activity class, and openDialog shows a
 * DialogFragment only when none with the same tag is attached.
 */
package com.calvetec.applocker.utils

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

fun Activity.checkSelfPermissionCompat(permission: String): Int =
    ActivityCompat.checkSelfPermission(this, permission)

fun Activity.shouldShowRequestPermissionRationaleCompat(permission: String):
        Boolean = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

fun Activity.requestPermissionsCompat(permissionsArray: Array<String>, requestCode: Int) =
    ActivityCompat.requestPermissions(this, permissionsArray, requestCode)


fun Activity.restart(message: String? = null) {
    startActivity(Intent(this, this::class.java))
    message?.let {
        Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
    }
    // This runs after startActivity so the new instance is already requested before this activity
    // and those below it with the same affinity in the task are finished.
    finishAffinity()
}

fun FragmentActivity.openDialog(dialog: DialogFragment, tag: String) {
    // The tag lookup stops repeated calls from stacking duplicate dialogs, and a finishing
    // activity gets none.
    if (!isFinishing && supportFragmentManager.findFragmentByTag(tag) == null) {
        try {
            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
            ft.add(dialog, tag)
            // This avoids an exception when called after state is saved, but the dialog can then
            // be lost on restore.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
