/*
 * Shows the device's image or video folders in a vertical list, chosen by the type stored in the
 * fragment arguments. A folder list is fetched through FileFilter in onResume and again each time
 * the shared VaultViewModel's broadcastObserver emits, and each result replaces the adapter's
 * data. Only the first result hides the progress bar and plays the entry animation; isDataLoaded
 * records that this has happened. Tapping a row adds a grid fragment for that folder on top of
 * this one, and that fragment goes on the back stack.
 */
package com.calvetec.applocker.ui.vault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import java.util.Objects

class DirectoriesListFragment : Fragment(), VaultDirectoryAdapter.DirectoryClickCallback {
    /**
     * Read from the arguments in onCreate and defaults to 0 (images); any value other than
     * BUNDLE_EXTRAS_TYPE_IMAGE is treated as video in every branch below.
     */
    private var listType: Int = 0
    // Set once the first folder load has hidden the progress bar and run the animation
    private var isDataLoaded: Boolean = false
    /**
     * Lazy because requireActivity only works once the fragment is attached; the first use is in
     * onViewCreated.
     */
    private val layoutManagerLinear by lazy {
        LinearLayoutManager(requireActivity())
    }

    private val adapter by lazy {
        VaultDirectoryAdapter(this)
    }
    /**
     * Scoped to the activity, so other fragments of the same activity get this same VaultViewModel
     * instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(VaultViewModel::class.java)
    }

    companion object {
        private const val BUNDLE_EXTRAS_TYPE = "listType"
        const val BUNDLE_EXTRAS_TYPE_IMAGE: Int = 0
        const val BUNDLE_EXTRAS_TYPE_VIDEO: Int = 1
        const val TAG = "DirectoriesListFragment"
        /**
         * The type is passed through the arguments Bundle rather than a constructor so that it is
         * still present when the framework recreates the fragment.
         */
        fun newInstance(listType: Int): DirectoriesListFragment {
            val fragment = DirectoriesListFragment()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_EXTRAS_TYPE, listType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { listType = it.getInt(BUNDLE_EXTRAS_TYPE, 0) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_directories_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvToolbarTitle).text =
            if (listType == BUNDLE_EXTRAS_TYPE_IMAGE) "Image Gallery" else "Video Gallery"
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManagerLinear
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Tied to the view lifecycle so no reload runs after the view is destroyed; together with
        // onResume, a single resume can trigger two loads.
        viewModel.broadcastObserver.observe(viewLifecycleOwner, {
            loadData()
        })

    }

    /**
     * The directory is cast to the file type that matches listType, because the list was filled by
     * the loader chosen by that same listType.
     */
    override fun onDirectoryClick(directory: Directory<*>) {
        if (listType == BUNDLE_EXTRAS_TYPE_IMAGE) {
            val fragment =
                com.calvetec.applocker.ui.vault.VaultImagesGridFragment.newInstance(directory as Directory<com.calvetec.utils.fileexplorerutil.entity.ImageFile>)
            // The grid is added, not swapped in, so this list stays underneath; addToBackStack
            // makes Back remove the grid and show this list again.
            fragment.apply {
                this@DirectoriesListFragment.activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.flFragContainer, this, "VaultImagesGridFragment")?.addToBackStack(null)
                    ?.commit()
            }
        } else {
            val fragment =
                com.calvetec.applocker.ui.vault.VaultVideosGridFragment.newInstance(directory as Directory<com.calvetec.utils.fileexplorerutil.entity.VideoFile>)
            fragment.apply {
                this@DirectoriesListFragment.activity?.supportFragmentManager?.beginTransaction()
                    ?.add(
                        R.id.flFragContainer,
                        this,
                        "VaultVideosGridFragment"
                    )?.addToBackStack(null)
                    ?.commit()
            }
        }

    }

    /**
     * Picks the image or video loader from listType; each result from FileFilter is passed to the
     * callback and then to the adapter.
     */
    private fun loadData() {
        if (listType == BUNDLE_EXTRAS_TYPE_IMAGE) {
            FileFilter.getImageFolders(requireActivity()) {
                // Only the first result hides the progress bar and animates the rows in. Later
                // results, such as those from onResume or a broadcast, only refresh the rows
                // without animating.
                if (!isDataLoaded) {
                    requireView().findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
                    isDataLoaded = true
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
                        layoutManagerLinear
                    refreshData(it)
                    runLayoutAnimation(requireView().findViewById<RecyclerView>(R.id.recyclerView))
                } else {
                    refreshData(it)
                }
            }
        } else {
            FileFilter.getVideoFolders(requireActivity()) {
                if (!isDataLoaded) {
                    requireView().findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
                    isDataLoaded = true
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
                        layoutManagerLinear
                    refreshData(it)
                    runLayoutAnimation(requireView().findViewById<RecyclerView>(R.id.recyclerView))
                } else {
                    refreshData(it)
                }
            }
        }
    }

    private fun refreshData(directories: List<Directory<*>>) {
        adapter.refresh(directories)
    }

    /**
     * Sets the layout animation on the list, then forces every row to rebind so that the animation
     * plays on the next layout pass.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller = AnimationUtils.loadLayoutAnimation(
            context, R.anim.hippo_layout_animation_from_bottom
        )

        recyclerView.layoutAnimation = controller
        Objects.requireNonNull(recyclerView.adapter).notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Reloads the folders each time the fragment returns to the foreground, so changes made
     * elsewhere show up in the list.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

}
