package com.calvetec.applocker.adapters

import android.content.pm.PackageManager
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.databinding.ItemUninstallAppBinding
import com.calvetec.applocker.model.UninstallApp
import java.text.DateFormat
import java.util.Date

/**
 * The apps offered for uninstall (item_uninstall_app: icon, name, size and install date, a check
 * mark when selected). A row tap toggles that app; selectAll selects every shown app, or unselects
 * them all when all are already selected. Selection lives in UninstallApp.isSelected.
 */
class UninstallAppsAdapter(
    private val pm: PackageManager,
    private val listener: OnClickListener
) : RecyclerView.Adapter<UninstallAppsAdapter.ViewHolder>() {

    val differList = AsyncListDiffer(this, object : DiffUtil.ItemCallback<UninstallApp>() {
        override fun areItemsTheSame(oldItem: UninstallApp, newItem: UninstallApp) =
            oldItem.pkgName == newItem.pkgName

        override fun areContentsTheSame(oldItem: UninstallApp, newItem: UninstallApp) =
            oldItem == newItem
    })

    fun selectAll() {
        val apps = differList.currentList
        val select = apps.isEmpty() || !apps.all { it.isSelected }
        apps.forEach { it.isSelected = select }
        notifyDataSetChanged()
        if (select) listener.onSelectAll(apps) else listener.onUnselectAll(apps)
    }

    inner class ViewHolder(private val binding: ItemUninstallAppBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(app: UninstallApp) {
            binding.apply {
                tvAppName.text = app.title
                tvDesc.text = Formatter.formatShortFileSize(root.context, app.storage) + " · " +
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(app.installDate))
                try {
                    ivLogo.setImageDrawable(pm.getApplicationIcon(app.pkgName))
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ivLogo.setImageDrawable(pm.defaultActivityIcon)
                }
                imageView.visibility = if (app.isSelected) View.VISIBLE else View.INVISIBLE
                root.setOnClickListener {
                    app.isSelected = !app.isSelected
                    imageView.visibility = if (app.isSelected) View.VISIBLE else View.INVISIBLE
                    if (app.isSelected) listener.onSelect(app) else listener.onUnselect(app)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemUninstallAppBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(differList.currentList[position])
    }

    override fun getItemCount(): Int = differList.currentList.size

    interface OnClickListener {
        fun onSelect(app: UninstallApp)
        fun onUnselect(app: UninstallApp)
        fun onSelectAll(apps: List<UninstallApp>)
        fun onUnselectAll(apps: List<UninstallApp>)
    }
}
