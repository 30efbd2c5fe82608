/*
 * Shows a fixed set of rows in a RecyclerView, each inflated through view binding.
 * onCreateViewHolder wraps each binding in a ViewHolder, and onBindViewHolder hands the holder its
 * position.
 */
package com.calvetec.applocker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.databinding.PartialRecentlyUsedPermissionBinding

class RecentPermissionAdapter : RecyclerView.Adapter<RecentPermissionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = PartialRecentlyUsedPermissionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * The count is the constant 10, since the adapter holds no data list.
     */
    override fun getItemCount(): Int = 10

    inner class ViewHolder(private val binding: PartialRecentlyUsedPermissionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int){

        }

    }
}
