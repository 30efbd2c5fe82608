/*
 * Shows the videos of one folder, either inside the vault or in the device gallery, in a grid, and
 * moves the selected ones between the gallery and the vault video directory. The adapter reports
 * taps and checkbox changes through the callback methods, and the fragment keeps its own selection
 * list, which decides whether the toolbar move action shows and which files it moves. A local
 * "galleryUpdate" broadcast reloads the folder's files, from VaultUtils for a vault folder or by
 * matching the path among FileFilter's video folders otherwise, then pushes them to the adapter.
 * The receiver is registered in onViewCreated and unregistered in onDestroyView. Each successful
 * move posts to the activity-scoped VaultViewModel.
 */
package com.calvetec.applocker.ui.vault

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.Constants
import com.calvetec.applocker.utils.ToastUtil
import com.calvetec.applocker.utils.VaultUtils
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.visible
import com.calvetec.utils.fileexplorerutil.activity.VideoPagerActivity
import com.calvetec.utils.fileexplorerutil.easypermissions.EasyPermissions
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import kotlinx.android.synthetic.main.fragment_vault_image_grid.view.*
import java.io.File
import org.apache.commons.io.FileUtils

class VaultVideosGridFragment : Fragment(),
    VaultVideosGridAdapter.VaultVideoClickCallback {

    /**
     * Set directly by newInstance, so it is null after the system recreates the fragment until
     * onViewCreated rebuilds it from the arguments. Its files list is what the grid shows and what
     * select-all and deselect-all change in place.
     */
    private var directory: Directory<VideoFile>? = null
    /**
     * Lazy because requireActivity throws before the fragment is attached; the grid has three
     * columns.
     */
    private val layoutManager by lazy {  GridLayoutManager(requireActivity(), 3) }
    private val adapter by lazy { VaultVideosGridAdapter(this) }
    /**
     * The videos the user has checked. onSelectVideo keeps it in step with the adapter, and the
     * move action acts on exactly these files.
     */
    private var selectedVideoList = ArrayList<VideoFile>()
    private val mLocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(requireContext()) }

    companion object {
        const val TAG = "VaultVideosGridFragment"
        /**
         * The arguments keep the folder's path and place, so an instance the system recreates
         * finds the folder again and reloads its files.
         */
        fun newInstance(directory: Directory<VideoFile>) = VaultVideosGridFragment().also {
            it.directory = directory
            it.arguments = Bundle().apply {
                putString("path", directory.path)
                putBoolean("inVault", directory.isInVault)
            }
        }
    }

    /**
     * Does nothing while the folder is unknown. For a gallery folder, only the folder whose path
     * equals this one replaces the files; if none matches, the grid keeps its old list.
     */
    private val mLocalBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null && directory != null) {
                val target = directory!!
                if (target.isInVault()) {
                    target.files = VaultUtils.loadVideos().videosList
                    loadData()
                } else {
                    FileFilter.getVideoFolders(requireActivity()) {
                        it.forEach { dir ->
                            if (target.path == dir.path) {
                                target.files = dir.files
                                loadData()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vault_image_grid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().recyclerView.layoutManager = layoutManager
        requireView().recyclerView.adapter = adapter
        // A recreated instance rebuilds its folder from the arguments and loads the files as a
        // gallery update does.
        if (directory == null) arguments?.let {
            // Only the path and vault flag are restored here; the files come from the receiver
            // call below.
            directory = Directory<VideoFile>().apply { path = it.getString("path"); isInVault = it.getBoolean("inVault") }
            // Calling the receiver directly, rather than sending a broadcast, works even though
            // the receiver is registered only at the end of this method.
            mLocalBroadcastReceiver.onReceive(requireContext(), Intent("galleryUpdate"))
        }
        directory?.let {
            // The flag is true for gallery folders, the same value the select-all and deselect-all
            // handlers pass.
            adapter.updateVideoList(it.files, !it.isInVault())
            requireView().tvToolbarActionEnd?.text =
                if (it.isInVault()) "Move to gallery" else "Move to vault"
            // A vault folder gets the overflow icon that opens the bottom sheet; a gallery folder
            // shows the select and deselect buttons at once.
            if (it.isInVault()) {
                requireView().ivToolbarActionEnd.visible()
                requireView().tvToolbarTitle.text = "Videos"
                requireView().ivToolbarActionEnd.setImageResource(R.drawable.ic_toolbar_more)
            } else {
                requireView().groupSelectionBtn.visible()
                requireView().tvToolbarTitle.text = "Select Videos"
                ToastUtil.showToast("Long press for preview")
            }
        }
        setListeners()
        val mFilter = IntentFilter()
        mFilter.addAction("galleryUpdate")
        mLocalBroadcastManager.registerReceiver(mLocalBroadcastReceiver, mFilter)    }

    /**
     * Re-pushes the folder's current files to the adapter and resets the action label. The view is
     * read with safe calls, so a call made while there is no view changes nothing.
     */
    private fun loadData() {
        val directory: Directory<VideoFile>? = directory
        if (directory != null) {
            val recyclerView = view?.findViewById<RecyclerView?>(R.id.recyclerView)
            if (recyclerView != null) {
                adapter.updateVideoList(directory.files, !directory.isInVault())
            }
            view?.findViewById<TextView>(R.id.tvToolbarActionEnd)?.text = if (directory.isInVault()) "Move to gallery" else "Move to vault"
        }
    }

    /**
     * Only the tapped position goes into the intent, under the key "pos".
     */
    override fun onOpenVideo(position: Int) {
        startActivity(
            Intent(requireContext(), VideoPagerActivity::class.java).apply {
                this.putExtra("pos", position)
            }
        )
    }

    /**
     * Removing a file that is not in the list leaves the list unchanged. When the last file is
     * unchecked, the adapter leaves selection mode and the move action hides.
     */
    override fun onSelectVideo(videoFile: VideoFile, isSelected: Boolean) {
        if (isSelected) selectedVideoList.add(videoFile)
        else selectedVideoList.remove(videoFile)
        if (selectedVideoList.isEmpty()) {
            adapter.updateSelectionState(false)
            requireView().tvToolbarActionEnd.visibility = View.GONE
        } else {
            requireView().tvToolbarActionEnd.visibility = View.VISIBLE
        }
    }

    private fun setListeners() {
        requireView().tvToolbarActionEnd.setOnClickListener {
            // Without both storage permissions, the tap only asks for them, with request code
            // 1536, and moves nothing.
            if (!EasyPermissions.hasPermissions(
                    requireContext(),
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            ) {
                EasyPermissions.requestPermissions(
                    requireActivity(),
                    getString(R.string.hippo_rationale_storage),
                    1536,
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            } else if (selectedVideoList.isNotEmpty()) {
                val movedVideos = ArrayList<VideoFile>()
                // A vault folder moves its files out to the movies library path; a gallery folder
                // moves them into the vault video directory under the base storage path. Each file
                // keeps its name.
                if (directory!!.isInVault()) {
                    val targetDir =
                        File(Constants.LIBRARY_PATH_MOVIES)
                    // mkdirs creates any missing parents, and its result is not checked, so an
                    // existing directory is fine.
                    targetDir.mkdirs()
                    selectedVideoList.forEach {
                        // Each file is tried on its own. If FileUtils.moveFile throws, for example
                        // because the destination file already exists, that file shows a toast and
                        // the loop goes on to the next one.
                        try {
                            val file = File(it.path)
                            val destinationFile = File(targetDir, file.name)
                            FileUtils.moveFile(file, destinationFile)
                            movedVideos.add(it)
                            // Posted once per moved file to the activity's VaultViewModel; the
                            // vault list observes it.
                            ViewModelProvider(requireActivity())[VaultViewModel::class.java].postValue()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.showToast("Some error occurred")
                        }
                    }
                } else {
                    val targetDir =
                        File(Constants.BASE_STORAGE_PATH, Constants.VAULT_VIDEO_STORAGE_DIRECTORY)
                    targetDir.mkdirs()
                    selectedVideoList.forEach {
                        try {
                            val file = File(it.path)
                            val destinationFile = File(targetDir, file.name)
                            FileUtils.moveFile(file, destinationFile)
                            movedVideos.add(it)
                            ViewModelProvider(requireActivity())[VaultViewModel::class.java].postValue()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.showToast("Some error occurred")
                        }
                    }
                }
                // Only the videos that were moved leave the grid and the selection; any that
                // failed stay selected.
                adapter.removeSelectedItems(movedVideos)
                selectedVideoList.removeAll(movedVideos)
                if (selectedVideoList.isEmpty()) requireView().tvToolbarActionEnd.gone()
            }
        }
        requireView().ivToolbarActionEnd.setOnClickListener {
            showBottomSheet()
        }
        // Clears the flag on every file and empties the selection list, so the move action hides
        // and has nothing to act on.
        requireView().tvDeselect.setOnClickListener {
            directory?.let { dir ->
                dir.files.forEach { videoFile ->
                    videoFile.isSelected = false
                }
                adapter.updateVideoList(dir.files,true)
            }
            selectedVideoList.clear()
            requireView().tvToolbarActionEnd.gone()
        }
        // Marks every file and replaces the selection with the whole folder, so a move now takes
        // all of it. If the folder is null, the action still shows, but the selection list is
        // empty and a tap moves nothing.
        requireView().tvSelect.setOnClickListener {
            directory?.let { dir ->
                dir.files.forEach { videoFile ->
                    videoFile.isSelected = true
                }
                adapter.updateVideoList(dir.files,true)
                selectedVideoList.clear()
                selectedVideoList.addAll(dir.files)
            }
            requireView().tvToolbarActionEnd.visible()
        }
    }

    /**
     * The sheet's one action button toggles the adapter's selection mode; its label follows the
     * current state.
     */
    private fun showBottomSheet(){
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(R.layout.bottom_sheet_vault_options, noVerticalPadding = true)
            cornerRadius(res = R.dimen.bottom_sheet_corner_radius)
        }
        adapter?.let {
            dialog.findViewById<Button>(R.id.btnVaultSelection)
                .text = if (it.getSelectionState()) "Cancel selection" else "Move back to gallery"
        }
        dialog.findViewById<Button>(R.id.btnVaultSelection)
            .setOnClickListener {
                // Both this call and the next one read the state before the adapter flips it, so
                // the views and the adapter switch to the same new state.
                updateSelectionViews(!adapter.getSelectionState())
                adapter?.updateSelectionState(!adapter.getSelectionState())
                dialog.dismiss()
            }
        dialog.findViewById<Button>(R.id.btnCancel)
            .setOnClickListener {
                dialog.dismiss()
            }
        dialog.show()
    }

    /**
     * Every toggle drops the pending selection and hides the move action, so the user always
     * starts from nothing selected.
     */
    private fun updateSelectionViews(isSelectionOn: Boolean) {
        selectedVideoList.clear()
        requireView().tvToolbarActionEnd?.visibility = View.GONE
        if (isSelectionOn){
            requireView().groupSelectionBtn.visible()
        }else{
            requireView().groupSelectionBtn.gone()
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated; a recreated view registers the receiver
        // again.
        mLocalBroadcastManager.unregisterReceiver(mLocalBroadcastReceiver)
        super.onDestroyView()
    }
}
