/*
 * Shows a RecyclerView list of TopFeatures rows, each inflated from the home-screen feature row
 * layout, and reports a tapped row's feature through FeatureClickCallbacks. The caller fills the
 * list with updateList, can then change a feature's nudge flag or badge count in place, and
 * switches between showing the full list and the capped list with updateExpandedState. TopFeatures
 * constants are enum singletons with mutable properties, so updateNudge and updateBadge change
 * state that every other user of the same constant also sees.
 */
package com.calvetec.applocker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvetec.applocker.R

@Deprecated(message = "Old version")
class OldHomeTopFeaturesAdapter(val mContext: Context, private val mCallback: FeatureClickCallbacks) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sets the row order; updateList replaces its contents, and positions from the RecyclerView
     * index straight into it.
     */
    private val featureList: MutableList<TopFeatures> = mutableListOf()
    /**
     * Starts false and is changed only by updateExpandedState; getItemCount reads it to decide
     * whether to cap the row count.
     */
    private var isExpanded: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_home_screen_features, parent, false)
        return FeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FeatureViewHolder).bindFeature(featureList[position])
    }

    // Collapsed state shows at most the first four features
    override fun getItemCount(): Int {
        // Example: 11 features collapsed give 4 rows, 3 features collapsed give 3 rows, and when
        // expanded the count is the full list size.
        return if (isExpanded) featureList.size else minOf(4, featureList.size)
    }

    fun updateList(list: List<TopFeatures>) {
        featureList.clear()
        featureList.addAll(list)
        // A full refresh is needed because the new list can differ in both length and order.
        notifyDataSetChanged()
    }

    fun updateNudge(topFeature: TopFeatures, isNudgeOn: Boolean) {
        // A feature that is not in the current list gives -1, so the update is skipped and no row
        // is refreshed.
        val index = featureList.indexOf(topFeature)
        if (index >= 0) {
            // This writes to the enum constant itself, so the value outlives any later updateList
            // call.
            featureList[index].isNudgeOn = isNudgeOn
            notifyItemChanged(index)
        }
    }

    fun updateBadge(topFeature: TopFeatures, badgeCount: Int) {
        val index = featureList.indexOf(topFeature)
        if (index >= 0) {
            featureList[index].badgeCount = badgeCount
            notifyItemChanged(index)
        }
    }

    fun updateExpandedState(isExpanded: Boolean) {
        this.isExpanded = isExpanded
        // The row count moves between the capped and the full size, so every row is refreshed.
        notifyDataSetChanged()
    }

    fun getExpandedState(): Boolean = this.isExpanded

    inner class FeatureViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is negative while the row has no valid position, for example
                // during removal, so taps in that state are ignored.
                if (adapterPosition >= 0) {
                    mCallback.onFeatureCLick(featureList[adapterPosition])
                }
            }
        }

        fun bindFeature(topFeature: TopFeatures) {
            itemView.apply {

            }
        }
    }

    /**
     * Each constant has a fixed id, display name and drawable, plus badgeCount and isNudgeOn,
     * which start at 0 and false and are changed by updateBadge and updateNudge.
     */
    enum class TopFeatures(
        var id: Int,
        var featureName: String,
        var icon: Int,
        var badgeCount: Int = 0,
        var isNudgeOn: Boolean = false
    ) {
        VAULT(1, "Vault", R.drawable.ic_vault),
        WEB_BROWSER(2, "Secure Browser", R.drawable.globe_2),
        JUNK_FILE(3, "Junk File Cleaner", R.drawable.ic_junk_file),
        ANTI_VIRUS(4, "Anti Virus", R.drawable.ic_anti_virus),
        FILE_BROWSER(5, "File Manager", R.drawable.ic_file_manager),
        GAMES(6, "Games", R.drawable.ic_games),
        RAM(7, "RAM Cleaner", R.drawable.ic_ram_clean),
        BATTERY_OPTIMISATION(8, "Battery Optimization", R.drawable.ic_battery),
        PERMISSION_MANAGER(9, "Permission Manager", R.drawable.ic_permission_manager),
        BULK_UNINSTALL(10, "Bulk Uninstall", R.drawable.ic_bulk_uninstall),
        WHATSAPP(11, "Status Downloader", R.drawable.ic_whatsappstatus)
    }

    interface FeatureClickCallbacks {
        fun onFeatureCLick(topFeature: TopFeatures)
    }

}
