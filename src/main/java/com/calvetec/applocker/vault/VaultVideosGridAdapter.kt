/*
 * Shows vault videos as a grid of square thumbnails, each one third of the screen width, and
 * reports taps to the hosting fragment, which must implement VaultVideoClickCallback.
 * updateVideoList fills the adapter's own list. The selectionState flag decides whether a tap
 * toggles a video's isSelected flag or opens it. A long press always opens. Before onOpenVideo is
 * called, the adapter's list is placed in AppConstant.videoList.
 */
package com.calvetec.applocker.vault

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.calvetec.applocker.R
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import com.calvetec.utils.fileexplorerutil.utils.Util
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.shiftbookd.app.utils.ScreenDimensions

class VaultVideosGridAdapter constructor(private val mFragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The cast throws ClassCastException when the fragment does not implement the callback, so
     * construction fails at once.
     */
    private val mVaultVideoClickCallback: VaultVideoClickCallback = mFragment as VaultVideoClickCallback
    private val mContext: Context = mFragment.requireContext()
    private val videoList = ArrayList<VideoFile>()
    /**
     * When true, taps toggle selection and the checkmark and shadow overlay are shown. When false,
     * taps open the video.
     */
    var selectionState: Boolean = true
        private set
    private var viewWidth: Int

    init {
        val screenWidth = ScreenDimensions(mFragment.activity!!).screenWidth
        // Integer division, so a 1080-pixel-wide screen gives 360-pixel cells and any remainder is
        // dropped.
        viewWidth = screenWidth/3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.row_vault_video_grid, parent, false)
        return VideoViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoViewHolder).bindVideo(videoList[position])
    }


    override fun getItemCount(): Int {
        return videoList.size
    }


    /**
     * Copies the entries into the adapter's list, so later changes to the caller's list are not
     * seen here. The VideoFile objects themselves are shared.
     */
    fun updateVideoList(list: List<VideoFile>, isSelectionOn: Boolean) {
        videoList.clear()
        videoList.addAll(list)
        this.selectionState = isSelectionOn
        notifyDataSetChanged()
    }

    fun updateSelectionState(state: Boolean) {
        this.selectionState = state
        notifyDataSetChanged()
    }

    /**
     * For each given video, removes only the first entry with the same path. The break is needed
     * because removeAt shifts the later indices. Videos that are not present are ignored.
     */
    fun removeSelectedItems(list: List<VideoFile>) {
        for (i in list) {
            for (j in videoList.indices) {
                if (i.path == videoList[j].path) {
                    videoList.removeAt(j)
                    break
                }
            }
        }
        notifyDataSetChanged()
    }


    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The width and height are set once per holder, which makes every cell a square.
            itemView.findViewById<ConstraintLayout>(R.id.rlRoot).layoutParams.width = viewWidth
            itemView.findViewById<ConstraintLayout>(R.id.rlRoot).layoutParams.height = viewWidth
            itemView.setOnClickListener {
                // adapterPosition is negative while the holder has no valid position, for example
                // during a data change, so such taps do nothing.
                if (adapterPosition >= 0) {
                    if (selectionState) {
                        videoList[adapterPosition].isSelected = !videoList[adapterPosition].isSelected
                        mVaultVideoClickCallback.onSelectVideo(videoList[adapterPosition], videoList[adapterPosition].isSelected)
                        notifyDataSetChanged()
                    } else {
                        // Hands over the adapter's own list object rather than a copy.
                        AppConstant.videoList = videoList
                        mVaultVideoClickCallback.onOpenVideo(adapterPosition)
                    }
                }
            }
            itemView.setOnLongClickListener {
                if (adapterPosition >= 0) {
                    AppConstant.videoList = videoList
                    mVaultVideoClickCallback.onOpenVideo(adapterPosition)
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }

        fun bindVideo(videoFile: VideoFile) {
            // The checkmark image follows isSelected, but the checkmark and the shadow are visible
            // only while selectionState is true.
            itemView.findViewById<ImageView>(R.id.ivCheckk).setImageResource(if (videoFile.isSelected) R.drawable.ic_vault_item_selected else R.drawable.ic_vault_item_unselected)
            itemView.findViewById<ImageView>(R.id.ivCheckk).visibility = if (selectionState) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.shadow).visibility = if (selectionState) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvDuration).text = Util.getDurationString(videoFile.duration)

            val options = RequestOptions()
            // Loads the thumbnail from the file path, center-cropped to fill the square cell, with
            // a crossfade.
            Glide.with(itemView.findViewById<ImageView>(R.id.iv_thumbnail).context).load(videoFile.path).apply(options.centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(itemView.findViewById<ImageView>(R.id.iv_thumbnail))
        }

    }


    /**
     * onSelectVideo gets the video with its new isSelected value. onOpenVideo gets the tapped
     * position in the adapter's list.
     */
    interface VaultVideoClickCallback {
        fun onSelectVideo(videoFile: VideoFile, isSelected: Boolean)
        fun onOpenVideo(position: Int)
    }
}
