/*
 * Lists auto-lock timer choices supplied through updateList and shows a check icon on each item
 * whose isSelected is true. A tap on an unselected row clears the flag on every item and sets it
 * on the tapped one. It then saves that item's title, milliseconds and an on/off flag through
 * MainUtil and redraws all rows.
 */
package com.calvetec.applocker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.model.LockAutoTime
import com.calvetec.applocker.utils.MainUtil
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.visible

class ScreenLockTimerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * updateList refills this list in place rather than replacing it, so the holders' click
     * listeners always read the current items.
     */
    private val timerList = mutableListOf<LockAutoTime>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TimerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_screen_lock_time, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TimerViewHolder).bindTimer(timerList[position])
    }

    override fun getItemCount(): Int {
        return timerList.size
    }

    inner class TimerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindTimer(lockAutoTime: LockAutoTime){
            itemView.apply {
                findViewById<TextView>(R.id.tvTimerValue).text = lockAutoTime.title
                val ivCheck = findViewById<ImageView>(R.id.ivCheck)
                if (lockAutoTime.isSelected){
                    visible(ivCheck)
                } else {
                    gone(ivCheck)
                }
            }
        }

        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so the item matches the row's
                // current place rather than the place it had when the listener was set.
                val item = timerList[adapterPosition]
                // Only a click on an unselected timer changes the selection
                if (!item.isSelected) {
                    timerList.forEach {
                        it.isSelected = false
                    }
                    timerList[adapterPosition].isSelected = true
                    MainUtil.getInstance().putString("lock_apart_title", item.title)
                    MainUtil.getInstance().putLong("lock_apart_milliseconds", item.time)
                    // A time of 0 stores false and turns the automatic screen-lock flag off. Any
                    // other time stores true.
                    MainUtil.getInstance().putBoolean("lock_auto_screen_time", item.time != 0L)
                    // A full refresh is used because the previously selected row must hide its
                    // check, wherever it sits.
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun updateList(timerList: List<LockAutoTime>){
        // The caller's elements are copied into the owned list, and the caller's list object
        // itself is not kept.
        this.timerList.clear()
        this.timerList.addAll(timerList)
        notifyDataSetChanged()
    }

}
