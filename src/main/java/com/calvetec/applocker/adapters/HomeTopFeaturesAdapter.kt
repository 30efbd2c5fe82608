/*
 * Shows feature shortcuts from TopFeatures, limited to the first four until expanded, and passes
 * taps to a FeatureClickCallbacks. updateList replaces the whole list and updateExpandedState
 * switches the row limit; both redraw every row. The order on screen is the order of the list
 * passed in, not the enum order.
 */
package com.calvetec.applocker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R

class HomeTopFeaturesAdapter(val mContext: Context, private val mCallback: FeatureClickCallbacks) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isExpanded = false
    /**
     * Both the row count and the click handler index into this list, so it must stay in step with
     * what is displayed.
     */
    private val featureList = mutableListOf<TopFeatures>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FeatureViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_home_screen_features,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as FeatureViewHolder).bindFeature(featureList[position])

    /**
     * While collapsed this is at most 4, and never more than featureList holds.
     */
    override fun getItemCount() = if (isExpanded) featureList.size else minOf(4, featureList.size)

    fun updateList(list: List<TopFeatures>) {
        featureList.clear()
        featureList.addAll(list)
        // The whole list is replaced, so every row is refreshed instead of tracking individual
        // changes.
        notifyDataSetChanged()
    }

    fun getExpandedState(): Boolean = isExpanded

    fun updateExpandedState(isExpanded: Boolean) {
        this.isExpanded = isExpanded
        // getItemCount depends on this flag. Collapsing a list of 10 drops it to 4 rows, and the
        // full refresh removes or re-adds rows 5 to 10.
        notifyDataSetChanged()
    }

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindFeature(topFeature: TopFeatures) {
            itemView.findViewById<AppCompatTextView>(R.id.tvFeature).text = topFeature.featureName
            // The icon goes above the text at its intrinsic size, and the other three sides are
            // cleared.
            itemView.findViewById<AppCompatTextView>(R.id.tvFeature)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    AppCompatResources.getDrawable(mContext, topFeature.icon),
                    null,
                    null
                )
        }

        init {
            itemView.setOnClickListener {
                // adapterPosition is negative when the holder has no bound position, for example
                // while it is being removed, so those taps are ignored.
                if (adapterPosition >= 0)
                    mCallback.onFeatureCLick(featureList[adapterPosition])
            }
        }
    }

    /**
     * Each constant holds a label and a drawable resource for the row; id is not read in this
     * adapter.
     */
    enum class TopFeatures(
        var id: Int,
        var featureName: String,
        var icon: Int
    ) {
        VAULT(1, "Vault", R.drawable.ic_vault),
        WEB_BROWSER(2, "Secure Browser", R.drawable.globe_2),
        JUNK_FILE(3, "Junk File Cleaner", R.drawable.ic_junk_file),
        ANTI_VIRUS(4, "Anti Virus", R.drawable.ic_anti_virus),
        FILE_BROWSER(5, "File Manager", R.drawable.ic_file_manager),
        GAMES(6, "Games", R.drawable.ic_games),
        RAM(7, "RAM Cleaner", R.drawable.ic_ram_clean),
        BATTERY_OPTIMISATION(
            8,
            "Battery Optimization",
            R.drawable.ic_battery
        ),
        PERMISSION_MANAGER(9, "Permission Manager", R.drawable.ic_permission_manager),
        BULK_UNINSTALL(10, "Bulk Uninstall", R.drawable.ic_bulk_uninstall)
    }

    interface FeatureClickCallbacks {
        fun onFeatureCLick(topFeature: TopFeatures)
    }
}
