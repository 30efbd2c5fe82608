package com.calvetec.applocker.activities.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper.getMainLooper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.model.AppPerm
import com.calvetec.applocker.ui.protect.ProtectFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The permission manager and its detail screen over packages installed through the shadow package manager.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionManagerActivityTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    private fun install(pkg: String, label: String, vararg perms: Pair<String, Boolean>) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            requestedPermissions = perms.map { it.first }.toTypedArray()
            requestedPermissionsFlags = perms.map {
                PackageInfo.REQUESTED_PERMISSION_REQUIRED or (if (it.second) PackageInfo.REQUESTED_PERMISSION_GRANTED else 0)
            }.toIntArray()
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.GRAY))
    }

    private fun <T> await(what: () -> T?): T {
        repeat(500) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            what()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /** The rows' name and count texts, once every row shows them. */
    private fun RecyclerView.texts(name: Int, count: Int): List<Pair<String, String>>? {
        val n = adapter?.itemCount ?: return null
        val rows = (0 until n).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
        if (n == 0 || rows.size < n) return null
        val texts = rows.map { it.findViewById<TextView>(name).text.toString() to it.findViewById<TextView>(count).text.toString() }
        return texts.takeIf { t -> t.none { it.first.isEmpty() } }
    }

    private fun openManager(): PermissionManagerActivity {
        // "zcam" scans after "other", so granted-first ordering has work to do.
        install("com.example.zcam", "Cam App", Manifest.permission.RECORD_AUDIO to false, Manifest.permission.CAMERA to true)
        install("com.example.other", "Other App", Manifest.permission.CAMERA to false)
        return Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get()
    }

    @Test
    fun countsGrantsPerTypeAndAppAndSearchesByName() {
        val activity = openManager()
        val types = activity.findViewById<RecyclerView>(R.id.rvPermType)
        val typeCounts = await { types.takeIf { it.adapter?.itemCount == 8 }?.let { rv ->
            (0 until 8).map { rv.row(it).findViewById<TextView>(R.id.tvCount).text.toString() } } }
        assertEquals(listOf("1", "0", "0", "0", "0", "0", "0", "0"), typeCounts) // Camera, Mic, ...
        assertEquals(View.GONE, activity.findViewById<View>(R.id.flShimmer1).visibility)

        val apps = activity.findViewById<RecyclerView>(R.id.rvPermByApps)
        val byApp = await { apps.texts(R.id.tvAppName, R.id.tvPermsCount) }.toSet()
        assertEquals(setOf("Cam App" to "1 Permissions given", "Other App" to "0 Permissions given"), byApp)

        activity.findViewById<EditText>(R.id.etSearch).setText("CAM")
        val search = activity.findViewById<RecyclerView>(R.id.rvSearch)
        assertEquals(View.VISIBLE, search.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.constraintLayoutPermType).visibility)
        assertEquals(listOf("Cam App" to "1 Permissions given"), await { search.texts(R.id.tvAppName, R.id.tvPermsCount) })

        activity.onBackPressed() // clears the search first
        assertEquals("", activity.findViewById<EditText>(R.id.etSearch).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.constraintLayoutPermType).visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun typeAppAndRecentTapsOpenTheirListsGrantedFirst() {
        val activity = openManager()
        val types = activity.findViewById<RecyclerView>(R.id.rvPermType)
        await { types.takeIf { it.adapter?.itemCount == 8 } }
        types.row(0).performClick() // Camera
        val byType = shadowOf(activity).nextStartedActivity
        assertEquals(AppConstants.PERM_BY_TYPE, byType.getStringExtra(AppConstants.PERM_TYPE))
        val detail = Robolectric.buildActivity(AppPermissionsActivity::class.java, byType).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.rvPermissions)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("Cam App", "Other App"), (0..1).map { rows.row(it).findViewById<TextView>(R.id.tvAppName).text.toString() })
        assertEquals(listOf(true, false), (0..1).map { rows.row(it).findViewById<SwitchCompat>(R.id.switchPermission).isChecked })

        rows.row(0).findViewById<View>(R.id.switchPermission).performClick()
        val settings = shadowOf(detail).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.example.zcam", settings.dataString)
        assertEquals("com.android.settings", ProtectFragment.avoidedPackage.value)

        val apps = activity.findViewById<RecyclerView>(R.id.rvPermByApps)
        val camApp = await { (0 until (apps.adapter?.itemCount ?: 0)).map { apps.row(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvAppName).text == "Cam App" } }
        camApp.performClick()
        val byApp = shadowOf(activity).nextStartedActivity
        assertEquals(AppConstants.PERM_BY_APP, byApp.getStringExtra(AppConstants.PERM_TYPE))
        assertEquals("com.example.zcam", byApp.getStringExtra(AppConstants.PERM_KEY))
        val perms = Robolectric.buildActivity(AppPermissionsActivity::class.java, byApp).setup().get()
            .findViewById<RecyclerView>(R.id.rvPermissions)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("Camera" to true, "Mic" to false), (0..1).map {
            perms.row(it).findViewById<TextView>(R.id.tvAppName).text.toString() to
                perms.row(it).findViewById<SwitchCompat>(R.id.switchPermission).isChecked })

        activity.findViewById<View>(R.id.btnViewMore).performClick()
        val recent = shadowOf(activity).nextStartedActivity
        assertEquals(AppConstants.PERM_RECENT, recent.getStringExtra(AppConstants.PERM_TYPE))
        assertEquals(10, Robolectric.buildActivity(AppPermissionsActivity::class.java, recent).setup().get()
            .findViewById<RecyclerView>(R.id.rvPermissions).adapter!!.itemCount)
    }

    @Test
    fun packagesOfTheExcludeListAreLeftOut() {
        install("com.google.android.gms", "Play services", Manifest.permission.CAMERA to true)
        install("com.example.zcam", "Cam App", Manifest.permission.CAMERA to true)
        val activity = Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get()
        val apps = activity.findViewById<RecyclerView>(R.id.rvPermByApps)
        assertEquals(listOf("Cam App" to "1 Permissions given"), await { apps.texts(R.id.tvAppName, R.id.tvPermsCount) })
        val types = activity.findViewById<RecyclerView>(R.id.rvPermType)
        assertEquals("1", await { types.takeIf { it.adapter?.itemCount == 8 }?.row(0) }
            .findViewById<TextView>(R.id.tvCount).text.toString())
    }
}
