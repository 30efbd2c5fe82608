/*
 * RecyclerView adapter that shows one row per app: its unlock count, its label and its icon. Each
 * package name is looked up in PackageManager every time a row is bound. The adapter keeps its own
 * list, which updateList replaces completely before redrawing every row.
 */
package com.calvetec.applocker.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.model.PojoStatsReturnApps

class AnalyticsAdapter(mContext: Context) :
    RecyclerView.Adapter<AnalyticsAdapter.StatsViewHolder>() {

    /**
     * Owned by the adapter. updateList copies entries in here and does not keep the caller's list.
     */
    private val unlockStatList: MutableList<PojoStatsReturnApps> = ArrayList<PojoStatsReturnApps>()

    /**
     * Lazy, so the Context's PackageManager is only fetched on the first bind.
     */
    private val packageManager:PackageManager by lazy {
        mContext.packageManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return StatsViewHolder(inflater.inflate(R.layout.row_most_used_apps, parent, false))
    }

    override fun onBindViewHolder(holder: StatsViewHolder, position: Int) {
        holder.bindStats(unlockStatList[position])
    }

    override fun getItemCount(): Int {
        return unlockStatList.size
    }

    inner class StatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindStats(unlockStat: PojoStatsReturnApps) {
            itemView.findViewById<TextView>(R.id.tvAppUnlockCount).text =
                unlockStat.count.toString()
            // Defaults used when the lookup throws, for example for a package that is no longer
            // installed. The row then shows an empty name and no icon. Setting the null icon also
            // clears any icon left in a recycled view.
            var appLabel: String?=""
            var appIcon:Drawable?=null
            try {
                // The label is looked up first. If only the icon lookup fails, the row still shows
                // the label but no icon.
                appLabel =
                    packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(
                            unlockStat.packageName,
                            PackageManager.GET_META_DATA
                        )
                    ).toString()
                // Uses the item view's Context for its PackageManager, not the lazy field.
                appIcon = itemView.context.packageManager.getApplicationIcon(unlockStat.packageName)
            }catch (e:Exception){
                e.printStackTrace()
            }
            itemView.findViewById<TextView>(R.id.tvAppName).text = appLabel.toString()
            itemView.findViewById<ImageView>(R.id.ivAppIcon).setImageDrawable(appIcon)
        }
    }

    /**
     * Clears before adding, so an empty list empties the view. notifyDataSetChanged then rebinds
     * every row.
     */
    fun updateList(list: List<PojoStatsReturnApps>) {
        unlockStatList.clear()
        unlockStatList.addAll(list)
        notifyDataSetChanged()
    }
}
