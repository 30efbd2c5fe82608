/*
 * Shows media folders in a vertical list and, when one is chosen, that folder's images or videos
 * in a three-column grid, all in one RecyclerView whose layout manager and adapter are swapped.
 * param1 selects the media kind: 0 means images and any other value means videos. onResume loads
 * the folder list through FileFilter once, guarded by isDataLoaded. Back presses arrive from
 * MediaActivity through onBackClicked: inside a folder they return to the folder list, and at the
 * top level they go to the ShouldFinish callback.
 */
package com.calvetec.utils.fileexplorer.fragment

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.activity.MediaActivity
import com.calvetec.utils.fileexplorerutil.activity.OnBackClickFolderListener
import com.calvetec.utils.fileexplorerutil.adapter.ImageDirectoryAdapter
import com.calvetec.utils.fileexplorerutil.adapter.ImagePickAdapter
import com.calvetec.utils.fileexplorerutil.adapter.OnSelectStateListener
import com.calvetec.utils.fileexplorerutil.adapter.VideoPickAdapter
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import java.util.Calendar
import java.util.Locale

class FolderFragment : Fragment(), OnBackClickFolderListener {

    private var mAdapter: ImagePickAdapter? = null
    private var mAdapterVideo: VideoPickAdapter? = null
    private var mDirectoryAdapter: ImageDirectoryAdapter? = null
    /**
     * Media kind taken from the arguments in onCreate: 0 selects images, and any other value
     * selects videos.
     */
    private var param1: Int = 0
    private var mRecyclerView: RecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    private var layoutManagerLinear: LinearLayoutManager? = null
    private var directory: Directory<*>? = null
    /**
     * True while a folder's files are shown; handleBackClick reads it to choose between returning
     * to the list and finishing.
     */
    private var isDirectory = false
    /**
     * Stops a later resume from reloading, and lets only the first FileFilter callback fill the
     * list; handleBackClick clears it to force a reload.
     */
    private var isDataLoaded = false
    private val ARG_PARAM1 = "param1";
    /**
     * Assigned only in newInstance and not kept in the arguments Bundle, unlike param1.
     */
    private var shouldFinish : ShouldFinish? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
        }
        // Registers this fragment with MediaActivity so that back presses reach onBackClicked.
        MediaActivity.setBackListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_files, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both managers are built once and swapped later: the 3-column grid for a folder's files,
        // and the linear one for the folder list.
        layoutManager = GridLayoutManager(requireActivity(), 3)
        layoutManagerLinear = LinearLayoutManager(requireActivity())
        mRecyclerView = view.findViewById(R.id.rv_image_pick)
        mRecyclerView?.layoutManager = layoutManagerLinear
        mDirectoryAdapter = ImageDirectoryAdapter(requireActivity())
        mRecyclerView?.adapter = mDirectoryAdapter
        // Opening a folder switches the list to a grid of its images or videos
        mDirectoryAdapter?.setOnSelectStateListener(object : OnSelectStateListener<Directory<*>> {
            override fun OnSelectStateChanged(state: Boolean, file: Directory<*>) {
                directory = file
                isDirectory = true
                mRecyclerView?.layoutManager = layoutManager
                if (param1 == 0) {
                    // Each opened folder gets a fresh adapter, which refresh then fills with that
                    // folder's files.
                    mAdapter = ImagePickAdapter(requireActivity(), ArrayList(), false, false, 5)
                    mRecyclerView?.adapter = mAdapter
                    mAdapter?.refresh(file.files)
                    // runLayoutAnimation notifies the new adapter and replays the animation, so
                    // the grid animates in.
                    runLayoutAnimation(mRecyclerView!!)
                } else {

                    mAdapterVideo = VideoPickAdapter(requireActivity(), false)
                    mRecyclerView?.adapter = mAdapterVideo
                    mAdapterVideo?.refresh(file.files)
                    runLayoutAnimation(mRecyclerView!!)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Int, shouldFinishValue: ShouldFinish) =
            FolderFragment().apply {
                // param1 is stored in the arguments Bundle, which onCreate reads back.
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                }
                this.shouldFinish = shouldFinishValue
            }
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded) {
            loadData()
        }
    }

    private fun loadData() {
        if (param1 == 0) {
            // isDataLoaded is checked again inside the callback, so only the first delivery hides
            // the progress bar and fills the list.
            FileFilter.getImageFolders(requireActivity()) { list ->
                if (!isDataLoaded) {
                    requireView().findViewById<ProgressBar>(R.id.animation_view).visibility = View.GONE
                    isDataLoaded = true
                    // The linear manager is set again here because a return from a folder grid
                    // leaves the grid manager attached.
                    mRecyclerView?.layoutManager = layoutManagerLinear
                    refreshData(list)
                    runLayoutAnimation(mRecyclerView!!)
                }
            }

        } else {
            FileFilter.getVideoFolders(requireActivity()) { list ->
                if (!isDataLoaded) {
                    requireView().findViewById<ProgressBar>(R.id.animation_view).visibility = View.GONE
                    isDataLoaded = true
                    mRecyclerView?.layoutManager = layoutManagerLinear
                    refreshVideoData(list)
                    runLayoutAnimation(mRecyclerView!!)
                }
            }
        }
    }

    private fun refreshVideoData(directories: List<Directory<VideoFile>>) {
        // The list is copied into a Directory<*> list so the one directory adapter, shared by both
        // media kinds, can accept these folders.
        val lists = ArrayList<Directory<*>>()
        lists.addAll(directories)
        mDirectoryAdapter?.refresh(lists)
    }

    private fun refreshData(directories: List<Directory<ImageFile>>) {
        val lists = ArrayList<Directory<*>>()
        lists.addAll(directories)
        mDirectoryAdapter?.refresh(lists)

    }

    private fun getDate(time: Long): String {
        val cal = Calendar.getInstance(Locale.ENGLISH)
        // time is treated as seconds, so 90 becomes 90000 ms before it is formatted as
        // day-month-year.
        cal.timeInMillis = time * 1000L
        return DateFormat.format("dd-MM-yyyy", cal).toString()
    }

    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller =
            AnimationUtils.loadLayoutAnimation(context, R.anim.hippo_layout_animation_from_bottom)
        recyclerView.layoutAnimation = controller
        // The adapter is notified so the new layout animation runs over freshly bound items; with
        // no adapter attached, the !! throws.
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * The finish argument is ignored; the outcome depends only on isDirectory.
     */
    override fun onBackClicked(finish: Boolean) {
        handleBackClick()
    }

    // Inside a folder, back returns to the folder list; otherwise the host may finish
    private fun handleBackClick() {
        if (!isDirectory) {
            if (shouldFinish != null) {
                shouldFinish!!.canFinish(true);
            }
        } else {
            // Clearing the flag lets loadData fetch the folders again; its callback then restores
            // the linear manager.
            isDataLoaded = false
            isDirectory = false
            // The directory adapter is reattached before the reload so the list comes back in
            // place of the file grid.
            mRecyclerView?.adapter = mDirectoryAdapter
            loadData()
        }
    }
}
