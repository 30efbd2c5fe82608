/*
 * Shows a list of CommLockInfo rows, each with an app name, an icon loaded off the main thread and
 * a lock switch, for the list type given by mode. Items arrive through setItems, which replaces
 * everything and redraws, through addItems, which appends, or are dropped by clearData. A switch
 * tap sends the row, the new switch state and the last value given to updatePermissionStatus to
 * the listener. With that flag set the row slides out and is removed, and an emptied list is
 * reported through mCallback; without it the switch is flipped back. In the unlocked-apps mode, a
 * tooltip balloon can appear once under the first row's switch.
 */
package com.calvetec.applocker.ui.protect.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.base.BaseAdapter
import com.calvetec.applocker.base.BaseViewHolder
import com.calvetec.applocker.databinding.ItemMainListBinding
import com.calvetec.applocker.enums.AppListOperationType
import com.calvetec.applocker.model.CommLockInfo
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.setOnSafeClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FinalMainPagingAdapter(
    val mFirebaseAnalytics: FirebaseAnalytics,
    val pkgMgr: PackageManager,
    val mode: Int,
    val activity: FragmentActivity?,
    val listener: (lockInfo: CommLockInfo, isLocked: Boolean, isPermissionGranted: Boolean) -> Unit
) :
    BaseAdapter<CommLockInfo, FinalMainPagingAdapter.FinalMainViewHolder>() {
    /**
     * Built only in init, and only when mode is the unlocked-apps type and an activity was given;
     * otherwise it stays null and no tooltip ever appears.
     */
    private var balloon: Balloon? = null
    /**
     * Set once the tooltip is shown, so later binds of any row skip it for the rest of this
     * adapter's life.
     */
    private var balloonShown = false
    /**
     * Read from MainUtil on first use and then cached, defaulting to 0; a later change to the
     * stored count does not reach this adapter.
     */
    private val sessionCount by lazy {
        MainUtil.getInstance()
            .getInt(AppConstants.Session_Count, 0)
    }
    var mCallback: EmptyAdapterListener? = null
    /**
     * Read when the switch is tapped, not when the row is bound, so a new value applies to rows
     * already on screen without a rebind.
     */
    private var isPermissionGranted = false

    init {
        if (mode == AppListOperationType.UNLOCKED_APPS.type) {
            balloon = activity?.let {
                Balloon.Builder(it)
                    .setArrowSize(10)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setArrowPosition(0.2f)
                    .setWidth(Int.MIN_VALUE)
                    .setHeight(65)
                    .setPaddingHorizontal(8)
                    .setCornerRadius(4f)
                    .setAlpha(1f)
                    .setText(if (mode == AppListOperationType.UNLOCKED_APPS.type) "To lock an app, tap the lock icon next to it" else "Hooray!")
                    .setTextColorResource(R.color.white)
                    .setTextIsHtml(true)
                    .setBackgroundColorResource(R.color.colorPrimary)
                    .setBalloonAnimation(BalloonAnimation.ELASTIC)
                    .apply { setLifecycleOwner(lifecycleOwner) }
                    .build()
            }
        }
    }

    fun setOnEmptyCallback(callback: EmptyAdapterListener) {
        mCallback = callback
    }

    /**
     * Treats items as the same when they are equal by ==, and treats contents as the same when
     * their primeId values match.
     */
    inner class LockInfoDiff(
        private val newItems: List<CommLockInfo>,
        private val oldItems: List<CommLockInfo>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].primeId == newItems[newItemPosition].primeId
        }
    }

    interface EmptyAdapterListener {
        fun onEmptyAdapter(isEmpty: Boolean, type: Int)
    }

    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * The row id is the item's primeId, so two items with the same primeId report the same id.
     */
    override fun getItemId(position: Int): Long {
        return mList[position].primeId
    }

    /**
     * Copies newItems first because calculateDifference clears mList before refilling it; if the
     * caller passed mList itself, the clear would leave nothing to add back.
     */
    fun setItems(newItems: List<CommLockInfo>) {
        calculateDifference(mList, ArrayList(newItems))
    }

    fun addItems(newItems: List<CommLockInfo>) {
        // Taking the old size as the start index gives the inserted range; for example, 5 existing
        // rows plus 3 new ones notifies positions 5 to 7.
        val insertionIndex = mList.size
        mList.addAll(newItems)
        notifyItemRangeInserted(insertionIndex, newItems.size)
    }

    fun updatePermissionStatus(isGranted: Boolean) {
        isPermissionGranted = isGranted
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FinalMainViewHolder {
        return FinalMainViewHolder(
            ItemMainListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FinalMainViewHolder, position: Int) {
        val item = mList[position]
        holder.bind(item, position, mode, listener)
    }

    override fun getItemCount(): Int {
        return mList.count()
    }

    /**
     * Replaces the contents in place and redraws every row, so no per-item change animations run.
     */
    private fun calculateDifference(oldList: MutableList<CommLockInfo>,
                                    newList: List<CommLockInfo>
    ) {
        oldList.clear()
        oldList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Unlocked-apps rows slide out to the right and other rows to the left, over 300 ms. The item
     * is removed in the same call while the row animation is still running.
     */
    private fun deleteItem(rowView: View, info: CommLockInfo, type: Int, ctx: Context) {
        val animResId = if (type == AppListOperationType.UNLOCKED_APPS.type)
            android.R.anim.slide_out_right
        else R.anim.slide_out_left
        val slide = AnimationUtils.loadAnimation(ctx, animResId)
        slide.duration = 300
        rowView.startAnimation(slide)

        // The result of removeItemByValue is taken as whether the list is now empty; the callback
        // fires only when that is true.
        val isNowEmpty = removeItemByValue(info, true)
        if (isNowEmpty) {
            mCallback?.onEmptyAdapter(isNowEmpty, type)
        }
    }

    inner class FinalMainViewHolder(private val binding: ItemMainListBinding) :
        BaseViewHolder(binding.root) {
        /**
         * Tracks this holder's icon load so that a rebind cancels the earlier one; otherwise a
         * recycled row could end up showing its previous app's icon.
         */
        private var iconJob: Job? = null

        fun bind(
            model: CommLockInfo, position: Int, mode: Int,
            listener: (lockInfo: CommLockInfo, isLocked: Boolean, isPermissionGranted: Boolean) -> Unit
        ) {
            with(binding) {
                var isAppLocked = false
                // A stored package name that matches this row forces the switch on even for an
                // unlocked model; for example, stored "x" with packageName "x" and isLocked false
                // gives a checked switch.
                val lastLoadPackName =
                    MainUtil.getInstance().getString("last_load_package_name", "")
                if (lastLoadPackName != null && lastLoadPackName == model.packageName && !model.isLocked) {
                    switchCompat.isChecked = true
                    isAppLocked = true
                }
                appName.text = model.appName
                // Without that match, the switch simply mirrors the model's locked state.
                if (!isAppLocked)
                    switchCompat.isChecked = model.isLocked

                try {
                    val handler = CoroutineExceptionHandler { _, exception ->
                        exception.printStackTrace()
                    }
                    iconJob?.cancel()
                    model.packageName?.let { packageName ->
                        iconJob = CoroutineScope(Dispatchers.IO + handler).launch {
                            val icon = pkgMgr.getApplicationIcon(packageName)
                            withContext(Dispatchers.Main) {
                                appIcon.setImageDrawable(icon)
                            }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The first tap in the app's stored history logs an analytics event once, and the
                // stored flag stops it from being logged again.
                switchCompat.setOnSafeClickListener {
                    if (!MainUtil.getInstance()
                            .getBoolean("FIRST_LOCK_APP_CLICK", false)
                    ) {
                        mFirebaseAnalytics.logEvent("First_Time_Lock_Tap", Bundle())
                        MainUtil.getInstance().putBoolean("FIRST_LOCK_APP_CLICK", true)
                    }
                    // The listener receives the switch state after the tap has toggled it. With
                    // permission the row is removed; without permission the switch is reverted so
                    // it still matches the unchanged model.
                    listener.invoke(model, switchCompat.isChecked, isPermissionGranted)
                    if (isPermissionGranted) {
                        deleteItem(
                            this@FinalMainViewHolder.view,
                            model, mode,
                            this@FinalMainViewHolder.view.context
                        )
                    } else
                        switchCompat.isChecked = !switchCompat.isChecked
                }

                // The tooltip needs all of these at once: unlocked-apps mode, not yet shown, a
                // session count of 15 or less, and an activity that is neither destroyed nor
                // finishing.
                if (mode == AppListOperationType.UNLOCKED_APPS.type && !balloonShown) {
                    if (sessionCount <= 15) {
                        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                            balloon?.let {
                                // Only row 0 anchors the tooltip, offset 8 upward from below its
                                // switch. If the switch is not attached yet, the listener waits
                                // for attachment and removes itself first, so the tooltip is shown
                                // only once.
                                if (position == 0) {
                                    if (switchCompat.isAttachedToWindow) {
                                        it.showAlignBottom(switchCompat, 0, -8)
                                        balloonShown = true
                                    } else {
                                        switchCompat.addOnAttachStateChangeListener(object :
                                            View.OnAttachStateChangeListener {
                                            override fun onViewAttachedToWindow(v: View) {
                                                switchCompat.removeOnAttachStateChangeListener(
                                                    this
                                                )
                                                it.showAlignBottom(v, 0, -8)
                                                balloonShown = true
                                            }

                                            override fun onViewDetachedFromWindow(v: View?) {
                                            }
                                        })
                                    }
                                } else if (it.isShowing) {
                                    it.setOnBalloonClickListener { _ ->
                                        it.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
