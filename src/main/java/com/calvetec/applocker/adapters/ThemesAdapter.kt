/*
 * Shows theme thumbnails from a list given at construction, loading each image with Glide. Each
 * image view gets a transition name built from its theme's background. A tap passes the theme and
 * that image view to the listener, which can use the view as a shared element in a transition.
 */
package com.calvetec.applocker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.databinding.ItemThemeBinding
import com.calvetec.applocker.model.Theme
import com.bumptech.glide.Glide

class ThemesAdapter(
    private val list: List<Theme>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<ThemesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(private val binding: ItemThemeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            Glide.with(binding.root.context)
                .load(list[position].thumbnail)
                .into(binding.ivTheme)
            // Themes with different backgrounds get different names, which keeps each row's
            // shared-element name apart from the others.
            ViewCompat.setTransitionName(binding.ivTheme, "transition ${list[position].background}")
            // The click listener captures the position from bind time, and the adapter never
            // changes its list.
            binding.root.setOnClickListener {
                listener.onClick(
                    list[position],
                    binding.ivTheme
                )
            }
        }

    }

    /**
     * Receives taps. iv is the row's ImageView that carries the transition name.
     */
    interface OnClickListener {
        fun onClick(theme: Theme, iv: ImageView)
    }
}
