package com.calvetec.applocker.ui.protect.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.databinding.ItemHomeScreenFeaturesBinding

/**
 * Pages of the protect tab's top-features pager: each item of [differ]'s list is one page, a row
 * of the features it holds; a tap on a feature goes to the callback.
 */
class HomeTopFeaturesAdapter(val mContext: Context, private val mCallback: FeatureClickCallbacks) :
    RecyclerView.Adapter<HomeTopFeaturesAdapter.PageViewHolder>() {

    val differ: AsyncListDiffer<ArrayList<TopFeatures>> =
        AsyncListDiffer(this, object : DiffUtil.ItemCallback<ArrayList<TopFeatures>>() {
            override fun areItemsTheSame(oldItem: ArrayList<TopFeatures>, newItem: ArrayList<TopFeatures>) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: ArrayList<TopFeatures>, newItem: ArrayList<TopFeatures>) =
                oldItem == newItem
        })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        })

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) =
        holder.bind(differ.currentList[position])

    override fun getItemCount() = differ.currentList.size

    inner class PageViewHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        fun bind(features: List<TopFeatures>) {
            row.removeAllViews()
            for (feature in features) {
                val item = ItemHomeScreenFeaturesBinding.inflate(LayoutInflater.from(row.context), row, false)
                item.tvFeature.text = feature.featureName
                item.ivLogo.setImageResource(feature.icon)
                item.root.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                item.root.setOnClickListener { mCallback.onFeatureCLick(feature) }
                row.addView(item.root)
            }
        }
    }

    /**
     * id runs from 1 to 10 in declaration order, and icon is a drawable resource id.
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
        BATTERY_OPTIMISATION(8, "Battery Optimization", R.drawable.ic_battery),
        PERMISSION_MANAGER(9, "Permission Manager", R.drawable.ic_permission_manager),
        BULK_UNINSTALL(10, "Bulk Uninstall", R.drawable.ic_bulk_uninstall)
    }

    interface FeatureClickCallbacks {
        fun onFeatureCLick(topFeature: TopFeatures)
    }
}
