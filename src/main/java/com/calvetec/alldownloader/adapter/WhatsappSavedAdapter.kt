/*
 * Shows saved status media files in a RecyclerView, one row per file with a thumbnail, name, date
 * and buttons to share or delete it, and opens the file in ShowMediaActivity when the row is
 * tapped. onCreateViewHolder inflates item_whatsapp_saved, and ViewHolder keeps its views.
 * onBindViewHolder fills those views from filesList and sets the click listeners. A row counts as
 * video when its uri ends in ".mp4". That choice controls the play overlay and the "type" extra.
 * Deleting swaps filesList for a filtered copy, removes the file from disk and redraws the whole
 * list, which getItemCount then reports.
 */
package com.calvetec.alldownloader.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.alldownloader.R
import com.calvetec.alldownloader.activity.ShowMediaActivity
import com.calvetec.alldownloader.model.WhatsappStatusModel
import com.calvetec.alldownloader.util.Utils
import com.bumptech.glide.Glide
import java.io.File

class WhatsappSavedAdapter(
    private val context: Context,
    private var filesList: ArrayList<WhatsappStatusModel>
) :
    RecyclerView.Adapter<WhatsappSavedAdapter.ViewHolder>() {
    var isClicked = false

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivVideoPlay: ImageView = itemView.findViewById(R.id.ivVideoPlay)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val name: TextView = itemView.findViewById(R.id.name)
        val date: TextView = itemView.findViewById(R.id.date)
        val delete: ImageView = itemView.findViewById(R.id.delete_status)
        val share: ImageView = itemView.findViewById(R.id.share_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_whatsapp_saved, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The listeners below capture this item, not the position, so each one acts on the
            // file that was bound to the row.
            var currentItem = filesList[position]
            var type = "image"

            // The type comes from the uri's suffix. For example, ".../a.mp4" gives "video" and
            // shows the play icon, while ".jpg" or any other ending gives "image". Both branches
            // set visibility because a recycled holder keeps the previous row's state.
            if (currentItem.uri.toString().endsWith(".mp4")) {
                type = "video"
                holder.ivVideoPlay.visibility = View.VISIBLE
            } else {
                holder.ivVideoPlay.visibility = View.GONE
            }

            holder.name.text = currentItem.filename
            holder.date.text = currentItem.date
            Glide.with(context).load(currentItem.path).into(holder.thumbnail)

            holder.share.setOnClickListener {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND

                // The authority is the app's package name plus ".fileprovider". FileProvider
                // throws IllegalArgumentException if no configured path covers this file.
                val contentUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider", File(currentItem.path)
                )

                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                // The share MIME type is chosen from the path's suffix, while the row's type above
                // is chosen from the uri's suffix.
                shareIntent.type = if (currentItem.path.toString()
                        .endsWith(".mp4")
                ) "video/*" else "image/*"

                val chooser = Intent.createChooser(shareIntent, "Share file")
                // This lists the activities that can handle the chooser intent, so that each one
                // can be granted access to contentUri before the chooser opens.
                val resInfoList: List<ResolveInfo> = chooser?.let {
                    context.packageManager.queryIntentActivities(
                        it,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                }!!

                // Let every resolved target read and write the shared file
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    context.grantUriPermission(
                        packageName, contentUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }

                // The grants have to be in place before this starts, because the chosen app reads
                // the file only through the content uri.
                context.startActivity(Intent.createChooser(shareIntent, "Share using"))
            }

            holder.delete.setOnClickListener {
                // Every element that equals currentItem under WhatsappStatusModel's equals is left
                // out of the new list.
                val newList = ArrayList<WhatsappStatusModel>()
                filesList.forEach {
                    if (it != currentItem) {
                        newList.add(it)
                    }
                }
                // Reassigning the field means getItemCount and later binds see the shorter list.
                // The list that was passed to the constructor is not changed.
                filesList = newList
                // File.delete returns false rather than throwing when the file is missing. The row
                // is removed from the list either way.
                File(currentItem.path.toString()).delete()
                // The full refresh is used because every row after the deleted one moves up by one
                // position.
                this@WhatsappSavedAdapter.notifyDataSetChanged()
            }

            holder.itemView.setOnClickListener {
                val intent = Intent(holder.itemView.context, ShowMediaActivity::class.java)
                val saveFilePath = "${Utils.RootDirectoryWhatsappShow}/"
                intent.putExtra("mode", "Saved")
                intent.putExtra("type", type)
                intent.putExtra("saveFilePath", saveFilePath)
                intent.putExtra("filePath", currentItem.path)
                intent.putExtra("uri", currentItem.uri.toString())
                holder.itemView.context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Only failures that happen during binding reach this catch. The listeners run later,
            // outside this try block.
            e.printStackTrace()
        }
    }

    /**
     * This reflects the current filesList, which becomes shorter after each delete.
     */
    override fun getItemCount(): Int {
        return filesList.size
    }


}
