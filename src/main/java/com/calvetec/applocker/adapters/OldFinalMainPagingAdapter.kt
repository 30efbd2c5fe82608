/*
 * Shows each CommLockInfo as a list row with the app's name, an icon loaded off the main thread,
 * and a switch that locks or unlocks that app. Every row reads the shared isPermissionGranted
 * flag, which updatePermissionStatus sets. Until that flag is true, taps on a switch are undone
 * and passed to callback. Once it is true, a tap updates info.isLocked, saves the change through
 * the shared CommLockInfoManager and logs an analytics event. Paging diffs match rows by primeId
 * and compare their contents with CommLockInfo's equals.
 */
package com.calvetec.applocker.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.databinding.ItemMainListBinding
import com.calvetec.applocker.db.CommLockInfoManager
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.MainUtil
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

@Deprecated(message = "Old version")
class OldFinalMainPagingAdapter(
    lifecycle: Lifecycle,
    val firebaseAnalytics: FirebaseAnalytics?,
    val activity: FragmentActivity,
    var callback: MainAdapterCallbacks
) :
    PagingDataAdapter<CommLockInfo, OldFinalMainPagingAdapter.ViewHolder>(COMMLOCK_INFO_COMPARATOR) {
    private var mContext:Context? = activity
    var packageManager: PackageManager? = activity.packageManager

    private var mLockInfoManager: CommLockInfoManager? = null

    private var isPermissionGranted = false

    init {
        // activity is non-null, so mContext!! cannot throw here; one manager serves every row and
        // is bound to the lifecycle passed in.
        mLockInfoManager = CommLockInfoManager(mContext!!, lifecycle)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMainListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * The flag is read only when a switch is tapped, so rows already on screen pick up the new
     * value without a rebind.
     */
    fun updatePermissionStatus(isGranted: Boolean) {
        isPermissionGranted = isGranted
    }

    inner class ViewHolder(private val binding: ItemMainListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds this holder's pending icon load so that a later bind of the recycled row can
         * cancel it.
         */
        private var iconJob: Job? = null

        fun bind(position: Int) {
            // A null item leaves the row's views exactly as the previous bind left them.
            val info = getItem(position)
            info?.let {
                var isAutoChecked = false

                // If the stored package matches this app and it is not locked, the switch shows on
                // anyway. For example, a stored "a.b" and an unlocked "a.b" give a checked switch;
                // isAutoChecked then stops the next step from resetting it to false.
                val tempPackage =
                    MainUtil.getInstance().getString("last_load_package_name", "")
                if (tempPackage != null && tempPackage == info.packageName && !info.isLocked) {
                    binding.switchCompat.isChecked = true
                    isAutoChecked = true
                }
                binding.appName.text = info.appName

                if (!isAutoChecked)
                    binding.switchCompat.isChecked = info.isLocked

                val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }
                // Cancelling the old load and clearing the image keeps a recycled row from briefly
                // showing, or later receiving, another app's icon.
                iconJob?.cancel()
                binding.appIcon.setImageDrawable(null)
                // Each bind starts its own IO scope that is not tied to any lifecycle, so iconJob
                // is the only handle for stopping it.
                val job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                    try {
                        // getApplicationIcon throws for a package that is not installed; the catch
                        // below prints the error and leaves the icon empty.
                        val appIcon =
                            info.packageName?.let {
                                packageManager?.getApplicationIcon(it)
                            }
                        if (appIcon != null) {
                            withContext(Dispatchers.Main) {
                                binding.appIcon.setImageDrawable(appIcon)
                            }
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                        e.localizedMessage?.let { cancel(it) }
                    } catch (e: CancellationException) {
                        e.printStackTrace()
                        e.localizedMessage?.let { cancel(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.localizedMessage?.let { cancel(it) }
                    }
                }
                iconJob = job
                job.invokeOnCompletion {
                    if (job.isActive) {
                        job.cancel("Completed!")
                    }
                }

                // By the time this runs the widget has already flipped isChecked, so the new state
                // says whether the user asked to lock or unlock.
                binding.switchCompat.setOnClickListener {
                    if (!isPermissionGranted) {
                        callback.onItemClickedWithoutPermission()
                        // Flipping the switch back restores the state it had before the tap.
                        binding.switchCompat.isChecked = !binding.switchCompat.isChecked
                        return@setOnClickListener
                    }

                    // The counter rises once for each tap made while permission is granted.
                    AdUtilsKotlin.adCounter++

                    if (binding.switchCompat.isChecked) {
                        info.isLocked = true

                        mLockInfoManager?.lockCommApplication(info.packageName)
                        firebaseAnalytics?.let { analytics ->
                            val bundle = Bundle()
                            bundle.putString(
                                MyApp.currentAppName + "_nameOfTheApp",
                                info.appName
                            )
                            analytics.logEvent(
                                "lockedApp", bundle
                            )
                        }
                    } else {
                        // Unlocking both unlocks the entry and deletes its locked record, then
                        // saves true under the package name.
                        info.isLocked = false
                        mLockInfoManager?.unlockCommApplication(info.packageName)
                        mLockInfoManager?.deleteLockedApp(info.packageName)
                        MainUtil.getInstance().saveBoolean(info.packageName, true)
                        firebaseAnalytics?.let { analytics ->
                            val bundle = Bundle()
                            bundle.putString(
                                MyApp.currentAppName + "_nameOfTheApp",
                                info.appName
                            )
                            analytics.logEvent("UnlockedApp", bundle)
                        }
                    }

                    // Syncs the switch with the state just written to the model.
                    binding.switchCompat.isChecked = info.isLocked
                }
            }
        }
    }

    companion object {
        private val COMMLOCK_INFO_COMPARATOR = object : DiffUtil.ItemCallback<CommLockInfo>() {
            // Identity is primeId alone, so an item whose other fields change is treated as the
            // same row and rebound rather than replaced.
            override fun areItemsTheSame(oldItem: CommLockInfo, newItem: CommLockInfo): Boolean =
                oldItem.primeId == newItem.primeId

            override fun areContentsTheSame(oldItem: CommLockInfo, newItem: CommLockInfo): Boolean =
                oldItem == newItem
        }
    }
}
