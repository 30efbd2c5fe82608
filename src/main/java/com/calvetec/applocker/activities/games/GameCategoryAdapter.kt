package com.calvetec.applocker.activities.games

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.databinding.ItemGameCategoryBinding
import com.calvetec.applocker.model.Categories

/**
 * The category chips of the games screen. The selected one is drawn highlighted; a tap goes to the
 * callback, which moves the selection.
 */
class GameCategoryAdapter(
    private val context: Context,
    private val categories: List<Categories>,
    private val layoutType: Int
) : RecyclerView.Adapter<GameCategoryAdapter.ViewHolder>() {

    private var callback: ClickCallback? = null

    interface ClickCallback {
        fun click(
            pos: Categories,
            position: Int,
            parent: LinearLayout,
            appName: TextView,
            appIcon: ImageView
        )
    }

    fun setCallback(callback: ClickCallback) {
        this.callback = callback
    }

    class ViewHolder(val binding: ItemGameCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = layoutType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemGameCategoryBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.appName.text = category.en[0]
        holder.binding.llFeedCategory.isSelected = category.selected
        holder.binding.root.setOnClickListener {
            callback?.click(
                category,
                holder.bindingAdapterPosition,
                holder.binding.llFeedCategory,
                holder.binding.appName,
                holder.binding.appIcon
            )
        }
    }

    override fun getItemCount(): Int = categories.size
}
