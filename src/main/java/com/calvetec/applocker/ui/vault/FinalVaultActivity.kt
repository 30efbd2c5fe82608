/*
 * Lists the vault's stored items grouped by category, lets the user add new items through a
 * bottom-sheet picker, and opens a category's contents as a fragment stacked above the list.
 * initData asks VaultUtils for each category, keeps the non-empty ones, sums their sizes into the
 * shared companion count and fills the adapter. handlePremiumView compares that count with
 * fileMaxLimit to pick which note non-pro users see, and the add button uses the same comparison
 * to choose between the picker and the limit dialog. Reloads come from a swipe, from the view
 * model's broadcastObserver and from onVaultItemClick's counterpart flows, while back navigation
 * only redraws the banner.
 */
package com.calvetec.applocker.ui.vault

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.calvetec.applocker.MyApp
import com.calvetec.applocker.R
import com.calvetec.applocker.base.BindingActivity
import com.calvetec.applocker.databinding.ActivityFinalVaultBinding
import com.calvetec.applocker.model.VaultItem
import com.calvetec.applocker.utils.AdUtilsKotlin
import com.calvetec.applocker.utils.EventProperty
import com.calvetec.applocker.utils.FirebaseEventsUtil
import com.calvetec.applocker.utils.VaultUtils
import com.calvetec.applocker.utils.gone
import com.calvetec.applocker.utils.iap.PrefsUtil
import com.calvetec.applocker.utils.openDialog
import com.calvetec.applocker.utils.visible
import com.calvetec.iap_sdk.sdk.PurchaseSdk
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch

class FinalVaultActivity : BindingActivity<ActivityFinalVaultBinding>(), View.OnClickListener,
    VaultAdapter.VaultAdapterCallbacks, BindingActivity.SubscriptionListener {

    /**
     * These live in the companion, so their values are shared by every instance and outlive a
     * single activity; initData resets count before each recount.
     */
    companion object {
        const val LOCAL_INTENT_GALLERY_UPDATE = "galleryUpdate"
        /**
         * Total number of stored entries across all categories, written only by initData and read
         * by the add button and handlePremiumView.
         */
        var count = 0
        /**
         * Cap for non-pro users: once count is equal to or above it, the add button opens the
         * limit dialog, and its value is also written into the note text.
         */
        var fileMaxLimit = 5
        val fileWarningLimit = 8
    }


    override fun setupViewBinding(inflater: LayoutInflater): ActivityFinalVaultBinding {
        return ActivityFinalVaultBinding.inflate(inflater)
    }
    /**
     * Assigned in init; the event logging in this file goes through firebaseAnalytics instead,
     * which initAction assigns.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * These lookups are lazy, so findViewById runs only when init first touches each view.
     */
    private val swipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) }
    private val recyclerView by lazy { findViewById<RecyclerView>(app.locker.fingerprint.applock.lockapps.R.id.recyclerView) }
    private val fabAdd by lazy { findViewById<FloatingActionButton>(R.id.fabAdd) }
    private val toolbarVault by lazy { findViewById<Toolbar>(R.id.toolbarVault) }

    /**
     * The adapter is given this activity as its callbacks, which is how list taps reach
     * onVaultItemClick.
     */
    private val vaultAdapter: VaultAdapter by lazy {
        VaultAdapter(this)
    }

    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it survives configuration
     * changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[VaultViewModel::class.java]
    }

    /**
     * The adapter must be attached before initData fills it, and initData must run before
     * handlePremiumView so the banner reflects the fresh count.
     */
    override fun init() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        setSupportActionBar(toolbarVault)
        addPremiumSubscriptionListener(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.activity_title_vault)
        toolbarVault.setNavigationOnClickListener {
            onBackPressed()
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = vaultAdapter

        // The same accent color is repeated so the refresh spinner does not cycle colors.
        swipeRefreshLayout!!.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent)
        initData()
        initAction()
        Log.d("FinalVaultAct","handlePremiumView() init")

        handlePremiumView(getIsUserPro())
        ContextCompat.checkSelfPermission(
            this, if(Build.VERSION.SDK_INT >=33) READ_MEDIA_IMAGES else READ_EXTERNAL_STORAGE)
    }

    /**
     * Rebuilds the list from storage: each category is loaded, kept only if any of its four lists
     * is non-empty, and its sizes are added to count. Example: images 2, videos 0, notes 1 gives
     * two rows, count 3, the subtitle hidden and the no-data group hidden.
     */
    fun initData() {
        Log.d("FinalVaultAct","initData()")

            // This order is the order the categories appear in the list. The codes given to
            // loadFiles are the same codes switched on as collectionType in onVaultItemClick.
            val vaultList: MutableList<VaultItem> = arrayListOf(
                VaultUtils.loadImages(),
                VaultUtils.loadVideos(),
                VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_APK),
                VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_DOCUMENT),
                VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_NOTE),
                VaultUtils.loadFiles(VaultUtils.VAULT_ITEM_AUDIO),
            )

            // dataAvailable becomes true as soon as one category has any entry.
            var dataAvailable = false
            var finalVaultList = arrayListOf<VaultItem>()
            // Resetting count here keeps repeated refreshes from adding onto the previous total.
            count = 0
            // Clearing first makes each call replace the rows instead of appending to them.
            vaultAdapter.clearListData()
            vaultList.forEach {vaultItem->
                if(vaultItem.imagesList.isNotEmpty() ||vaultItem.videosList.isNotEmpty() ||
                    vaultItem.audioList.isNotEmpty() ||vaultItem.fileList.isNotEmpty()) {
                        finalVaultList.add(vaultItem)
                        count += vaultItem.imagesList.size+vaultItem.videosList.size+
                                vaultItem.audioList.size+vaultItem.fileList.size
                        dataAvailable = true
            }
        }
                // toList hands the adapter a read-only copy of the kept categories.
                if(finalVaultList.isNotEmpty()) {

                    vaultAdapter.addItem(finalVaultList.toList())

                }
                // binding is checked because the view updates below are skipped when it is null.
                if(binding != null){
                    // With 3 or more stored entries the subtitle is hidden.
                    if(count >= 3) {

                        binding!!.subtitle.visibility = View.GONE

                    }

                    // When every category is empty the list is cleared again and the empty-state
                    // group is shown instead.
                    if(!dataAvailable) {
                        vaultAdapter.clearListData()
                        binding!!.groupNoData.visible()
                    }else {
                        binding!!.groupNoData.gone()
                    }

                }

        Log.d("FinalVaultAct","handlePremiumView() init Data")
        handlePremiumView(getIsUserPro())
    }

    /**
     * Wires the refresh gesture, the add button and the view model's reload signal; called once
     * from init.
     */
    fun initAction() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // initData runs synchronously, so the spinner can be stopped right after it returns.
        swipeRefreshLayout!!.setOnRefreshListener {
            initData()
            swipeRefreshLayout.isRefreshing = false
        }

        // Pro users skip the limit check entirely and always get the picker.
        fabAdd.setOnClickListener {
            if(getIsUserPro()) {
                showDialog()

                return@setOnClickListener
            }


            // Non-pro example with fileMaxLimit 5: count 5 opens the limit dialog, count 4 opens
            // the picker.
            if (count >= fileMaxLimit) {
                openDialog(
                    VaultLimitDialogFragment.newInstance(false),
                    "VaultLimitDialogFragment"
                )
            } else
                showDialog()
        }
        // Any emission from broadcastObserver triggers a full reload; observing with this activity
        // ties delivery to its lifecycle.
        viewModel.broadcastObserver.observe(this) {
            initData()
        }
    }


    /**
     * Besides loading an interstitial ad on every call, this toggles the file-limit banner: hidden
     * for premium, otherwise shown with the note that matches count.
     */
    private fun handlePremiumView(isPremium: Boolean) {
        AdUtilsKotlin.loadInterstitialsAd(
            this, AdUtilsKotlin.COUNTER_INTER_AD, "ad_interstitial_home_screen"
        )
        // If binding is null the banner is left untouched.
        binding?.apply {
            if(isPremium) {

                flFileLimit.gone()

            }
            else{
                flFileLimit.visible()
                // Both note texts are rebuilt on every call so the limit value in them stays
                // current.
                setTextSpannable()
                // Example with fileMaxLimit 5: count 5 shows the limit-reached note, count 3 shows
                // the plain limit note.
                if (count >= fileMaxLimit) {

                    tvFileLimitReached.visible()
                    tvFileLimit.gone()

                } else {
                    tvFileLimitReached.gone()
                    tvFileLimit.visible()
                }
            }
        }

    }


    /**
     * Builds a bottom sheet with six category rows; each row asks for storage permission, and only
     * inside the granted callback dismisses the sheet and stacks the matching picker fragment.
     */
    private fun showDialog() {
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.dialog_vault)
        dialog.cornerRadius(res = R.dimen.bottom_sheet_corner_radius)
        dialog.cancelOnTouchOutside(true)
        dialog.cancelable(true)
        // findViewById can return null, and the safe calls below then skip wiring that row.
        val llPhotos = dialog.view.findViewById<LinearLayout>(R.id.ll_photos)
        val llVideos = dialog.view.findViewById<LinearLayout>(R.id.ll_videos)
        val llAudio = dialog.view.findViewById<LinearLayout>(R.id.ll_audio)
        val llFile = dialog.view.findViewById<LinearLayout>(R.id.ll_file)
        val llApk = dialog.view.findViewById<LinearLayout>(R.id.ll_apk)
        val llNotes = dialog.view.findViewById<LinearLayout>(R.id.ll_notes)

        // Each handler adds its fragment over flFragContainer and puts the transaction on the back
        // stack so onBackPressed can pop it; the trailing null is the value the lambda returns.
        llAudio?.setOnClickListener {
            askPermissionStorage({
                dialog.dismiss()

                // The adding flows pass false to these fragments, while onVaultItemClick passes
                // true when opening stored items.
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        VaultAudioListFragment.newInstance(false),
                        "VaultAudioListFragment"
                    )
                    .addToBackStack(null)
                    .commit(); null
            })

        }
        llVideos?.setOnClickListener {
            askPermissionStorage({
                dialog.dismiss()
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        DirectoriesListFragment.newInstance(DirectoriesListFragment.BUNDLE_EXTRAS_TYPE_VIDEO),
                        "DirectoriesListFragment"
                    )
                    .addToBackStack(null)
                    .commit(); null
            })
        }

        llPhotos?.setOnClickListener {
            askPermissionStorage({
                dialog.dismiss()

                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        DirectoriesListFragment.newInstance(DirectoriesListFragment.BUNDLE_EXTRAS_TYPE_IMAGE),
                        "DirectoriesListFragment"
                    )
                    .addToBackStack(null)
                    .commit(); null
            })

        }
        llFile?.setOnClickListener {
            askPermissionStorage({
                dialog.dismiss()
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        VaultFilesListFragment.newInstance(VaultUtils.VAULT_ITEM_DOCUMENT, false),
                        "VaultFilesListFragment"
                    )
                    .addToBackStack(null)
                    .commit(); null
            })
        }
        llApk?.setOnClickListener {
            askPermissionStorage({
                dialog.dismiss()

                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        VaultFilesListFragment.newInstance(VaultUtils.VAULT_ITEM_APK, false),
                        "VaultFilesListFragment"
                    )
                    .addToBackStack(null)
                    .commit(); null
            })
        }
        llNotes?.setOnClickListener {
            askPermissionStorage({
                dialog.dismiss()

                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        VaultFilesListFragment.newInstance(VaultUtils.VAULT_ITEM_NOTE, false),
                        "VaultFilesListFragment"
                    )
                    .addToBackStack(null)
                    .commit(); null
            })

        }

        dialog.show()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {

        }
    }

    /**
     * Opens the screen for a tapped category, chosen by its collectionType code.
     */
    override fun onVaultItemClick(vaultItem: VaultItem) {

        val imageDirectory: Directory<ImageFile> = Directory<ImageFile>()
        imageDirectory.setFiles(vaultItem.imagesList)
        imageDirectory.setInVault(true)

        // A collectionType with no matching branch does nothing.
        when (vaultItem.collectionType) {

            VaultUtils.VAULT_ITEM_IMAGE -> {
                logVaultFilesOpen("Image")

                // Images and videos are handed over as a Directory built from the item's own list
                // and flagged as in the vault; the other categories pass only their code.
                val imageDirectory: Directory<ImageFile> = Directory<ImageFile>()
                imageDirectory.setFiles(vaultItem.imagesList)
                imageDirectory.setInVault(true)
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer, VaultImagesGridFragment.newInstance(imageDirectory),
                        "VaultImagesGridFragment"
                    )
                    .addToBackStack(null)
                    .commit()



            }

            VaultUtils.VAULT_ITEM_VIDEO -> {
                logVaultFilesOpen("Video")
                val videoDirectory: Directory<VideoFile> = Directory<VideoFile>()
                videoDirectory.setFiles(vaultItem.videosList)
                videoDirectory.setInVault(true)

                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer, VaultVideosGridFragment.newInstance(videoDirectory),
                        "VaultVideosGridFragment"
                    )
                    .addToBackStack(null)
                    .commit()

            }
            // APK, audio, document and note screens receive only the category code and true, not
            // the item's lists.
            VaultUtils.VAULT_ITEM_APK -> {
                logVaultFilesOpen("APK")

                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        VaultFilesListFragment.newInstance(VaultUtils.VAULT_ITEM_APK, true),
                        "VaultFilesListFragment"
                    )
                    .addToBackStack(null)
                    .commit()
            }
            VaultUtils.VAULT_ITEM_AUDIO -> {
                logVaultFilesOpen("Music")

                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        VaultAudioListFragment.newInstance(true),
                        "VaultAudioListFragment"
                    )
                    .addToBackStack(null)
                    .commit()
            }
            VaultUtils.VAULT_ITEM_DOCUMENT -> {
                logVaultFilesOpen("Document")

                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        VaultFilesListFragment.newInstance(VaultUtils.VAULT_ITEM_DOCUMENT, true),
                        "VaultFilesListFragment"
                    )
                    .addToBackStack(null)
                    .commit()
            }
            VaultUtils.VAULT_ITEM_NOTE -> {
                logVaultFilesOpen("Notes")

                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.flFragContainer,
                        VaultFilesListFragment.newInstance(VaultUtils.VAULT_ITEM_NOTE, true),
                        "VaultFilesListFragment"
                    )
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * The event key is prefixed with MyApp.currentAppName; while firebaseAnalytics is still null,
     * nothing is logged.
     */
    private fun logVaultFilesOpen(type: String) {
        firebaseAnalytics?.logEvent("vaultFilesOpened", Bundle().apply {
            putString("${MyApp.currentAppName}_fileType", type)
        })

    }


    /**
     * This pops a screen while the back stack holds one; otherwise the activity
     * finishes. The banner is refreshed because a popped screen may have changed count.
     */
    override fun onBackPressed() {
        // Example: with one vault fragment open the count is 1, so it is popped and the activity
        // stays; with 0 the activity finishes.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            handlePremiumView(getIsUserPro())
        } else {
            finish()
        }
    }


    /**
     * Builds both banner texts: a limit note that shows fileMaxLimit, and a limit-reached note
     * whose last sentence opens the paywall when tapped.
     */
    private fun setTextSpannable() {
        binding?.apply {


            val statement = "Note : You can only keep $fileMaxLimit files in vault. After that you need to buy pro plan."
            val noteStyleSpan: Any = StyleSpan(Typeface.BOLD)
            val spannableString = SpannableString(statement)
            // Characters 0 to 7 cover the prefix "Note : ", which is set in bold.
            spannableString.setSpan(noteStyleSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            tvFileLimit.text = spannableString
            tvFileLimit.movementMethod = LinkMovementMethod.getInstance()

        }
        binding?.apply {
            val statement = "Note : You have reached to your limit. Buy premium for adding more files. Become Pro Member."
            val noteStyleSpan: Any = StyleSpan(Typeface.BOLD)
            val spannableString = SpannableString(statement)
            spannableString.setSpan(noteStyleSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            // Tapping the link schedules an IAP reminder in a coroutine without waiting for it,
            // logs a paywall-open event with source Vault, and launches the paywall.
            val urlSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    PrefsUtil(this@FinalVaultActivity).apply {
                        lifecycleScope.launch {
                            setIapReminder(3)
                        }
                    }
                    tvFileLimitReached.context?.let {
                        FirebaseEventsUtil.logEvent(it, "PaywallOpen",EventProperty("source","Vault"))
                    }
                    PurchaseSdk.launchPurchasePaywall(this@FinalVaultActivity)

                }

                // The link is drawn underlined in the error color, replacing the default link
                // styling.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(this@FinalVaultActivity,R.color.errorColor)
                    ds.isUnderlineText = true
                }
            }

            // The clickable span starts where the final sentence begins and runs to the end of the
            // text.
            statement.indexOf("Become Pro Member.").let {
                spannableString.setSpan(
                    urlSpan,
                    it,
                    statement.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            tvFileLimitReached.text = spannableString
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
            tvFileLimitReached.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Called through the listener registered in init; passing true hides the file-limit banner
     * right away, without a reload.
     */
    override fun onPremiumSubscribed() {
        handlePremiumView(true)
    }
}
