/*
 * Shows the vault's image or video folders as a list, chosen by the listType argument that
 * newInstance stores and onCreate reads back. On each resume, and on each "galleryUpdate" local
 * broadcast, loadData asks FileFilter for folders and hands the result to a handler that fills the
 * adapter. The first result also does one-time setup, tracked by isDataLoaded. Tapping a folder
 * stacks an image or video grid fragment over this list in flFragContainer. The receiver is
 * registered in onViewCreated and unregistered in onDestroyView, so reloads from broadcasts only
 * happen while the view exists.
 */
package com.calvetec.applocker.vault

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.adapters.VaultDirectoryAdapter
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.utils.FileFilter

class DirectoriesListFragment : Fragment(), VaultDirectoryAdapter.DirectoryClickCallback {

    /**
     * Defaults to 0, which equals BUNDLE_EXTRAS_TYPE_IMAGE, so a fragment with no arguments shows
     * images; every value other than 0 takes the video branches.
     */
    private var listType: Int = 0
    /**
     * Becomes true after the first folder callback, and the shown code never resets it.
     */
    private var isDataLoaded: Boolean = false
    private val layoutManagerLinear by lazy {
        LinearLayoutManager(requireActivity())
    }
    /**
     * Built once per fragment instance, with this fragment receiving folder clicks as its
     * DirectoryClickCallback.
     */
    private val adapter by lazy {
        VaultDirectoryAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            listType = it.getInt(BUNDLE_EXTRAS_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_directories_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only type 0 gets "Image Gallery"; any other value, not just BUNDLE_EXTRAS_TYPE_VIDEO,
        // gets "Video Gallery".
        requireView().findViewById<TextView>(R.id.tvToolbarTitle).text =
            if (listType == BUNDLE_EXTRAS_TYPE_IMAGE)"Image Gallery" else "Video Gallery"
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManagerLinear
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        val filter = IntentFilter()
        filter.addAction("galleryUpdate")
        // This is the first use of mLocalBroadcastManager, so its lazy requireContext call runs
        // here, once the fragment is attached.
        mLocalBroadcastManager.registerReceiver(mLocalBroadcastReceiver, filter)
    }

    /**
     * Uses add rather than replace, so this list stays in the container beneath the grid. With
     * addToBackStack, Back pops the grid and shows the list again.
     */
    override fun onDirectoryClick(directory: Directory<*>) {
        if (listType == BUNDLE_EXTRAS_TYPE_IMAGE) {
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(
                    R.id.flFragContainer,
                    VaultImagesGridFragment.newInstance(directory),
                    "VaultImagesGridFragment"
                )
                ?.addToBackStack(null)
                ?.commit()
        }else{
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(
                    R.id.flFragContainer,
                    VaultVideosGridFragment.newInstance(directory),
                    "VaultVideosGridFragment"
                )
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    /**
     * Only picks the FileFilter query and routes its callback to the matching handler. The folders
     * come back through that callback, not as a return value.
     */
    private fun loadData() {
        if (listType == BUNDLE_EXTRAS_TYPE_IMAGE){
            FileFilter.getImageFolders(
                requireActivity()
            ) {
                onImageFoldersLoaded(it)
            }
        }else{
            FileFilter.getVideoFolders(
                requireActivity()
            ) {
                onVideoFoldersLoaded(it)
            }
        }
    }

    private fun onImageFoldersLoaded(directories: List<Directory<*>>) {
        // The first folder result also hides the progress bar and runs the entry animation.
        // Later calls from onResume or the broadcast only refresh the list.
        if (!isDataLoaded) {
            getView()?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
            isDataLoaded = true
            getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = layoutManagerLinear
            refreshData(directories)
            runLayoutAnimation(requireView().findViewById(R.id.recyclerView))
        } else {
            refreshData(directories)
        }
    }

    /**
     * Shares isDataLoaded with onImageFoldersLoaded, so whichever handler runs first does the
     * one-time setup.
     */
    private fun onVideoFoldersLoaded(directories: List<Directory<*>>) {
        if (!isDataLoaded) {
            getView()?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
            isDataLoaded = true
            getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = layoutManagerLinear
            refreshData(directories)
            runLayoutAnimation(requireView().findViewById(R.id.recyclerView))
        } else {
            refreshData(directories)
        }
    }

    private fun refreshData(directories: List<Directory<*>>) {
        adapter.refresh(directories)
    }

    /**
     * Sets the bottom-entry layout animation, then notifyDataSetChanged forces a relayout so that
     * scheduleLayoutAnimation plays on the freshly bound rows during the next layout pass.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller =
            AnimationUtils.loadLayoutAnimation(context, R.anim.hippo_layout_animation_from_bottom)
        recyclerView.layoutAnimation = controller
        // The adapter is always non-null here because onViewCreated set it before any load could
        // run.
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    companion object {
        const val TAG = "DirectoriesListFragment"
        private const val BUNDLE_EXTRAS_TYPE = "listType"
        const val BUNDLE_EXTRAS_TYPE_IMAGE = 0
        const val BUNDLE_EXTRAS_TYPE_VIDEO = 1

        /**
         * Putting listType in the arguments Bundle lets it survive when the framework recreates
         * the fragment, because onCreate reads it back from there.
         */
        fun newInstance(listType: Int): DirectoriesListFragment =
            DirectoriesListFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_EXTRAS_TYPE, listType)
                }
            }
    }
    override fun onResume() {
        super.onResume()
        // onViewCreated does not load anything, so this call is also the first load. Each later
        // resume fetches the folders again.
        loadData()
    }

    private val mLocalBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(
            requireContext()
        )
    }

    // Reloads the folder list when a "galleryUpdate" broadcast arrives
    private val mLocalBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any "galleryUpdate" intent triggers a reload; its extras are never read.
            if (context == null || intent == null) return
            loadData()
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so a broadcast cannot call loadData after
        // this fragment's view is gone.
        mLocalBroadcastManager.unregisterReceiver(mLocalBroadcastReceiver)
        super.onDestroyView()
    }
}
