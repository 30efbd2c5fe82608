/*
 * RecyclerView adapter that lists AppPerm entries, each with an icon, a title and a switch showing
 * isGranted(). A tap on a switch is passed to the listener, which decides what to do. The switch
 * state only syncs with isGranted() again when the row is rebound, for example when permissions is
 * reassigned.
 */
package com.calvetec.applocker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.databinding.ItemPermissionBinding
import com.calvetec.applocker.model.AppPerm

class AppPermissionsAdapter(val listener:OnSwitchChangedListener) :
    RecyclerView.Adapter<AppPermissionsAdapter.ViewHolder>() {

    /**
     * Setting this replaces the whole list and redraws every row.
     */
    var permissions: List<AppPerm> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPermissionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = permissions.size

    inner class ViewHolder(val binding: ItemPermissionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position:Int) {
            val perm = permissions[position]
            binding.apply {
                ivLogo.setImageResource(perm.icon)
                tvAppName.text = perm.title
                // This is a click listener, not a checked-change listener, so setting isChecked
                // here does not call the listener.
                switchPermission.isChecked = perm.isGranted()
                switchPermission.setOnClickListener {
                    // Passes the AppPerm captured when the row was bound. The switch has already
                    // flipped on screen, whatever the listener does.
                    listener.onChanged(perm)
                }
            }
        }
    }

    interface OnSwitchChangedListener{
        fun onChanged(per:AppPerm)
    }
}
