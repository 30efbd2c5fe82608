/*
 * Shows the device's images or videos, picked by the "type" intent extra, in a two-page pager: a
 * flat file list and a folder browser. The pager and its tabs are built only in permissionGranted,
 * so until it runs the pager is null. Up and back on the first page close the activity. On any
 * other page they notify the static back listener, and the folder page can ask to close the
 * activity through canFinish. The send icon passes the selected files to FileExplorerSdk's send
 * listener.
 */
package com.calvetec.utils.fileexplorerutil.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.utils.fileexplorer.fragment.FolderFragment
import com.calvetec.utils.fileexplorer.fragment.ShouldFinish
import com.calvetec.utils.fileexplorerutil.FileExplorerSdk
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.calback.MediaSelectionListener
import com.calvetec.utils.fileexplorerutil.entity.MediaFile
import com.calvetec.utils.fileexplorerutil.entity.SharableMediaFile
import com.calvetec.utils.fileexplorerutil.fragment.FilesFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Activity for accessing all images or videos
 */
class MediaActivity : BaseActivity(), MediaSelectionListener, ShouldFinish {
    /**
     * A value of 0 means images and any other value means videos. permissionGranted hands this
     * value to both pager pages.
     */
    var type = 0

    private var imagesPagerAdapter: ImagePagerAdapter? = null
    private var tabLayout: TabLayout? = null
    private var pager: ViewPager2? = null
    /**
     * Indexed by pager position, so it must follow ImagePagerAdapter's page order: 0 is files and
     * 1 is folders.
     */
    private val tabTitles = arrayOf("Files", "Folders")
    private var myToolbar: Toolbar? = null
    private var textView: TextView? = null
    private var isSelectionOn = false
    private var ivSend: AppCompatImageView? = null
    /**
     * The send click reads this list and converts each entry to a SharableMediaFile.
     */
    private var selectedFiles = ArrayList<MediaFile>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_images)
        myToolbar = findViewById(R.id.my_toolbar)
        setSupportActionBar(myToolbar)
        textView = myToolbar?.findViewById(R.id.tv_toolbar_name)
        tabLayout = findViewById(R.id.tab_layout)
        // 0 shows images, any other value shows videos
        type = intent.getIntExtra("type", 0)
        if (type == 0) {
            setToolbar(textView, getString(R.string.images))
        } else {
            setToolbar(textView, getString(R.string.videos))
        }
        ivSend = findViewById(R.id.ivSend)
        // Copies the path and name of each selected file into a new list. If FileExplorerSdk has
        // no send listener, the safe call makes the click do nothing.
        ivSend?.setOnClickListener {
            val list = ArrayList<SharableMediaFile>()
            for (file in selectedFiles){
                list.add(SharableMediaFile(file.path,file.name))
            }
            FileExplorerSdk.onSendListener?.onShareMedia(list)
        }
    }

    override fun permissionGranted() {
        // Each call creates a new adapter, so a repeated call, as in onBackPressed, replaces both
        // pages with new fragments.
        imagesPagerAdapter = ImagePagerAdapter(this, type, this)
        pager = findViewById(R.id.pager)
        pager?.adapter = imagesPagerAdapter
        // Both views are asserted non-null, so onCreate must already have found tabLayout. When a
        // tab is configured, the strategy also scrolls the pager to that tab's position.
        TabLayoutMediator(tabLayout!!, pager!!, TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
            pager?.setCurrentItem(tab.position, true)
        }).attach()
    }

    /**
     * Sets toolbar
     *
     * @param textView textview for toolbar
     * @param title Title of toolbar
     * @return Actionbar
     */
    private fun setToolbar(textView: TextView?, title: String): ActionBar? {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.picker_primary_color)))
            actionBar.setHomeAsUpIndicator(R.drawable.picker_ic_arrow_back)
            actionBar.title = ""
            // The literal title "0" is swapped for the storage string. For example, setToolbar(tv,
            // "0") shows R.string.storage, and any other title is shown as given.
            if (title == "0") {
                textView!!.text = getString(R.string.storage)
            } else {
                textView!!.text = title
            }
            textView!!.setTextColor(resources.getColor(R.color.tb_text_color))
        }
        return supportActionBar
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes the activity only when the pager exists and shows page 0. Otherwise,
            // including before permissionGranted has run, the folder listener is called with true.
            if (pager != null && pager!!.currentItem == 0) {
                super.onBackPressed()
            } else {
                onBackClickFolderListener?.onBackClicked(true)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // While selection mode is on, back does not navigate. It rebuilds the pager, clears the
        // flag and hides the send icon.
        if (isSelectionOn) {
            permissionGranted()
            isSelectionOn = false
            ivSend?.visibility = View.GONE
        } else {
            if (pager != null && pager!!.currentItem == 0) {
                super.onBackPressed()
            } else {
                onBackClickFolderListener?.onBackClicked(true)
            }
        }
    }

    /**
     * FolderFragment receives this activity as its ShouldFinish. With true, it calls the
     * superclass back handling directly, which skips this class's own onBackPressed logic. With
     * false, nothing happens.
     */
    override fun canFinish(finish: Boolean) {
        if (finish) {
            super.onBackPressed()
        }
    }

    override fun updateSelectedFiles(mediaFile: MediaFile) {

    }


    /**
     * The adapter has exactly two pages. Position 0 is a FilesFragment and every other position is
     * a FolderFragment, both given the same type.
     */
    class ImagePagerAdapter(activity: FragmentActivity, var type: Int, val shouldFinish: ShouldFinish) : FragmentStateAdapter(
        activity
    ) {

        override fun createFragment(position: Int): Fragment {
            if (position == 0) {
                return FilesFragment.newInstance(type)
            }
            return FolderFragment.newInstance(type, shouldFinish)
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    companion object {

        /**
         * Held in the companion object, so it is shared by all instances and the last
         * setBackListener call wins. While it is null, back on the folder page does nothing.
         */
        private var onBackClickFolderListener: OnBackClickFolderListener? = null
        fun setBackListener(onBackListener: OnBackClickFolderListener) {
            onBackClickFolderListener = onBackListener
        }
    }
}
