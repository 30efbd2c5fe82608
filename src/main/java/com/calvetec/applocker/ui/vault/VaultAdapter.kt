package com.calvetec.applocker.ui.vault

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calvetec.applocker.R
import com.calvetec.applocker.databinding.RowVaultItemBinding
import com.calvetec.applocker.model.VaultItem
import com.calvetec.applocker.utils.VaultUtils
import java.io.File

/**
 * The categories of the vault home (row_vault_item): name with its file count, and the first three
 * files as thumbnails (pictures and videos) or names (the other kinds). A tap opens the category.
 */
class VaultAdapter(private val callbacks: VaultAdapterCallbacks) :
    RecyclerView.Adapter<VaultAdapter.VaultViewHolder>() {

    private val items = ArrayList<VaultItem>()

    fun clearListData() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItem(list: List<VaultItem>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VaultViewHolder(RowVaultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VaultViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class VaultViewHolder(private val binding: RowVaultItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (adapterPosition >= 0) callbacks.onVaultItemClick(items[adapterPosition])
            }
        }

        fun bind(item: VaultItem) {
            val paths = (item.imagesList + item.videosList + item.audioList + item.fileList).map { it.path }
            val isMedia = item.imagesList.isNotEmpty() || item.videosList.isNotEmpty()
            binding.tvCollectionType.text = "${item.collectionName} (${paths.size})"
            binding.tvNoData.visibility = if (paths.isEmpty()) View.VISIBLE else View.GONE
            val thumbnails = listOf(binding.ivThumbnail1, binding.ivThumbnail2, binding.ivThumbnail3)
            val names = listOf(binding.tvFileName1, binding.tvFileName2, binding.tvFileName3)
            for (i in 0 until 3) {
                val path = paths.getOrNull(i)
                showThumbnail(thumbnails[i], if (isMedia) path else null, path != null, item.collectionType)
                names[i].text = if (path != null && !isMedia) VaultUtils.getLocalFileName(path) else ""
                names[i].visibility = if (path != null && !isMedia) View.VISIBLE else View.INVISIBLE
            }
        }

        private fun showThumbnail(view: ImageView, mediaPath: String?, shown: Boolean, type: Int) {
            view.visibility = if (shown) View.VISIBLE else View.INVISIBLE
            if (mediaPath != null) {
                Glide.with(view.context).load(File(mediaPath)).apply(RequestOptions().centerCrop()).into(view)
            } else {
                Glide.with(view.context).clear(view)
                view.setImageResource(
                    when (type) {
                        VaultUtils.VAULT_ITEM_APK -> R.drawable.ic_apk_new
                        VaultUtils.VAULT_ITEM_AUDIO -> R.drawable.ic_audio_new
                        VaultUtils.VAULT_ITEM_NOTE -> R.drawable.ic_notes_new
                        else -> R.drawable.ic_files_new
                    }
                )
            }
        }
    }

    interface VaultAdapterCallbacks {
        fun onVaultItemClick(vaultItem: VaultItem)
    }
}
