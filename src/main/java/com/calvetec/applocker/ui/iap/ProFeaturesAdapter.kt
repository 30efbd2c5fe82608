/*
 * Supplies the two pages of the upgrade dialog's feature carousel. Each page reuses one item
 * layout and changes only its title and which of two images is visible.
 */
package com.calvetec.applocker.ui.iap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.databinding.ItemProFeatureBinding

class ProFeaturesAdapter : RecyclerView.Adapter<ProFeaturesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Fixed at 2 pages, matching the two branches in bind.
        return 2
    }

    inner class ViewHolder(private val binding: ItemProFeatureBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.apply {
                // Every position other than 0 gets the vault page. Both branches set both image
                // visibilities because recycled holders keep their previous state.
                if (position==0) {
                    tvTitle.text = "Get an Ad Free Experience"
                    ivLeft.visibility = View.VISIBLE
                    ivCenter.visibility = View.GONE
                } else {
                    tvTitle.text = "Secure your files with Vault"
                    ivLeft.visibility = View.GONE
                    ivCenter.visibility = View.VISIBLE
                }
            }
        }
    }
}
