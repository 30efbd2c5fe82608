/*
 * Shows vault videos in a grid of square cells, each a third of the screen wide, and reports taps
 * to the hosting fragment, which must implement VaultVideoClickCallback or the cast during
 * construction throws a ClassCastException. The fragment fills the grid with updateVideoList and
 * switches selection mode. In selection mode a tap flips the item's isSelected flag and reports
 * it. Otherwise the tap publishes the list to AppConstant.videoList and passes the position to
 * onOpenVideo. Each bound row loads its duration on a shared coroutine scope and its thumbnail
 * through Glide. Detaching the adapter cancels any pending duration lookups.
 */
package com.calvetec.applocker.ui.vault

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
import com.calvetec.applocker.utils.VaultUtils
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import com.calvetec.utils.fileexplorerutil.utils.Util
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.shiftbookd.app.utils.ScreenDimensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VaultVideosGridAdapter(private val mFragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mVaultVideoClickCallback: VaultVideoClickCallback =
        mFragment as VaultVideoClickCallback
    private val mContext: Context = mFragment.requireContext()

    private val videoList = ArrayList<VideoFile>()
    /**
     * Starts as true, so checkboxes and shadows are shown until the fragment calls updateVideoList
     * or updateSelectionState with false.
     */
    private var isSelectionOn = true
    /**
     * Screen width divided by three in pixels, for example 1080 / 3 = 360. It stays 0 if the
     * fragment has no activity at construction, and then the cells are given a width and height of
     * 0.
     */
    private var viewWidth = 0
    /**
     * SupervisorJob keeps one failed duration lookup from cancelling the others. Dispatchers.Main
     * makes the final TextView update run on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        val activity = mFragment.activity
        if (activity != null)
            viewWidth = ScreenDimensions(activity).screenWidth / 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.row_vault_video_grid, parent, false)
        return VideoViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoViewHolder
        viewHolder.bindVideo(videoList[position])
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // cancelChildren stops running jobs but leaves the scope active, so rows bound after the
        // adapter is attached again can still launch lookups.
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun updateVideoList(list: List<VideoFile>, isSelectionOn: Boolean) {
        // Copies the items into the adapter's own list, so later changes to the caller's list are
        // not seen until the next update.
        videoList.clear()
        videoList.addAll(list)
        this.isSelectionOn = isSelectionOn
        notifyDataSetChanged()
    }

    fun updateVideoSelection(video: VideoFile, isSelected: Boolean) {
        // Looks the item up with VideoFile equality. If it is not found, nothing changes and no
        // refresh is sent.
        val idx = videoList.indexOf(video)
        if (idx >= 0) {
            videoList[idx].isSelected = isSelected
            notifyItemChanged(idx)
        }
    }

    fun updateSelectionState(state: Boolean) {
        this.isSelectionOn = state
        notifyDataSetChanged()
    }

    fun getSelectionState(): Boolean = this.isSelectionOn

    // Drops each given file (matched by path) from the grid after it has been moved.
    fun removeSelectedItems(list: List<VideoFile>) {
        // Every entry sharing a given path is removed, including duplicates.
        list.forEach { file -> videoList.removeAll { it.path == file.path } }
        notifyDataSetChanged()
    }

    interface VaultVideoClickCallback {
        fun onSelectVideo(videoFile: VideoFile, isSelected: Boolean)
        fun onOpenVideo(position: Int)
    }

    inner class VideoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private var durationJob: Job? = null

        init {
            itemView.findViewById<ConstraintLayout>(R.id.rlRoot).layoutParams.width = viewWidth
            itemView.findViewById<ConstraintLayout>(R.id.rlRoot).layoutParams.height = viewWidth

            itemView.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while the holder has no bound position, for
                // example during a removal animation. Those taps are ignored.
                if (adapterPosition >= 0) {
                    if (isSelectionOn) {
                        // Changes the shared VideoFile object, so the new flag is both passed to
                        // onSelectVideo and kept for the next bind.
                        videoList[adapterPosition].isSelected = !videoList[adapterPosition].isSelected
                        mVaultVideoClickCallback.onSelectVideo(
                            videoList[adapterPosition],
                                videoList[adapterPosition].isSelected
                        )
                        notifyDataSetChanged()
                    } else {
                        // onOpenVideo receives only a position, and that position refers into this
                        // list.
                        AppConstant.videoList = videoList
                        mVaultVideoClickCallback.onOpenVideo(adapterPosition)
                    }
                }
            }

            // A long press opens the video even in selection mode. Returning true consumes the
            // event, so no click follows it.
            itemView.setOnLongClickListener {
                AppConstant.videoList = videoList
                mVaultVideoClickCallback.onOpenVideo(adapterPosition)
                true
            }
        }

        fun bindVideo(videoFile: VideoFile) {

            itemView.findViewById<ImageView>(R.id.ivCheckk)
                .setImageResource(
                    if (videoFile.isSelected) R.drawable.ic_vault_item_selected
                    else R.drawable.ic_vault_item_unselected
                )

            itemView.findViewById<ImageView>(R.id.ivCheckk).visibility =
                if (isSelectionOn) View.VISIBLE else View.GONE

            itemView.findViewById<View>(R.id.shadow).visibility =
                if (isSelectionOn) View.VISIBLE else View.GONE

            try {
                // Holders are recycled. Without this cancel, a slow lookup for a previously bound
                // video could write its duration into the row that now shows another one.
                durationJob?.cancel()
                durationJob = scope.launch {
                    val tvDuration = itemView.findViewById<TextView>(R.id.tvDuration)
                    val duration: String? = withContext(Dispatchers.IO) {
                            // A path that no longer exists shows "00:00". An existing path that
                            // cannot be turned into a File gives null, which leaves the duration
                            // text empty.
                            if (VaultUtils.getExists(VaultUtils.asUri(videoFile.path))) {
                                val mUri = VaultUtils.asUri(videoFile.path)
                                val file = if (mUri != null) VaultUtils.asFile(mUri) else null
                                if (file != null)
                                    Util.getDurationString(VaultUtils.getMediaDuration(file, itemView.context))
                                else null
                            } else {
                                "00:00"
                            }
                    }
                    tvDuration.text = duration
                }
                val options = RequestOptions()
                Glide.with(itemView.findViewById<ImageView>(R.id.iv_thumbnail).context)
                    .load(videoFile.path).apply(options.centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemView.findViewById<ImageView>(R.id.iv_thumbnail))
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
