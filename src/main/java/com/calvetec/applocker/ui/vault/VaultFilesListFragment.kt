/*
 * Lists the files of one category, either stored in the vault or found on device storage, and lets
 * the user pick rows and move the picked files into or out of the vault folders. The arguments set
 * by newInstance fix the category and the direction, and the lazy fields read them. onViewCreated
 * sets up the toolbar and the list, loads the data and wires the listeners, which also registers
 * the reload receiver that onDestroyView removes. allFilesList mirrors the loaded rows and
 * selectedFilesList holds the picks; the toolbar action moves the picks and prunes both lists.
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
import com.calvetec.utils.fileexplorerutil.easypermissions.EasyPermissions
import com.calvetec.utils.fileexplorerutil.entity.NormalFile
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import com.calvetec.utils.fileexplorerutil.utils.FileOpen
import org.apache.commons.io.FileUtils
import java.io.File

class VaultFilesListFragment : Fragment(), VaultFilesListAdapter.VaultFilesClickCallback {

    /**
     * Built on first use with this fragment as its click callback. It reads fileType and
     * isInVault, which read the arguments, so it must not be touched before newInstance's bundle
     * is set, or requireArguments throws.
     */
    private val adapter: VaultFilesListAdapter by lazy {
        VaultFilesListAdapter(this, fileType, isInVault)
    }

    /**
     * Falls back to VAULT_ITEM_APK when the bundle lacks the key.
     */
    private val fileType: Int by lazy {
        requireArguments().getInt(BUNDLE_EXTRAS_FILE_TYPE, VaultUtils.VAULT_ITEM_APK)
    }

    private val isInVault: Boolean by lazy {
        requireArguments().getBoolean(BUNDLE_EXTRAS_IS_IN_VAULT, false)
    }

    companion object {
        private const val BUNDLE_EXTRAS_FILE_TYPE = "fileType"
        private const val BUNDLE_EXTRAS_IS_IN_VAULT = "isInVault"

        /**
         * This is the path that fills the arguments the lazy fields need; for example,
         * newInstance(VaultUtils.VAULT_ITEM_NOTE, true) gives a fragment that lists vault notes
         * and offers Move Back.
         */
        fun newInstance(fileType: Int, isInVault: Boolean): VaultFilesListFragment {
            val fragment = VaultFilesListFragment()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_EXTRAS_FILE_TYPE, fileType)
            bundle.putBoolean(BUNDLE_EXTRAS_IS_IN_VAULT, isInVault)
            fragment.arguments = bundle
            return fragment
        }

        const val TAG = "VaultFilesListFragment"
    }

    /**
     * Holds the files the user has picked. It is fed by onSelectFile and the select/deselect
     * buttons, and emptied after each move and whenever selection mode is toggled.
     */
    private val selectedFilesList = arrayListOf<NormalFile>()
    /**
     * Keeps the loaded rows so that select-all and deselect-all can set every row's flag, and so
     * that moved rows can be dropped without a reload.
     */
    private val allFilesList = arrayListOf<NormalFile>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vault_files_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvToolbarTitle).apply {
            // Any category other than note or APK, audio included, gets the "Document" title.
            text = when (fileType) {
                VaultUtils.VAULT_ITEM_NOTE -> "Notes"
                VaultUtils.VAULT_ITEM_APK -> "APKs"
                else -> "Document"
            }
        }
        requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).apply {
            text = if (isInVault) "Move Back" else "Move to vault"
        }
        // Vault mode shows the more icon that opens the bottom sheet; outside the vault, the
        // select/deselect group is shown straight away instead.
        if (isInVault) {
            requireView().findViewById<View>(R.id.ivToolbarActionEnd).visible()
            requireView().findViewById<ImageView>(R.id.ivToolbarActionEnd)
                .setImageResource(R.drawable.ic_toolbar_more)
        } else {
            requireView().findViewById<View>(R.id.groupSelectionBtn).visible()
            ToastUtil.showToast("Long press for preview")
        }
        // The adapter is attached before loadData, so the first updateList reaches a list that is
        // already bound to the view.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@VaultFilesListFragment.adapter
        }
        loadData()
        // setListener also registers the broadcast receiver, so it runs once per created view and
        // is matched by the unregister in onDestroyView.
        setListener()
    }

    /**
     * Reloads the list on a "galleryUpdate" local broadcast. Its own moves post to VaultViewModel
     * instead, and the list drops the moved rows itself.
     */
    private val mLocalBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null)
                return
            loadData()
        }
    }

    private val mLocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    /**
     * Vault mode reads the category's stored files through VaultUtils. Otherwise it asks
     * FileFilter to scan for the category's extensions and fills the list in the callback,
     * flattening every directory's files into one list.
     */
    private fun loadData() {
        if (isInVault) {
            allFilesList.clear()
            allFilesList.addAll(VaultUtils.loadFiles(fileType).fileList)
            adapter.updateList(allFilesList, false)
        } else {
            // For example, VAULT_ITEM_APK scans only for "apk", while any category other than APK
            // or note uses the document extension list.
            val fileTypeList: Array<String> = when (fileType) {
                VaultUtils.VAULT_ITEM_APK -> arrayOf("apk")
                VaultUtils.VAULT_ITEM_NOTE -> arrayOf("txt")
                else -> arrayOf("xlsx", "xls", "doc", "docX", "ppt", ".pptx", "pdf", "ODT", "CSV", "SQL", "PSD")
            }
            FileFilter.getFiles(
                activity,
                { directories ->
                    val list = arrayListOf<NormalFile>()
                    directories.forEach {
                        list.addAll(it.files)
                    }
                    // The adapter gets the separate list, but both lists hold the same NormalFile
                    // objects, so a flag set through allFilesList shows on the adapter's rows.
                    allFilesList.clear()
                    allFilesList.addAll(list)
                    adapter.updateList(list, true)
                },
                fileTypeList
            )
        }
    }

    /**
     * Opens the file in place from its path; nothing is moved.
     */
    override fun onOpenFile(normalFile: NormalFile) {
        FileOpen.openFile(requireContext(), File(normalFile.getPath()))
    }

    /**
     * Called by the adapter for each row toggle. When the last pick is removed, the adapter leaves
     * selection mode and the move action hides; for example, picking two files and then unpicking
     * both hides it on the second unpick.
     */
    override fun onSelectFile(normalFile: NormalFile, isSelected: Boolean) {
        if (isSelected) {
            selectedFilesList.add(normalFile)
        } else {
            selectedFilesList.remove(normalFile)
        }
        if (selectedFilesList.isEmpty()) {
            adapter.updateSelectionState(false)
            requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).visibility = View.VISIBLE
        }
    }

    private fun setListener() {
        requireView().findViewById<TextView>(R.id.tvToolbarActionEnd).setOnClickListener {
            // Both storage permissions are checked on every tap. Without them, the tap only
            // requests them and moves nothing.
            if (EasyPermissions.hasPermissions(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // With an empty selection the tap does nothing.
                if (selectedFilesList.isNotEmpty()) {
                    // Only files whose move succeeded are added here, so a file that failed stays
                    // in the list.
                    val movedFiles = arrayListOf<NormalFile>()
                    if (isInVault) {
                        // Move the selected files back out of the vault into the library folders
                        val vaultDir = run {
                            // Same category mapping as the vault branch below, with notes as the
                            // fallback.
                            when (fileType) {
                                VaultUtils.VAULT_ITEM_APK -> {
                                    File(Constants.LIBRARY_PATH_APKs)
                                }
                                VaultUtils.VAULT_ITEM_AUDIO -> {
                                    File(Constants.LIBRARY_PATH_MUSIC)
                                }
                                VaultUtils.VAULT_ITEM_DOCUMENT -> {
                                    File(Constants.LIBRARY_PATH_DOCUMENTS)
                                }
                                else -> {
                                    File(Constants.LIBRARY_PATH_NOTES)
                                }
                            }
                        }
                        vaultDir.mkdirs()
                        selectedFilesList.forEach {
                            try {
                                val fileToMove = File(it.getPath())
                                // The file keeps its name under the target folder, so /x/a.apk
                                // becomes vaultDir/a.apk. Commons IO throws if the destination
                                // already exists, and that lands in the catch like any other
                                // failure.
                                FileUtils.moveFile(
                                    fileToMove,
                                    File(vaultDir, fileToMove.name)
                                )
                                movedFiles.add(it)
                                // One post per moved file to the activity's VaultViewModel; the vault list
                                // reloads on it.
                                ViewModelProvider(requireActivity())[VaultViewModel::class.java].postValue()

                            } catch (e: Exception) {
                                // A failure only logs and toasts, once per failed file, and the
                                // loop goes on with the next file.
                                e.printStackTrace()
                                ToastUtil.showToast("Some error occurred")
                            }
                        }
                    } else {
                        // Move the selected files into the vault storage
                        val vaultDir = File(
                            Constants.BASE_STORAGE_PATH, when (fileType) {
                                VaultUtils.VAULT_ITEM_APK -> {
                                    Constants.VAULT_APK_STORAGE_DIRECTORY
                                }
                                VaultUtils.VAULT_ITEM_AUDIO -> {
                                    Constants.VAULT_AUDIOS_STORAGE_DIRECTORY
                                }
                                VaultUtils.VAULT_ITEM_DOCUMENT -> {
                                    Constants.VAULT_DOCUMENTS_STORAGE_DIRECTORY
                                }
                                else -> {
                                    Constants.VAULT_NOTES_STORAGE_DIRECTORY
                                }
                            }
                        )
                        vaultDir.mkdirs()
                        selectedFilesList.forEach {
                            try {
                                val fileToMove = File(it.getPath())
                                FileUtils.moveFile(
                                    fileToMove,
                                    File(vaultDir, fileToMove.name)
                                )
                                movedFiles.add(it)
                                // As in the other branch, VaultViewModel is posted once per moved
                                // file.
                                ViewModelProvider(requireActivity())[VaultViewModel::class.java].postValue()

                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.showToast("Some error occurred")
                            }
                        }
                    }

                    // Only successful moves leave the adapter and allFilesList, but the whole
                    // selection is cleared either way, so files that failed to move stay listed
                    // while no longer counted as picked.
                    adapter.removeSelectedItems(movedFiles)
                    allFilesList.removeAll(movedFiles)
                    selectedFilesList.clear()
                    requireView().findViewById<View>(R.id.tvToolbarActionEnd).gone()
                }
            } else {
                EasyPermissions.requestPermissions(
                    requireActivity(),
                    getString(R.string.hippo_rationale_storage),
                    1536,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        requireView().findViewById<ImageView>(R.id.ivToolbarActionEnd).setOnClickListener {
            showBottomSheet()
        }
        // Clears every loaded row's flag and refreshes the adapter so the rows match, then empties
        // the picks and hides the move action.
        requireView().findViewById<TextView>(R.id.tvDeselect).setOnClickListener {
            allFilesList.forEach {
                it.isSelected = false
            }
            adapter.updateList(allFilesList, true)
            selectedFilesList.clear()
            requireView().findViewById<View>(R.id.tvToolbarActionEnd).gone()
        }
        // Marks every loaded row and copies all of allFilesList into the picks. The list is
        // cleared first, so a repeated tap adds no duplicates.
        requireView().findViewById<TextView>(R.id.tvSelect).setOnClickListener {
            allFilesList.forEach {
                it.isSelected = true
            }
            adapter.updateList(allFilesList, true)
            selectedFilesList.clear()
            selectedFilesList.addAll(allFilesList)
            requireView().findViewById<View>(R.id.tvToolbarActionEnd).visible()
        }

        val filter = IntentFilter().apply {
            addAction("galleryUpdate")
        }
        mLocalBroadcastManager.registerReceiver(mLocalBroadcastReceiver, filter)
    }

    /**
     * Used in vault mode to toggle selection. The button label reflects the adapter's current
     * selection state when the sheet opens.
     */
    private fun showBottomSheet() {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(
                R.layout.bottom_sheet_vault_options,
                noVerticalPadding = true
            )
            cornerRadius(res = R.dimen.bottom_sheet_corner_radius)
            adapter?.let {
                findViewById<Button>(R.id.btnVaultSelection).text =
                    if (it.getSelectionState()) "Cancel selection" else "Move back"
            }
            findViewById<Button>(R.id.btnVaultSelection).apply {
                setOnClickListener {
                    // The new state is computed from the adapter before it flips, so the selection
                    // group and the adapter end up agreeing; for example, with selection off, the
                    // group is shown and the adapter is switched on.
                    updateSelectionViews(!adapter.getSelectionState())
                    adapter?.let {
                        it.updateSelectionState(!it.getSelectionState())
                    }
                    dismiss()
                }
            }
            findViewById<Button>(R.id.btnCancel).apply {
                setOnClickListener {
                    dismiss()
                }
            }
        }
        dialog.show()
    }

    /**
     * Drops every pick and hides the move action whichever way the toggle goes, then shows or
     * hides the select/deselect group.
     */
    private fun updateSelectionViews(isSelectionOn: Boolean) {
        selectedFilesList.clear()
        requireView().findViewById<TextView>(R.id.tvToolbarActionEnd)?.visibility = View.GONE
        if (isSelectionOn) {
            requireView().findViewById<View>(R.id.groupSelectionBtn)?.visible()
        } else {
            requireView().findViewById<View>(R.id.groupSelectionBtn)?.gone()
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in setListener, so each new view registers the receiver once
        // and no reload runs for a destroyed view.
        mLocalBroadcastManager.unregisterReceiver(mLocalBroadcastReceiver)
        super.onDestroyView()
    }
}
