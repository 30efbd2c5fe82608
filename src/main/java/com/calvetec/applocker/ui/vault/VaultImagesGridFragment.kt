/*
 * Shows the images of one folder in a three-column grid, where the folder is either a gallery
 * folder or the vault, and moves the images the user selects to the other side. The folder comes
 * from newInstance or is rebuilt from the arguments, and its files go to the adapter. The
 * adapter's select callbacks fill selectedImageList, which controls whether the toolbar action is
 * shown. That action moves each selected file, posts to VaultViewModel and drops the moved items
 * from the grid. A "galleryUpdate" local broadcast reloads the folder; the receiver is registered
 * in onViewCreated and unregistered in onDestroyView.
 */
package com.calvetec.applocker.ui.vault

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.GridLayoutManager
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
import com.calvetec.utils.fileexplorerutil.activity.ImagePagerActivity
import com.calvetec.utils.fileexplorerutil.easypermissions.EasyPermissions
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import kotlinx.android.synthetic.main.fragment_vault_image_grid.*
import org.apache.commons.io.FileUtils
import java.io.File

/**
 * Acts as the grid adapter's click callback: onOpenImage for previews and onSelectImage for
 * selection changes.
 */
class VaultImagesGridFragment : Fragment(), VaultImageGridAdapter.VaultImageClickCallback {
    companion object {
        const val TAG = "VaultImagesGridFragment"
        /**
         * Only this path keeps the caller's Directory object, with its files already loaded; the
         * arguments hold just the path and the vault flag.
         */
        fun newInstance(directory: Directory<ImageFile>): VaultImagesGridFragment {
            val fragment = VaultImagesGridFragment()
            // The arguments keep the folder's path and place, so an instance the system recreates
            // finds the folder again and reloads its files.
            fragment.directory = directory
            fragment.arguments = Bundle().apply {
                putString("path", directory.path)
                putBoolean("inVault", directory.isInVault)
            }
            return fragment
        }
    }

    /**
     * Null until newInstance sets it or onViewCreated rebuilds it; the receiver replaces its files
     * list on each reload.
     */
    private var directory: Directory<ImageFile>? = null
    private val layoutManager by lazy { GridLayoutManager(requireActivity(), 3) }
    private val adapter by lazy { VaultImageGridAdapter(this) }
    /**
     * Mirrors the images ticked in the adapter; the toolbar move action is shown only while this
     * list has entries.
     */
    private val selectedImageList = ArrayList<ImageFile>()
    private val mLocalBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    // Reloads the shown directory's files when the gallery or vault content changes
    private val mLocalBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Intents with a null context or intent are ignored. Vault folders reload straight from
        // VaultUtils, while gallery folders are looked up in the list that
        // FileFilter.getImageFolders passes to its callback.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null) {
                if (directory != null) {
                    if (directory!!.isInVault) {
                        directory!!.files = VaultUtils.loadImages().imagesList
                        loadData()
                    } else {
                        FileFilter.getImageFolders(requireActivity()) {
                            for (directoryItem in it) {
                                // Folders are matched by path string; if no listed folder has the
                                // same path, the files and the grid stay as they were.
                                if (directory!!.path == directoryItem.path) {
                                    directory!!.files = directoryItem.files
                                    loadData()
                                }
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
    ): View {
        return inflater.inflate(R.layout.fragment_vault_image_grid, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // A recreated instance rebuilds its folder from the arguments and loads the files as a
        // gallery update does.
        if (directory == null) arguments?.let {
            // This rebuilt Directory starts with no files; the onReceive call below fills them in,
            // the same way a real broadcast would.
            directory = Directory<ImageFile>().apply { path = it.getString("path"); isInVault = it.getBoolean("inVault") }
            mLocalBroadcastReceiver.onReceive(requireContext(), Intent("galleryUpdate"))
        }
        val imagesDirectory = directory
        if (imagesDirectory != null) {
            // The second argument is true only for gallery folders, the same case in which the
            // select and deselect buttons are shown right away below.
            adapter.updateImageList(imagesDirectory.files, !imagesDirectory.isInVault)
            tvToolbarActionEnd?.text =
                if (imagesDirectory.isInVault) "Move to gallery" else "Move to vault"
            // A vault folder gets the more icon, which opens the bottom sheet for selection mode;
            // a gallery folder can be selected at once.
            if (imagesDirectory.isInVault) {
                ivToolbarActionEnd.visible()
                tvToolbarTitle.text = "Images"
                ivToolbarActionEnd.setImageResource(R.drawable.ic_toolbar_more)
            } else {
                groupSelectionBtn.visible()
                tvToolbarTitle.text = "Select Images"
                ToastUtil.showToast("Long press for preview")
            }
        }
        setListeners()
        // Reloads on a "galleryUpdate" local broadcast; moves themselves post to VaultViewModel.
        val localBroadcastReceiverIntentFilter = IntentFilter().apply {
            addAction("galleryUpdate")
        }
        mLocalBroadcastManager.registerReceiver(
            mLocalBroadcastReceiver,
            localBroadcastReceiverIntentFilter
        )
    }

    /**
     * Pushes the current files to the grid again. The null checks let a reload that arrives while
     * the synthetic views are absent skip the view updates.
     */
    private fun loadData() {
        directory?.also {
            if (recyclerView != null) {
                adapter.updateImageList(it.files, !it.isInVault)
            }
            tvToolbarActionEnd?.text =
                if (it.isInVault) "Move to gallery" else "Move to vault"
        }
    }

    /**
     * Only the position is passed to ImagePagerActivity; no list of files goes with it.
     */
    override fun onOpenImage(position: Int) {
        val intent = Intent(requireContext(), ImagePagerActivity::class.java)
        intent.putExtra("pos", position)
        startActivity(intent)
    }

    /**
     * Removing an image takes out one equal entry. The toolbar action is hidden again once the
     * last image is unticked.
     */
    override fun onSelectImage(imageFile: ImageFile, isSelected: Boolean) {
        if (isSelected)
            selectedImageList.add(imageFile)
        else
            selectedImageList.remove(imageFile)
        if (selectedImageList.isEmpty())
            tvToolbarActionEnd.visibility = View.GONE
        else
            tvToolbarActionEnd.visibility = View.VISIBLE
    }

    /**
     * Turning selection on or off always starts with an empty selection and a hidden move action.
     */
    private fun updateSelectionViews(isSelectionOn: Boolean) {
        selectedImageList.clear()
        tvToolbarActionEnd?.visibility = View.GONE
        if (isSelectionOn)
            groupSelectionBtn.visible()
        else
            groupSelectionBtn.gone()
    }

    /**
     * The button text depends on the adapter's state: "Cancel selection" while it is selecting,
     * otherwise "Move back to gallery", which turns selection on.
     */
    private fun showBottomSheet() {
        MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            customView(R.layout.bottom_sheet_vault_options, noVerticalPadding = true)
            cornerRadius(res = R.dimen.bottom_sheet_corner_radius)
            adapter?.let {
                findViewById<Button>(R.id.btnVaultSelection).text =
                    if (it.getSelectionState())
                        "Cancel selection"
                    else
                        "Move back to gallery"
            }
            findViewById<Button>(R.id.btnVaultSelection).setOnClickListener {
                // The new state is read before the adapter flips. For example, from false,
                // updateSelectionViews(true) shows the selection buttons, the adapter is set to
                // true, and the next sheet reads "Cancel selection".
                updateSelectionViews(!adapter.getSelectionState())
                adapter?.updateSelectionState(!adapter.getSelectionState())
                dismiss()
            }
            findViewById<Button>(R.id.btnCancel).setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setListeners() {
        (tvToolbarActionEnd as TextView).setOnClickListener {
            // Without both storage permissions, a click only asks for them with request code 1536.
            // With them, a click on an empty selection does nothing.
            if (EasyPermissions.hasPermissions(
                    requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                if (selectedImageList.isNotEmpty()) {
                    val movedImages = ArrayList<ImageFile>()
                    // Vault images go to LIBRARY_PATH_PICTURES and gallery images go to the vault
                    // directory under BASE_STORAGE_PATH. mkdirs creates any missing parents, and
                    // its result is not checked.
                    if (directory!!.isInVault) {
                        val appLockerPhotosPath: File =
                            File(Constants.LIBRARY_PATH_PICTURES)
                        appLockerPhotosPath.mkdirs()
                        for (file in selectedImageList) {
                            try {
                                val oldFile: File = File(file.path)
                                // Apache Commons IO moveFile throws if a file of that name already
                                // exists at the target, so a name clash ends in the catch. That
                                // image is not moved and stays in the grid.
                                FileUtils.moveFile(
                                    oldFile,
                                    File(appLockerPhotosPath, oldFile.name)
                                )
                                // One post per successful move to the activity's VaultViewModel, which
                                // the vault list observes.
                                ViewModelProvider(requireActivity())[VaultViewModel::class.java].postValue()
                                movedImages.add(file)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // One toast is shown for each failed file, so three failures show
                                // three toasts.
                                ToastUtil.showToast("Some error occurred")
                            }
                        }
                    } else {
                        val vaultImagesPath: File = File(
                            Constants.BASE_STORAGE_PATH,
                            Constants.VAULT_IMAGE_STORAGE_DIRECTORY
                        )
                        vaultImagesPath.mkdirs()
                        for (file in selectedImageList) {
                            try {
                                val oldFile: File = File(file.path)
                                FileUtils.moveFile(
                                    oldFile,
                                    File(vaultImagesPath, oldFile.name)
                                )
                                ViewModelProvider(requireActivity())[VaultViewModel::class.java].postValue()
                                movedImages.add(file)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.showToast("Some error occurred")
                            }
                        }
                    }
                    // This runs once after the loop and removes only the images that were moved.
                    adapter.removeSelectedItems(movedImages)
                    // The whole selection is cleared, failed images included, so those must be
                    // selected again before another attempt.
                    selectedImageList.clear()
                    tvToolbarActionEnd.gone()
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
        (ivToolbarActionEnd as ImageView).setOnClickListener {
            showBottomSheet()
        }
        // Clears the selected flag on every file, redraws the grid, then empties the selection and
        // hides the move action.
        tvDeselect.setOnClickListener {
            if (directory != null) {
                val list = directory!!.files
                for (file in list) {
                    file.isSelected = false
                }
                adapter.updateImageList(list, true)
            }
            selectedImageList.clear()
            tvToolbarActionEnd.gone()
        }
        // Marks every file as selected and makes the selection list a copy of the full list.
        // Clearing it first avoids duplicate entries.
        tvSelect.setOnClickListener {
            if (directory != null) {
                val list = directory!!.files
                for (file in list) {
                    file.isSelected = true
                }
                adapter.updateImageList(list, true)
                selectedImageList.clear()
                selectedImageList.addAll(list)
            }
            tvToolbarActionEnd.visible()
        }
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so each view has exactly
     * one registration.
     */
    override fun onDestroyView() {
        mLocalBroadcastManager.unregisterReceiver(mLocalBroadcastReceiver)
        super.onDestroyView()
    }
}
