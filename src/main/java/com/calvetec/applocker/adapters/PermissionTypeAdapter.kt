/*
 * Shows one row per TypePermissions, with its icon and the number of its apps that are granted,
 * and passes the tapped type to OnClickListener. The list is given once in the constructor, and
 * the adapter has no way to replace it.
 */
package com.calvetec.applocker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvetec.applocker.databinding.ItemPermissionTypeBinding
import com.calvetec.applocker.model.TypePermissions

class PermissionTypeAdapter(
    private val listener: OnClickListener,
    private val types: List<TypePermissions>
) : RecyclerView.Adapter<PermissionTypeAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: ItemPermissionTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val permissions = types[position]

            binding.apply {
                ivLogo.setImageResource(permissions.icon)
                // Only granted apps are counted. For example, a type with 5 apps, 2 of them
                // granted, shows "2".
                tvCount.text = permissions.apps.count { it.isGranted }.toString()

                root.setOnClickListener {
                    listener.onPermissionTypeClick(permissions)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPermissionTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return types.size
    }

    interface OnClickListener {
        fun onPermissionTypeClick(type: TypePermissions)
    }

}
