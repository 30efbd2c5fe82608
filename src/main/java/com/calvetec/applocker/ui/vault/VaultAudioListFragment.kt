/*
 * Lists audio files either inside the vault or on device storage, and moves a selected batch from
 * one place to the other. A boolean fragment argument fixes the mode: vault mode loads from
 * VaultUtils and moves into the music library path, while the other mode collects audio from every
 * directory FileFilter returns and moves into the vault audio directory. The adapter reports opens
 * and selection changes back through callbacks, which keep selectedFilesList in step and show or
 * hide the toolbar action. After each successful move the activity-scoped VaultViewModel is
 * notified. A local "galleryUpdate" broadcast reloads the list while the view exists.
 */
package com.calvetec.applocker.ui.vault

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.calvetec.utils.fileexplorerutil.activity.AudioPlayerActivity
import com.calvetec.utils.fileexplorerutil.easypermissions.EasyPermissions
import com.calvetec.utils.fileexplorerutil.entity.AudioFile
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import org.apache.commons.io.FileUtils
import java.io.File

/**
 * Acts as the adapter's click callback, so the adapter calls onOpenAudio and onSelectAudio here.
 */
class VaultAudioListFragment : Fragment(), VaultAudioListAdapter.VaultAudioClickCallback {

    companion object {
        const val TAG = "VaultAudioListFragment"
        private const val BUNDLE_EXTRAS_IS_IN_VAULT = "isInVault"
        /**
         * The mode is kept in the arguments Bundle so the framework restores it when it recreates
         * the fragment; isInVault reads it back from there.
         */
        fun newInstance(isInVault: Boolean) = VaultAudioListFragment().apply {
            arguments = Bundle().apply {
                putBoolean(BUNDLE_EXTRAS_IS_IN_VAULT, isInVault)
            }
        }
    }

    /**
     * Lazy, so it is read only after arguments exist; requireArguments throws if the fragment was
     * built without newInstance.
     */
    private val isInVault by lazy { requireArguments().getBoolean(BUNDLE_EXTRAS_IS_IN_VAULT, false) }
    private val adapter by lazy {
        VaultAudioListAdapter(this, isInVault)
    }

    /**
     * Mirrors the adapter's selected items and is the batch the toolbar action moves.
     */
    private val selectedFilesList = arrayListOf<AudioFile>()
    /**
     * Everything currently loaded; select all and deselect all work over this list.
     */
    private val allFilesList = arrayListOf<AudioFile>()

    private val mLocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_vault_files_list, container, false)
    }

    /**
     * Order matters: the adapter must be attached before loadData fills it, and setListener
     * registers the broadcast receiver that onDestroyView later removes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Vault mode hides the select/deselect buttons until the bottom sheet turns selection on;
        // the other mode shows them at once.
        if (isInVault) {
            requireView().findViewById<TextView>(R.id.tvToolbarTitle).text =
                "Audios"
            requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).text =
                "Move Back"
            requireView().findViewById<View>(R.id.ivToolbarActionEnd).visible()
            requireView().findViewById<ImageView>(R.id.ivToolbarActionEnd)
                .setImageResource(R.drawable.ic_toolbar_more)
        } else {
            requireView().findViewById<TextView>(R.id.tvToolbarTitle).text =
                "Select Audios"
            requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).text =
                "Move to vault"
            requireView().findViewById<View>(R.id.groupSelectionBtn).visible()

            ToastUtil.showToast("Long press for preview")
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        loadData()

        setListener()
    }

    /**
     * Vault mode loads synchronously, while the other mode fills the list in FileFilter's callback
     * by flattening every directory's files into one list.
     */
    private fun loadData() {
        if (isInVault) {
            allFilesList.clear()
            allFilesList.addAll(VaultUtils.loadAudio().audioList)
            adapter.updateList(allFilesList, false)
        } else {
            FileFilter.getAudios(
                activity
            ) { directories: MutableList<Directory<AudioFile>> ->
                val tempFiles:java.util.ArrayList<AudioFile> = arrayListOf()
                directories.forEach {
                    tempFiles.addAll(it.files)
                }
                // Contents are replaced rather than the reference, since select and deselect keep
                // using this same list object.
                allFilesList.clear()
                allFilesList.addAll(tempFiles)
                adapter.updateList(tempFiles, true)
            }
        }
    }

    /**
     * Hands the file's path and name to AudioPlayerActivity under the "audioPath" and "audioName"
     * keys.
     */
    override fun onOpenAudio(audioFile: AudioFile) {
        val intent = Intent(requireContext(), AudioPlayerActivity::class.java)
        intent.putExtra("audioPath", audioFile.path)
        intent.putExtra("audioName", audioFile.name)
        startActivity(intent)
    }

    /**
     * Removal uses equals, so deselecting drops the matching entry. For example, selecting A and B
     * shows the action; deselecting both empties the list, switches the adapter out of selection
     * state and hides the action.
     */
    override fun onSelectAudio(audioFile: AudioFile, isSelected: Boolean) {
        if (isSelected) {
            selectedFilesList.add(audioFile)
        } else {
            selectedFilesList.remove(audioFile)
        }
        if (selectedFilesList.isEmpty()) {
            adapter.updateSelectionState(false)
            requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).gone()
        } else {
            requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).visible()
        }
    }

    private fun setListener() {
        requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).setOnClickListener {
            // Without both storage permissions the click only requests them, and the user must tap
            // again after granting.
            if (EasyPermissions.hasPermissions(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                if (selectedFilesList.isNotEmpty()) {
                    val failedFiles = arrayListOf<AudioFile>()
                    if (isInVault) {

                        // mkdirs makes any missing parents; if the folder already exists the call
                        // does nothing and the move goes ahead.
                        val destinationDir = File(Constants.LIBRARY_PATH_MUSIC)
                        destinationDir.mkdirs()

                        selectedFilesList.forEach {
                            try {
                                val file = File(it.path)
                                // commons-io moveFile throws when the target already exists, so a
                                // name clash counts as a failed file and stays selected.
                                FileUtils.moveFile(
                                    file,
                                    File(destinationDir, file.name)
                                )
                                // Posted once per moved file to the activity's VaultViewModel, whose observers
                                // (the vault list) reload.
                                ViewModelProvider(requireActivity())[VaultViewModel::class.java].postValue()
                            } catch (e: Exception) {
                                // Each failure gets its own toast, so three failures show three
                                // toasts.
                                failedFiles.add(it)
                                e.printStackTrace()
                                ToastUtil.showToast("Some error occurred")
                            }
                        }
                    } else {

                        // Outside the vault the target is the vault audio folder under the base
                        // storage path.
                        val destinationDir = File(
                            Constants.BASE_STORAGE_PATH,
                            Constants.VAULT_AUDIOS_STORAGE_DIRECTORY,
                        )
                        destinationDir.mkdirs()

                        selectedFilesList.forEach {
                            try {
                                val file = File(it.path)
                                FileUtils.moveFile(
                                    file,
                                    File(destinationDir, file.name)
                                )
                                ViewModelProvider(requireActivity())[VaultViewModel::class.java].postValue()
                            } catch (e: Exception) {
                                failedFiles.add(it)
                                e.printStackTrace()
                                ToastUtil.showToast("Some error occurred")
                            }
                        }
                    }
                    // This drops every moved item from the adapter and the full list; ones whose
                    // move threw above stay. It also ends the batch, so the action button hides
                    // until something is selected again.
                    selectedFilesList.removeAll(failedFiles)
                    allFilesList.removeAll(selectedFilesList)
                    adapter.removeSelectedItems(selectedFilesList)
                    selectedFilesList.clear()
                    requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).gone()
                }
            } else {
                // 1536 is the request code passed with the storage permission request.
                EasyPermissions.requestPermissions(
                    requireActivity(),
                    getString(R.string.hippo_rationale_storage),
                    1536,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }

        // This icon is shown only in vault mode, where it opens the selection bottom sheet.
        requireView().findViewById<ImageView>(R.id.ivToolbarActionEnd).setOnClickListener {
            showBottomSheet()
        }

        // Clears every item's flag and the selection list and hides the action, but leaves the
        // adapter's selection state unchanged.
        requireView().findViewById<TextView>(R.id.tvDeselect).setOnClickListener {
            allFilesList.forEach {
                it.isSelected = false
            }
            adapter.updateList(allFilesList, true)
            selectedFilesList.clear()
            requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).gone()
        }

        requireView().findViewById<TextView>(R.id.tvSelect).setOnClickListener {
            allFilesList.forEach {
                it.isSelected = true
            }
            adapter.updateList(allFilesList, true)
            // Cleared first so items already selected are not added twice: with 5 files and 2
            // selected the list ends at 5, not 7.
            selectedFilesList.clear()
            selectedFilesList.addAll(allFilesList)
            requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).visible()
        }

        // Registered on every view creation; the matching unregister in onDestroyView keeps a
        // single registration per view.
        val filter = IntentFilter()
        filter.addAction("galleryUpdate")
        mLocalBroadcastManager.registerReceiver(
            mLocalBroadcastReceiver, filter
        )
    }

    private val mLocalBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Null context or intent is ignored; any received "galleryUpdate" otherwise reloads in
            // the current mode.
            if (context != null && intent != null) {
                loadData()
            }
        }
    }

    private fun showBottomSheet() {
        MaterialDialog(
            requireContext(),
            BottomSheet(LayoutMode.WRAP_CONTENT)
        ).show {
            customView(R.layout.bottom_sheet_vault_options, noVerticalPadding = true)
            cornerRadius(res = R.dimen.bottom_sheet_corner_radius)

            // The label follows the adapter's current state: "Cancel selection" while selecting,
            // "Move back" otherwise.
            adapter?.apply {
                findViewById<Button>(R.id.btnVaultSelection).text =
                    if (selectionState) "Cancel selection" else "Move back"
            }

            // Both calls get the negation of the state read before the flip. For example, with
            // selectionState false the buttons group is shown and the adapter is set to true.
            findViewById<Button>(R.id.btnVaultSelection).setOnClickListener {
                updateSelectionViews(!adapter.selectionState)
                adapter?.apply {
                    updateSelectionState(!adapter.selectionState)
                }
                dismiss()
            }
            findViewById<Button>(R.id.btnCancel).setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Switching selection on or off always empties the batch and hides the action, so nothing
     * selected earlier can be moved by mistake.
     */
    private fun updateSelectionViews(isSelectionOn: Boolean) {
        selectedFilesList.clear()
        view?.findViewById<TextView>(R.id.tvToolbarActionEnd)?.visibility = View.GONE
        if (isSelectionOn) {
            requireView().findViewById<View>(R.id.groupSelectionBtn).visible()
        } else {
            requireView().findViewById<View>(R.id.groupSelectionBtn).gone()
        }
    }

    override fun onDestroyView() {
        // Unregistered before super so no broadcast reaches loadData after the view is torn down.
        mLocalBroadcastManager.unregisterReceiver(
            mLocalBroadcastReceiver
        )
        super.onDestroyView()
    }
}
