/*
 * Shows the vault screen: a list with one row for each non-empty collection of hidden images,
 * videos, APKs, documents, notes and audio, plus a button that opens a bottom sheet for adding new
 * items. initData asks VaultUtils for each collection and hands the non-empty ones to
 * vaultAdapter. Swipe-to-refresh and any local broadcast with the galleryUpdate action both call
 * initData again. Tapping a row (through the adapter callback) or a sheet entry adds a fragment
 * over flFragContainer on the back stack. initAction registers the receiver, and onDestroy
 * unregisters it.
 */
package com.calvetec.applocker.vault

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.calvetec.applocker.R
import com.calvetec.applocker.base.BaseActivity
import com.calvetec.applocker.model.VaultItem
import com.calvetec.applocker.utils.VaultUtils
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.visible
import com.calvetec.utils.fileexplorerutil.easypermissions.EasyPermissions
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Implements VaultAdapterCallbacks so the adapter can report row taps back through
 * onVaultItemClick.
 */
class FinalVaultActivity : BaseActivity(), View.OnClickListener,
    VaultAdapter.VaultAdapterCallbacks {

    /**
     * The view fields below look up their views on first access, so they must not be read before
     * the content view from getLayoutId is in place.
     */
    private val swipeRefreshLayout by lazy {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    }
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerView)
    }
    private val fabAdd by lazy {
        findViewById<FloatingActionButton>(R.id.fabAdd)
    }
    private val toolbarVault by lazy {
        findViewById<Toolbar>(R.id.toolbarVault)
    }
    override fun getLayoutId(): Int = R.layout.activity_final_vault

    /**
     * Wires the toolbar and list. vaultAdapter is attached here and filled later by initData.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // The toolbar's navigation icon closes the whole activity, not just a fragment on top of
        // it.
        toolbarVault.setNavigationOnClickListener {
            finish()
        }
        setSupportActionBar(toolbarVault)
        // The non-null assertion holds because setSupportActionBar was called on the line above.
        supportActionBar!!.title = getString(R.string.activity_title_vault)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = vaultAdapter
        // The same accent colour is passed four times, so the refresh spinner never changes colour
        // while it cycles.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent)

    }

    /**
     * Rebuilds the list from scratch. Clearing first keeps rows from doubling on every refresh or
     * broadcast.
     */
    override fun initData() {
        vaultAdapter.clearListData()
        // The order of the adds below sets the row order: images, videos, APKs, documents, notes,
        // audio.
        val list: ArrayList<VaultItem> = ArrayList()
        list.add(VaultUtils.loadImages())
        list.add(VaultUtils.loadVideos())
        list.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_APK))
        list.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_DOCUMENT))
        list.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_NOTE))
        list.add(VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_AUDIO))
        var isData = false
        for (vaultItem in list) {
            // A collection gets a row if any one of its four lists has an entry. For example, an
            // audio item with three audio files and empty image, video and file lists is still
            // shown.
            if (vaultItem.imagesList.isNotEmpty() || vaultItem.videosList.isNotEmpty() || vaultItem.audioList.isNotEmpty() || vaultItem.fileList.isNotEmpty()) {
                vaultAdapter.addItem(vaultItem)
                isData = true
            }
        }
        // isData stays false only when all six collections are empty. In that case the empty-state
        // group is shown in place of the list.
        if (!isData) {
            findViewById<Group>(R.id.groupNoData).visible()
        } else {
            findViewById<Group>(R.id.groupNoData).gone()
        }
    }

    /**
     * Sets up user and broadcast triggers, each of which calls initData.
     */
    override fun initAction() {
        swipeRefreshLayout.setOnRefreshListener {
            // initData returns only after the VaultItem results are built and added, so the
            // spinner can be stopped right after it.
            initData()
            swipeRefreshLayout.isRefreshing = false
        }
        fabAdd.setOnClickListener {
            showDialog()
        }
        // Only the galleryUpdate action reaches mLocalBroadcastReceiver. The registration is local
        // to this app's process through LocalBroadcastManager.
        val myFilter = IntentFilter()
        myFilter.addAction(LOCAL_INTENT_GALLERY_UPDATE)
        mLocalBroadcastManager.registerReceiver(mLocalBroadcastReceiver, myFilter)

    }

    /**
     * Builds a bottom sheet with one entry for each kind of item that can be added. Every entry
     * follows the same pattern: if storage read and write permissions are held, it closes the
     * sheet and stacks a picker fragment. If they are not held, it asks for them with request code
     * 1536 and leaves the sheet open.
     */
    private fun showDialog() {

        // WRAP_CONTENT sizes the sheet to the dialog_vault layout instead of filling the screen.
        // Tapping outside the sheet or pressing back cancels it.
        val dialog = MaterialDialog(this,BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(R.layout.dialog_vault)
            cornerRadius(res = R.dimen.bottom_sheet_corner_radius)
            cancelOnTouchOutside(true)
            cancelable(true)
        }

        // These lookups may return null. The safe calls below then skip that entry, so the entry
        // shows but does nothing when tapped.
        val llImages = dialog.view.findViewById<LinearLayout>(R.id.ll_photos)
        val llVideo = dialog.view.findViewById<LinearLayout>(R.id.ll_videos)
        val llAudio = dialog.view.findViewById<LinearLayout>(R.id.ll_audio)
        val llFile = dialog.view.findViewById<LinearLayout>(R.id.ll_file)
        val llApk = dialog.view.findViewById<LinearLayout>(R.id.ll_apk)
        val llNotes = dialog.view.findViewById<LinearLayout>(R.id.ll_notes)

        llAudio?.setOnClickListener {
            if (EasyPermissions.hasPermissions(dialog.context, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dialog.dismiss()
                // false here and true in onVaultItemClick separate opening this fragment from the
                // add sheet from opening it from an existing vault row.
                val vaultAudioListFragment = VaultAudioListFragment.newInstance(false)
                // add rather than replace keeps the vault list underneath. addToBackStack lets
                // back pop the fragment and return to the list.
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultAudioListFragment, VaultAudioListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.hippo_rationale_storage), 1536,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

        }
        llVideo?.setOnClickListener {
            if (EasyPermissions.hasPermissions(dialog.context, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dialog.dismiss()
                // Videos and images share DirectoriesListFragment; only the type constant passed
                // in differs.
                val directoriesListFragment = DirectoriesListFragment.newInstance(DirectoriesListFragment.BUNDLE_EXTRAS_TYPE_VIDEO)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, directoriesListFragment, DirectoriesListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.hippo_rationale_storage), 1536,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

        }
        llImages?.setOnClickListener {
            if (EasyPermissions.hasPermissions(dialog.context, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dialog.dismiss()
                val directoriesListFragment = DirectoriesListFragment.newInstance(DirectoriesListFragment.BUNDLE_EXTRAS_TYPE_IMAGE)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, directoriesListFragment, DirectoriesListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.hippo_rationale_storage), 1536,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

        }
        llFile?.setOnClickListener {
            if (EasyPermissions.hasPermissions(dialog.context, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dialog.dismiss()
                // The literal first argument picks which file category the fragment works on. The
                // same argument is a VaultUtils constant in onVaultItemClick.
                val vaultFilesListFragment = VaultFilesListFragment.newInstance(5, false)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultFilesListFragment, VaultFilesListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.hippo_rationale_storage), 1536,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        llApk?.setOnClickListener {
            if (EasyPermissions.hasPermissions(dialog.context, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dialog.dismiss()
                val vaultFilesListFragment = VaultFilesListFragment.newInstance(3, false)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultFilesListFragment, VaultFilesListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.hippo_rationale_storage), 1536,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        llNotes?.setOnClickListener {
            if (EasyPermissions.hasPermissions(dialog.context, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dialog.dismiss()
                val vaultFilesListFragment = VaultFilesListFragment.newInstance(6, false)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultFilesListFragment, VaultFilesListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.hippo_rationale_storage), 1536,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
        }
    }

    /**
     * Opens the fragment that matches the tapped row's collectionType.
     */
    override fun onVaultItemClick(vaultItem: VaultItem) {
        val directory: Directory<ImageFile> = Directory()
        directory.files = vaultItem.imagesList
        directory.inVault = true
        when (vaultItem.collectionType) {
            VaultUtils.VAULT_ITEM_IMAGE -> {
                // Image rows get their images wrapped in a Directory flagged inVault, which is
                // then handed to the grid fragment.
                val directory1: Directory<ImageFile> = Directory()
                directory1.files = vaultItem.imagesList
                directory1.inVault = true
                val vaultImagesGridFragment = VaultImagesGridFragment.newInstance(directory1)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultImagesGridFragment, VaultImagesGridFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            }
            VaultUtils.VAULT_ITEM_VIDEO -> {
                // Same as the image branch, but with a typed VideoFile directory built from
                // videosList.
                val directory1: Directory<VideoFile> = Directory()
                directory1.files = vaultItem.videosList
                directory1.inVault = true
                val vaultVideosGridFragment = VaultVideosGridFragment.newInstance(directory1)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultVideosGridFragment, VaultVideosGridFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            }
            VaultUtils.VAULT_ITEM_APK -> {
                // File-based categories pass their collectionType straight through, with true
                // marking that the fragment was opened from an existing vault row.
                val vaultFilesListFragment = VaultFilesListFragment.newInstance(VaultUtils.VAULT_ITEM_APK, true)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultFilesListFragment, VaultFilesListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            }
            VaultUtils.VAULT_ITEM_AUDIO -> {
                val vaultAudioListFragment = VaultAudioListFragment.newInstance(true)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultAudioListFragment, VaultAudioListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            }
            VaultUtils.VAULT_ITEM_DOCUMENT -> {
                val vaultFilesListFragment = VaultFilesListFragment.newInstance(VaultUtils.VAULT_ITEM_DOCUMENT, true)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultFilesListFragment, VaultFilesListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            }
            VaultUtils.VAULT_ITEM_NOTE -> {
                val vaultFilesListFragment = VaultFilesListFragment.newInstance(VaultUtils.VAULT_ITEM_NOTE, true)
                supportFragmentManager.beginTransaction()
                    .add(R.id.flFragContainer, vaultFilesListFragment, VaultFilesListFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
            }
            else -> { }
        }
    }

    /**
     * Handles the result for request code 1536, the code every bottom-sheet entry uses when it
     * asks for storage access.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty grantResults array, as happens when the request is interrupted, is skipped
            // before index 0 is read.
            1536 -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    /**
     * Unregisters the receiver that initAction registered, so the broadcast manager stops holding
     * a reference to this activity.
     */
    override fun onDestroy() {
        mLocalBroadcastManager.unregisterReceiver(mLocalBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Created on first use. It receives this activity, which implements VaultAdapterCallbacks.
     */
    private val vaultAdapter: VaultAdapter by lazy {
        VaultAdapter(this)
    }



    /**
     * Reloads the list for any matching broadcast. Null context or intent is ignored, and the
     * intent's extras are never read.
     */
    private val mLocalBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if(context!=null && intent!=null) {
                initData()
            }
        }
    }

    /**
     * Resolved lazily from this activity and used both to register and to unregister the receiver.
     */
    private val mLocalBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(this)
    }



    companion object{
        /**
         * The action a local broadcast must carry to make this screen reload its list.
         */
        const val LOCAL_INTENT_GALLERY_UPDATE = "galleryUpdate"

    }
}
