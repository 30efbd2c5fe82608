/*
 * Browses WhatsApp media folders as seven swipeable tabs and can hand a set of chosen files to the
 * host app. The pager is built only in permissionGranted, an override of BaseActivity's hook;
 * onCreate just sets up the toolbar and the send button. Each tab index picks a title from
 * tabTitles and a folder and file type from WhatsappPagerAdapter, and each page is a
 * StatusFragment. The send button turns selectedFiles into SharableMediaFile entries for
 * FileExplorerSdk.onSendListener. Back leaves selection mode before it leaves the screen.
 */
package com.calvetec.utils.fileexplorerutil.activity

import android.graphics.drawable.ColorDrawable
import android.os.Build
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
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.FileExplorerSdk
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.calback.MediaSelectionListener
import com.calvetec.utils.fileexplorerutil.entity.MediaFile
import com.calvetec.utils.fileexplorerutil.entity.SharableMediaFile
import com.calvetec.utils.fileexplorerutil.fragment.StatusFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

public class WhatsappActivity : BaseActivity(), MediaSelectionListener {

    private var myToolbar: Toolbar? = null
    private var textView: TextView? = null
    private var pager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var whatsappPagerAdapter: WhatsappPagerAdapter? = null

    /**
     * Index-matched to paths and types in the adapter: entry 2, "Videos", shows the "WhatsApp
     * Video/" folder as VIDEO_FILE. All three arrays must keep the same order and length.
     */
    private var tabTitles: Array<String> = arrayOf(
        "Status",
        "Images",
        "Videos",
        "Documents",
        "Gifs",
        "Audios",
        "Voice Notes"
    )
    private var ivSend : AppCompatImageView? = null

    /**
     * Files handed out by the send button.
     */
    private var selectedFiles = ArrayList<MediaFile>()
    /**
     * While true, back clears selection mode instead of closing the screen.
     */
    private var isSelectionOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whatsapp)

        myToolbar = findViewById(R.id.my_toolbar)
        setSupportActionBar(myToolbar)
        textView = myToolbar?.findViewById(R.id.tv_toolbar_name)
        tabLayout = findViewById(R.id.tab_layout)
        ivSend = findViewById(R.id.ivSend)

        setToolbar(textView, getString(R.string.whatsapp))

        // Copies only the path and name of each selected file. If no send listener is registered,
        // the click does nothing.
        ivSend?.setOnClickListener{
            val sharableMediaFileList : ArrayList<SharableMediaFile> = ArrayList()
            selectedFiles.forEach {
                sharableMediaFileList.add(SharableMediaFile(it.path, it.name))
            }
            FileExplorerSdk.onSendListener?.onShareMedia(sharableMediaFileList)
        }

    }

    /**
     * Each call makes a new adapter and attaches a new tab mediator, so calling it again rebuilds
     * every page from scratch.
     */
    override fun permissionGranted() {
        whatsappPagerAdapter = WhatsappPagerAdapter(this)

        pager = findViewById(R.id.pager)
        pager?.setAdapter(whatsappPagerAdapter)
        // The !! calls need tab_layout and pager to be present in the layout. The strategy labels
        // each tab with tabTitles at the same index.
        TabLayoutMediator(
            tabLayout!!, pager!!
        ) { tab, position ->
            tab.text = tabTitles[position]
            pager?.setCurrentItem(tab.position, true)
        }.attach()
    }

    /**
     * Styles the toolbar with a home arrow, the brand colour and a blank built-in title, and shows
     * the name in the toolbar label. A title of "0" maps to the storage string, and textView must
     * be non-null whenever an action bar exists.
     */
    private fun setToolbar(textView: TextView?, title: String): ActionBar? {
        val actionBar : ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.picker_primary_color))
            ) // Change the background color
            actionBar.setHomeAsUpIndicator(R.drawable.picker_ic_arrow_back) // new icon
            actionBar.setTitle("")
            if (title == "0") textView!!.setText(getString(R.string.storage)) else textView!!.setText(
                title
            )
            textView.setTextColor(resources.getColor(R.color.tb_text_color))

        }
        return supportActionBar
    }


    /* Handle action bar item clicks here. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //action bar button click event
        if (item.itemId == android.R.id.home) {
            // The home arrow goes through onBackPressed, so it also exits selection mode first.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Leaving selection mode rebuilds the pager, drops the flag and hides send, and the screen
        // stays open.
        if(isSelectionOn){
            permissionGranted()
            isSelectionOn = false
            ivSend?.visibility = View.GONE
        }else{
            super.onBackPressed()
        }
    }

    override fun updateSelectedFiles(mediaFile: MediaFile) {
    }

    /**
     * Supplies one StatusFragment per WhatsApp subfolder; getItemCount follows paths, which gives
     * seven pages.
     */
    public class WhatsappPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity){

        private var paths:Array<String> = arrayOf(
            ".Statuses/",
            "WhatsApp Images/",
            "WhatsApp Video/",
            "WhatsApp Documents/",
            "WhatsApp Animated Gifs/",
            "WhatsApp Audio/",
            "WhatsApp Voice Notes/"
        )
        private var IMAGE_FILE = 0
        private var VIDEO_FILE = 1
        private var DOCUMENT_FILE = 2
        private var AUDIO_FILE = 3

        /**
         * File type per page: Status uses IMAGE_FILE, gifs use VIDEO_FILE, and both audio and
         * voice notes use AUDIO_FILE.
         */
        private var types = arrayOf(IMAGE_FILE, IMAGE_FILE, VIDEO_FILE, DOCUMENT_FILE, VIDEO_FILE, AUDIO_FILE, AUDIO_FILE)
        override fun getItemCount(): Int = paths.size

        override fun createFragment(position: Int): Fragment {
            var basePath = ""
            try {
                // On API 30 (Android 11) and above the newer base path is used, otherwise the
                // older one; the catch falls back to the newer path.
                basePath = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AppConstant.WHATSAPP_BASE_PATH_NEW
                }else{
                    AppConstant.WHATSAPP_BASE_PATH
                }
            }catch (e: Exception){
                e.printStackTrace()
                basePath = AppConstant.WHATSAPP_BASE_PATH_NEW
            }
            // For example, position 5 gives the base path plus "WhatsApp Audio/" with AUDIO_FILE,
            // which is 3.
            return StatusFragment.newInstance(basePath+paths[position], types[position])

        }

    }

}
