/*
 * Shows the device's images or videos in a three-column grid, grouped under date header rows, and
 * opens a pager when an item is tapped. The argument read in onCreate picks images when it is 0
 * and videos otherwise. onViewCreated sets up the grid and clears isDataLoaded, and onResume calls
 * loadData only while that flag is false. loadData asks FileFilter for the media, puts a header
 * entry (type 1) before each run of same-day items, and hands the list to the matching adapter. A
 * tap either toggles selection or copies the non-header items into AppConstant and starts the
 * pager at a position corrected for headers.
 */
package com.calvetec.utils.fileexplorerutil.fragment

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.activity.ImagePagerActivity
import com.calvetec.utils.fileexplorerutil.activity.VideoPagerActivity
import com.calvetec.utils.fileexplorerutil.adapter.ImageDisplayAdapter
import com.calvetec.utils.fileexplorerutil.adapter.VideoDisplayAdapter
import com.calvetec.utils.fileexplorerutil.calback.OnMediaClick
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.MediaFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import com.calvetec.utils.fileexplorerutil.utils.FileOpen
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.Objects

/**
 * A simple [Fragment] subclass.
 * Use the [FilesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FilesFragment : Fragment() {
    /**
     * Chooses the media kind: 0 loads images, and any other value loads videos.
     */
    private var param1 = 0
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: ImageDisplayAdapter? = null
    private var mAdapterVideo: VideoDisplayAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Set inside the FileFilter callback before the list is built, so any later call of the same
     * callback is ignored.
     */
    private var isDataLoaded = false
    /**
     * This is an instance property, so newInstance reads it through the freshly created fragment.
     */
    private val ARG_PARAM1 = "param1"
    /**
     * While true, taps flip an item's isSelected flag instead of opening a pager.
     */
    private var isSelectionOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The null check above means requireArguments does not throw here.
            param1 = requireArguments().getInt(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_files, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = GridLayoutManager(requireActivity(), 3)
        mRecyclerView = view.findViewById(R.id.rv_image_pick)
        mRecyclerView?.setLayoutManager(layoutManager)
        // Cleared so that, after the view is recreated, onResume fills the new RecyclerView again.
        isDataLoaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded) {
            loadData()
        }
    }

    private fun loadData() {
        if (param1 == 0) {
            // The callback uses mRecyclerView!! and requireView, so it expects the fragment's view
            // to still exist when the results arrive.
            FileFilter.getImages(this@FilesFragment.requireActivity()) {
                if (!isDataLoaded) {
                    mAdapter = ImageDisplayAdapter(
                        requireActivity(), ArrayList(), mRecyclerView!!, onItemClick
                    )
                    isDataLoaded = true
                    layoutManager?.spanCount = 3
                    mRecyclerView?.setLayoutManager(layoutManager)
                    val arrayList = ArrayList<ImageFile>()
                    val size = it.size
                    for (i in 0 until size) {
                        // Headers compare formatted day strings of neighbouring items, so grouping
                        // depends on the input order. For example, dates day1, day1, day2 give
                        // [H(day1), A, B, H(day2), C]. Two day1 runs separated by a day2 item get
                        // two day1 headers.
                        if (i > 0 && (getDate(it[i].date!!) != getDate(it[i - 1].date!!))) {
                            val uriModel = ImageFile()
                            uriModel.dateTime = getDate(it[i].date!!)
                            uriModel.type = 1
                            arrayList.add(uriModel)
                        }

                        // The first item always gets a header. An empty result gives an empty list
                        // with no header.
                        if (i == 0) {
                            val imageFile = ImageFile()
                            imageFile.dateTime = getDate(it[i].date!!)
                            imageFile.type = 1
                            arrayList.add(imageFile)
                        }
                        arrayList.add(it[i])
                    }
                    // Hides the progress bar only once data is ready.
                    requireView().findViewById<ProgressBar>(R.id.animation_view).visibility = View.GONE
                    mRecyclerView!!.adapter = mAdapter
                    // runLayoutAnimation notifies the adapter again after this refresh, so the new
                    // rows animate in.
                    mAdapter!!.refresh(arrayList)
                    runLayoutAnimation(mRecyclerView!!)
                }
            }
        } else {
            // Same header-building flow as the image branch, but uses the video types and adapter.
            FileFilter.getVideos(requireActivity()) {
                if (!isDataLoaded) {
                    mAdapterVideo = VideoDisplayAdapter(
                        requireActivity(), ArrayList(), mRecyclerView!!, onItemClick
                    )
                    isDataLoaded = true
                    layoutManager?.spanCount = 3
                    mRecyclerView?.setLayoutManager(layoutManager)
                    val arrayList = ArrayList<VideoFile>()
                    val size = it.size
                    for (i in 0 until size) {
                        if (i > 0 && (getDate(it[i].date!!) != getDate(it[i - 1].date!!))) {
                            val uriModel = VideoFile()
                            uriModel.dateTime = getDate(it[i].date!!)
                            uriModel.type = 1
                            arrayList.add(uriModel)
                        }

                        if (i == 0) {
                            val imageFile = VideoFile()
                            imageFile.dateTime = getDate(it[i].date!!)
                            imageFile.type = 1
                            arrayList.add(imageFile)
                        }
                        arrayList.add(it[i])
                    }

                    requireView().findViewById<ProgressBar>(R.id.animation_view).visibility = View.GONE
                    mRecyclerView!!.adapter = mAdapterVideo
                    mAdapterVideo!!.refresh(arrayList)
                    runLayoutAnimation(mRecyclerView!!)

                }
            }
        }
    }

    /**
     * Shared by both adapters. The holder's class decides which pager opens, while param1 decides
     * which adapter a selection toggle updates.
     */
    private val onItemClick: OnMediaClick =
        object : OnMediaClick {
            override fun onClick(
                holder: RecyclerView.ViewHolder,
                mediaFile: MediaFile
            ) {
                try {
                    // Ignores taps that arrive after the fragment has been detached, because
                    // requireActivity would throw.
                    if (isAdded && activity != null) {
                        if (isSelectionOn) {
                            if (this@FilesFragment.param1 == 0) {
                                // Toggles the flag on the list element at the holder's current
                                // adapter position, then redraws only that row.
                                mAdapter?.directoryList?.get(holder.adapterPosition)?.isSelected =
                                    !(mAdapter?.directoryList?.get(holder.adapterPosition)?.isSelected)!!
                                mAdapter?.notifyItemChanged(holder.adapterPosition)
                            } else {
                                mAdapterVideo?.directoryList?.get(holder.adapterPosition)?.isSelected =
                                    !(mAdapterVideo?.directoryList?.get(holder.adapterPosition)?.isSelected)!!
                                mAdapterVideo?.notifyItemChanged(holder.adapterPosition)
                            }
                        } else {
                            if (holder is ImageDisplayAdapter.ImageViewHolder) {
                                try {
                                    // Number of date headers up to the clicked position
                                    var totalCount = 0
                                    val beforeList = ArrayList<ImageFile>()
                                    // Collects the media items (type 0) and counts the headers at
                                    // or before the tapped position. For [H1, A, B, H2, C],
                                    // tapping C at position 4 counts 2 headers, so pos is 2. In
                                    // beforeList [A, B, C], index 2 is C.
                                    mAdapter?.directoryList!!.forEachIndexed { index, it ->
                                        if (it.type == 0) {
                                            beforeList.add(it)
                                        } else {
                                            if (index <= holder.adapterPosition) {
                                                totalCount++
                                            }
                                        }
                                    }
                                    // Hands the list to the pager through shared static state
                                    // rather than through the intent.
                                    AppConstant.imagesList = beforeList
                                    val intent = Intent(requireActivity(), ImagePagerActivity::class.java)
                                    intent.putExtra("pos", holder.adapterPosition - totalCount)
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    // Any failure while preparing the pager falls back to opening
                                    // the tapped file with FileOpen.
                                    FileOpen.openFile(
                                        requireActivity(), File(mediaFile.path)
                                    )
                                }

                            } else if (holder is VideoDisplayAdapter.ImageViewHolder) {
                                try {
                                    // Number of date headers up to the clicked position
                                    var totalCount = 0
                                    val beforeList = ArrayList<VideoFile>()
                                    // Same header-offset calculation as for images, applied to the
                                    // video list.
                                    mAdapterVideo?.directoryList!!.forEachIndexed { index, it ->
                                        if (it.type == 0) {
                                            beforeList.add(it)
                                        } else {
                                            if (index <= holder.adapterPosition) {
                                                totalCount++
                                            }
                                        }
                                    }
                                    // The video pager reads its list from this shared field.
                                    AppConstant.videoList = beforeList
                                    val intent = Intent(requireActivity(), VideoPagerActivity::class.java)
                                    intent.putExtra("pos", holder.adapterPosition - totalCount)
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    FileOpen.openFile(
                                        requireActivity(), File(mediaFile.path)
                                    )
                                }

                            } else {
                                // Holders of neither adapter's type open the tapped file directly.
                                FileOpen.openFile(
                                    requireActivity(), File(mediaFile.path)
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and not rethrown, so a failed tap leaves the screen
                    // unchanged.
                    e.printStackTrace()
                }
            }

            // Long presses are accepted but do nothing.
            override fun onLongClick(
                holder: RecyclerView.ViewHolder,
                mediaFile: MediaFile,
                position: Int
            ) {

            }
        }

    /**
     * Converts epoch seconds to milliseconds and formats the day in the device's default time
     * zone. For example, 86400 seconds gives 02-01-1970 in UTC. Only the day is kept, so items
     * from the same date compare equal.
     */
    private fun getDate(seconds: Long): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeInMillis = seconds * 1000
        return DateFormat.format("dd-MM-yyyy", calendar).toString()
    }

    /**
     * Loads the bottom-up layout animation, forces a full rebind, and schedules the animation for
     * the next layout pass.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller = AnimationUtils.loadLayoutAnimation(
            context, R.anim.hippo_layout_animation_from_bottom
        )
        recyclerView.layoutAnimation = controller
        // Throws if no adapter is attached. Both callers attach one just before calling this.
        Objects.requireNonNull(recyclerView.adapter).notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Int): FilesFragment {
            val fragment = FilesFragment()
            val args = Bundle()
            args.putInt(fragment.ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }
}
