package com.calvetec.applocker.ui.vault

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calvetec.applocker.R
import com.calvetec.utils.fileexplorerutil.entity.BaseFile
import com.calvetec.utils.fileexplorerutil.entity.Directory

/**
 * Gallery folders of DirectoriesListFragment (row_vault_directory): first file as thumbnail, the
 * folder name and its file count. A tap hands the folder to the callback.
 */
class VaultDirectoryAdapter(private val callback: DirectoryClickCallback) :
    RecyclerView.Adapter<VaultDirectoryAdapter.DirectoryViewHolder>() {

    private val directories = ArrayList<Directory<*>>()

    fun refresh(list: List<Directory<*>>) {
        directories.clear()
        directories.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DirectoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_vault_directory, parent, false)
    )

    override fun onBindViewHolder(holder: DirectoryViewHolder, position: Int) = holder.bind(directories[position])

    override fun getItemCount(): Int = directories.size

    inner class DirectoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                if (adapterPosition >= 0) callback.onDirectoryClick(directories[adapterPosition])
            }
        }

        fun bind(directory: Directory<*>) {
            itemView.findViewById<TextView>(R.id.tvFolderName).text = directory.name
            itemView.findViewById<TextView>(R.id.tvFolderCount).text = directory.files.size.toString()
            val thumbnail = itemView.findViewById<ImageView>(R.id.ivFolderThumbnail)
            Glide.with(thumbnail.context).load((directory.files.firstOrNull() as? BaseFile)?.path)
                .apply(RequestOptions().centerCrop()).into(thumbnail)
        }
    }

    interface DirectoryClickCallback {
        fun onDirectoryClick(directory: Directory<*>)
    }
}
