/*
 * Shows paged app entries as rows with name, icon and a lock switch, and turns each switch tap
 * into a lock or unlock through CommLockInfoManager. The paging library feeds items, the
 * comparator decides which rows need rebinding, and ViewHolder.bind reads the current item through
 * getItem at bind time. A tap changes the bound item's isLocked in memory and also writes the
 * change through the manager and MainUtil.
 */
package com.calvetec.applocker.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.databinding.ItemMainListBinding
import com.calvetec.applocker.db.CommLockInfoManager
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.utils.AdUtils
import com.calvetec.applocker.utils.MainUtil

class FinalMainPagingAdapter(
    private val mContext: Context, lifecycle: Lifecycle,
    val packageManager : PackageManager?,
    val mLockInfoManager: CommLockInfoManager = CommLockInfoManager(mContext,lifecycle)
    )
    : PagingDataAdapter<CommLockInfo, FinalMainPagingAdapter.ViewHolder>(COMMLOCK_INFO_COMPARATOR) {

    companion object {
        /**
         * Rows with equal primeId are treated as the same entry, and equals then decides whether
         * that row is rebound.
         */
        private val COMMLOCK_INFO_COMPARATOR = object : DiffUtil.ItemCallback<CommLockInfo>() {
            override fun areItemsTheSame(oldItem: CommLockInfo, newItem: CommLockInfo): Boolean =
                oldItem.primeId == newItem.primeId

            override fun areContentsTheSame(
                oldItem: CommLockInfo,
                newItem: CommLockInfo
            ): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemMainListBinding =
            ItemMainListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder constructor(private val binding: ItemMainListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // getItem returns null for placeholders that are not loaded yet; such rows are left as
            // they are, so a recycled view keeps its old contents.
            val itemData = getItem(position)
            if (itemData != null) {
                val lastLaunchedApp = MainUtil.getInstance().getString("last_load_package_name", "")
                var flag = false
                // If this row's package matches the saved last-loaded package and the item is
                // unlocked, the switch is shown on anyway. For example, with "x" saved and item x
                // unlocked, the switch is checked and flag stops the isLocked value below from
                // overriding it.
                if (lastLaunchedApp!=null && lastLaunchedApp == itemData.packageName) {
                    if (!itemData.isLocked) {
                        binding.switchCompat.isChecked = true
                        flag = true
                    }
                }
                binding.appName.text = itemData.appName
                if(!flag) {
                    binding.switchCompat.isChecked = itemData.isLocked
                }
                // A null package name is looked up as an empty string. If the lookup throws, even
                // OutOfMemoryError, the error is only printed and setImageDrawable is never
                // called, so a recycled row keeps its previous icon.
                try {
                    binding.appIcon.setImageDrawable(
                        packageManager?.getApplicationIcon(itemData.packageName ?:"")
                    )
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.switchCompat.setOnClickListener {
                    AdUtils.adCounter++
                    AdUtils.showInterAd(mContext, null)
                    // When the click listener runs, the switch has already flipped, so isChecked
                    // holds the requested new state.
                    if (binding.switchCompat.isChecked) {
                        itemData.isLocked = true
                        mLockInfoManager.lockCommApplication(itemData.packageName)
                    } else {
                        itemData.isLocked = false
                        mLockInfoManager.unlockCommApplication(itemData.packageName)
                        // Unlocking also deletes the locked-app record and saves true under the
                        // package name as key.
                        mLockInfoManager.deleteLockedApp(itemData.packageName)
                        MainUtil.getInstance().saveBoolean(itemData.packageName, true)
                    }
                    binding.switchCompat.isChecked = itemData.isLocked
                }
            }
        }
    }
}
