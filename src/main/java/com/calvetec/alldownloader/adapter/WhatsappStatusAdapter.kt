/*
 * Shows the available status media as thumbnails in a RecyclerView, with no share or delete
 * controls. Tapping a row opens ShowMediaActivity in "Status" mode. onCreateViewHolder inflates
 * item_whatsapp_status, and onBindViewHolder loads the thumbnail, sets the play overlay and sets
 * the tap listener. A row counts as video when its uri ends in ".mp4".
 */
package com.calvetec.alldownloader.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.alldownloader.R
import com.calvetec.alldownloader.activity.ShowMediaActivity
import com.calvetec.alldownloader.model.WhatsappStatusModel
import com.calvetec.alldownloader.util.Utils
import com.bumptech.glide.Glide

class WhatsappStatusAdapter(
    private val context: Context,
    private var filesList: ArrayList<WhatsappStatusModel>
) :
    RecyclerView.Adapter<WhatsappStatusAdapter.ViewHolder>() {
    var isClicked = false

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivVideoPlay: ImageView = itemView.findViewById(R.id.ivVideoPlay)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val name: TextView = itemView.findViewById(R.id.name)
        val date: TextView = itemView.findViewById(R.id.date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_whatsapp_status, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The tap listener captures this item, so it opens the file that was bound to the row,
            // not whatever is at the position later.
            var currentItem = filesList[position]
            var type = "image"
            // For example, a uri ending in ".mp4" gives "video" and shows the play icon, and any
            // other ending gives "image". Both branches set visibility because recycled holders
            // keep the previous row's state.
            if (currentItem.uri.toString().endsWith(".mp4")) {
                type = "video"
                holder.ivVideoPlay.visibility = View.VISIBLE
            } else {
                holder.ivVideoPlay.visibility = View.GONE
            }
            // Glide loads the thumbnail from the item's path, not from its uri.
            Glide.with(context).load(currentItem.path).into(holder.thumbnail)
            holder.itemView.setOnClickListener {
                val intent = Intent(holder.itemView.context, ShowMediaActivity::class.java)
                val saveFilePath = "${Utils.RootDirectoryWhatsappShow}/"
                // The extras match the ones the saved-files adapter sends, except that mode is
                // "Status".
                intent.putExtra("mode", "Status")
                intent.putExtra("type", type)
                intent.putExtra("saveFilePath", saveFilePath)
                intent.putExtra("filePath", currentItem.path)
                intent.putExtra("uri", currentItem.uri.toString())
                holder.itemView.context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Listener failures never reach this catch, because the listener runs after binding
            // has finished.
            e.printStackTrace()
        }
    }

    /**
     * The count comes from filesList, which this adapter never changes.
     */
    override fun getItemCount(): Int {
        return filesList.size
    }


}
