/*
 * Shows a file-manager home screen: a four-column grid of categories plus a set of summary rows
 * that display the total size of each category. Taps on the grid or on a row open picker or
 * browser activities, and the request code and intent extras choose the mode. Sizes arrive
 * asynchronously: each FileFilter callback sums its results on ioScope, then runOnUiThread swaps a
 * progress bar for the size text. A status-file count kept in SpUtil decides whether the WhatsApp
 * grid entry is flagged as new. onDestroy cancels both scopes, and isDestroyed checks stop late
 * results from touching views.
 */
package com.calvetec.utils.fileexplorerutil.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.FileExplorerActivityCallBack
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.adapter.MediaTypeAdapter
import com.calvetec.utils.fileexplorerutil.calback.OnMediaItemClickListener
import com.calvetec.utils.fileexplorerutil.model.MediaType
import com.calvetec.utils.fileexplorerutil.utils.FileFilter
import com.calvetec.utils.fileexplorerutil.utils.FileUtils
import com.calvetec.utils.fileexplorerutil.utils.SpUtil
import com.calvetec.utils.fileexplorerutil.utils.Util
import java.io.File
import java.util.Stack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MoreActivity : AppCompatActivity() {

    /**
     * Set only in onCreate, before the WhatsApp grid entry is built, which copies it; later
     * changes would not reach the grid.
     */
    private var isNew: Boolean = false
    /**
     * Holds the Main-dispatcher coroutine that starts all size lookups, so onDestroy can cancel
     * it.
     */
    private var job: Job? = null
    /**
     * Background scope for the summing and directory walking. It owns its own Job, so cancelling
     * it in onDestroy stops every launch made from it.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + Job())
    private var myToolbar: Toolbar? = null
    private var textView: TextView? = null
    /**
     * Filled once in onCreate. The insertion order is the grid order: with 8 entries and 4 columns
     * it fills two full rows.
     */
    private val mediaList = ArrayList<MediaType>()
    private var mediaTypeAdapter: MediaTypeAdapter? = null
    private var rvMediaType: RecyclerView? = null

    /**
     * Routes a grid tap on the entry's mediaTypes value. Unknown types fall to the empty else
     * branch and do nothing.
     */
    private val onMediaItemClickListener = object : OnMediaItemClickListener {
        override fun onMediaItemClicked(mediaType: MediaType) {
            when (mediaType.mediaTypes) {
                AppConstant.MediaTypes.IMAGES -> {
                    // Images and videos share request code 256. Only the "type" extra, absent here
                    // and 1 for videos, tells MediaActivity which to show.
                    this@MoreActivity.startActivityForResult(
                        Intent(
                            this@MoreActivity,
                            MediaActivity::class.java
                        ), 256
                    )
                }

                AppConstant.MediaTypes.VIDEOS -> {
                    val intent = Intent(this@MoreActivity, MediaActivity::class.java)
                    intent.putExtra("type", 1)
                    this@MoreActivity.startActivityForResult(intent, 256)
                }

                AppConstant.MediaTypes.MUSIC -> {
                    this@MoreActivity.startActivityForResult(
                        Intent(
                            this@MoreActivity,
                            AudioPickActivity::class.java
                        ), 768
                    )
                }

                // This suffix list is repeated verbatim in the size lookup and in the rlDocuments
                // listener. Edit all three together or the counted size and the picker will
                // disagree.
                AppConstant.MediaTypes.DOCUMENTS -> {
                    val documentSuffixes = arrayOf(
                        "txt", "xlsx", "xls", "doc", "docX", "ppt", ".pptx", "pdf", "ODT", "apk",
                        "CSV", "SQL", "PSD"
                    )
                    val intent = Intent(this@MoreActivity, NormalFilePickActivity::class.java)
                    intent.putExtra("Suffix", documentSuffixes)
                    this@MoreActivity.startActivityForResult(intent, 1024)
                }

                // Uses the same activity and request code 1024 as documents, so only the "Suffix"
                // extra separates archive picks from document picks.
                AppConstant.MediaTypes.ARCHIVES -> {
                    val zip = arrayOf("zip")
                    val intent = Intent(this@MoreActivity, NormalFilePickActivity::class.java)
                    intent.putExtra("Suffix", zip)
                    this@MoreActivity.startActivityForResult(intent, 1024)
                }

                AppConstant.MediaTypes.WHATSAPP -> {
                    val packageManager = this@MoreActivity.packageManager
                    // Either the consumer or the business package counts as installed. Otherwise a
                    // long toast is shown and no activity starts.
                    if (Util.isPackageInstalled("com.whatsapp", packageManager) || Util.isPackageInstalled(
                            "com.whatsapp.w4b",
                            packageManager
                        )
                    ) {
                        val intent =
                            Intent(this@MoreActivity, WhatsappActivity::class.java)
                        this@MoreActivity.startActivity(intent)
                    } else
                        Toast.makeText(
                            this@MoreActivity,
                            "WhatsApp not installed on device.",
                            Toast.LENGTH_LONG
                        ).show()
                }

                // Same target as STORAGE, but with the "downloads" extra set to true.
                AppConstant.MediaTypes.DOWNLOADS -> {
                    startActivity(
                        Intent(
                            this@MoreActivity,
                            StorageActivity::class.java
                        ).putExtra("downloads",true)
                    )
                }

                AppConstant.MediaTypes.STORAGE -> {
                    startActivity(
                        Intent(
                            this@MoreActivity,
                            StorageActivity::class.java
                        )
                    )
                }
                else -> {}
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)
        // The shared callback, if one is registered, sees the activity right after its layout is
        // set. doForFinish in onDestroy is its counterpart.
        FileExplorerActivityCallBack.callbackInstance?.doForCreate(this)

        myToolbar = findViewById<Toolbar>(R.id.my_toolbar)
        setSupportActionBar(myToolbar)
        textView = myToolbar?.findViewById(R.id.tv_toolbar_name)
        rvMediaType = findViewById(R.id.rvMediaType)

        // Must run after setSupportActionBar, because setToolbar does nothing when
        // supportActionBar is null.
        setToolbar(textView, "File Manager")
        // SpUtil must be initialised before the stored-count reads below. It is dereferenced with
        // !!, so a missing instance throws here.
        SpUtil.spUtilInstance!!.init(this)

        // Mark WhatsApp as new when the number of statuses changed since the last stored count
        try {
            // Default 0 means that on first run any non-empty status folder marks the entry new.
            // For example, stored 5 and now 7 sets isNew and stores 7; stored 7 and now 7 leaves
            // isNew false.
            val fileCount =
                SpUtil.spUtilInstance!!.getInt(AppConstant.WHATSAPP_FILE_COUNT, 0)
            // On Android 11 and above the newer base path is read, otherwise the older one. The
            // same split is used for the size walk further down.
            val count = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val path =
                    "${AppConstant.WHATSAPP_BASE_PATH_NEW}/.Statuses"
                val directory = File(path)
                // list() returns null when the folder is missing or unreadable. The resulting
                // exception lands in the catch, which leaves isNew false and the stored count
                // unchanged.
                directory.list().size
            } else {
                val path =
                    "${AppConstant.WHATSAPP_BASE_PATH}/.Statuses"
                val directory = File(path)
                directory.list().size
            }
            if (fileCount != count) {
                isNew = true
                SpUtil.spUtilInstance!!.putInt(AppConstant.WHATSAPP_FILE_COUNT, count)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        mediaList.add(
            MediaType(
                R.drawable.downloads,
                "${getString(R.string.downloads)}",
                0,
                AppConstant.MediaTypes.DOWNLOADS
            )
        )

        mediaList.add(
            MediaType(
                R.drawable.whatsapp,
                "${getString(R.string.whatsapp)}",
                0,
                AppConstant.MediaTypes.WHATSAPP,
                isNew = isNew
            )
        )
        mediaList.add(
            MediaType(
                R.drawable.videos,
                "${getString(R.string.videos)}",
                0,
                AppConstant.MediaTypes.VIDEOS
            )
        )
        mediaList.add(
            MediaType(
                R.drawable.music,
                "${getString(R.string.music)}",
                0,
                AppConstant.MediaTypes.MUSIC
            )
        )
        mediaList.add(
            MediaType(
                R.drawable.ic_images,
                "${getString(R.string.images)}",
                0,
                AppConstant.MediaTypes.IMAGES
            )
        )
        mediaList.add(
            MediaType(
                R.drawable.documents,
                "${getString(R.string.documents)}",
                0,
                AppConstant.MediaTypes.DOCUMENTS
            )
        )
        mediaList.add(
            MediaType(
                R.drawable.arcive,
                "${getString(R.string.arcive)}",
                0,
                AppConstant.MediaTypes.ARCHIVES
            )
        )
        mediaList.add(
            MediaType(
                R.drawable.storage,
                "${getString(R.string.storage)}",
                0,
                AppConstant.MediaTypes.STORAGE
            )
        )

        // The adapter receives the same list instance. Entries are all added before this line, so
        // no change notification is needed.
        mediaTypeAdapter =
            MediaTypeAdapter(mediaList, onMediaItemClickListener)

        rvMediaType?.apply {
            layoutManager = GridLayoutManager(this@MoreActivity, 4)
            adapter = mediaTypeAdapter
        }

        var imageSize = 0L
        // Runs on the main thread. The four FileFilter calls and the directory walk are started in
        // sequence from here, and their callbacks may finish in any order.
        job = CoroutineScope(Dispatchers.Main).launch {
            FileFilter.getImages(this@MoreActivity) { images ->
                ioScope.launch {
                    // Sums only while the total is still 0. If the callback fires again after a
                    // non-zero total, the first total is shown again rather than doubled.
                    if (imageSize == 0L) {
                        for (each in images) {
                            imageSize += each.size
                        }
                    }
                    // Views may only be touched on the UI thread. The isDestroyed check drops
                    // results that arrive after the activity has been torn down.
                    this@MoreActivity.runOnUiThread {
                        if (isDestroyed) return@runOnUiThread
                        findViewById<ProgressBar>(R.id.progressImages).visibility =
                            View.GONE
                        findViewById<AppCompatTextView>(R.id.tvImageSize).visibility =
                            View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvImageSize).text =
                            FileUtils.getReadableFileSize(imageSize)
                    }
                }
            }
            var videoSize = 0L
            FileFilter.getVideos(this@MoreActivity) { videos ->
                ioScope.launch {
                    if (videoSize == 0L) {
                        for (each in videos) {
                            videoSize += each.size
                        }
                    }
                    this@MoreActivity.runOnUiThread {
                        if (isDestroyed) return@runOnUiThread
                        findViewById<ProgressBar>(R.id.progressVideos).visibility =
                            View.GONE
                        findViewById<AppCompatTextView>(R.id.tvVideoSize).visibility =
                            View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvVideoSize).text =
                            FileUtils.getReadableFileSize(videoSize)
                    }
                }
            }
            var audioSize = 0L
            // Audio results come grouped: each entry carries a files list, so the total is a
            // nested sum over every file in every group.
            FileFilter.getAudios(this@MoreActivity) { directories ->
                ioScope.launch {
                    if (audioSize == 0L) {
                        for (each in directories) {
                            for (audios in each.files) {
                                audioSize += audios.size
                            }
                        }
                    }
                    this@MoreActivity.runOnUiThread {
                        if (isDestroyed) return@runOnUiThread
                        findViewById<ProgressBar>(R.id.progressAudios).visibility =
                            View.GONE
                        findViewById<AppCompatTextView>(R.id.tvAudioSize).visibility =
                            View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tvAudioSize).text =
                            FileUtils.getReadableFileSize(audioSize)
                    }
                }
            }
            // Same suffixes as the documents picker, so the displayed size covers the same kinds
            // of files a tap would list.
            val documentSuffixes = arrayOf(
                "txt", "xlsx", "xls", "doc", "docX", "ppt", ".pptx", "pdf", "ODT", "apk",
                "CSV", "SQL", "PSD"
            )
            var documentSize = 0L
            // Unlike the other lookups, the callback here is the middle argument and the suffix
            // filter comes last.
            FileFilter.getFiles(
                this@MoreActivity,
                { directories ->
                    ioScope.launch {
                        if (documentSize == 0L) {
                            for (each in directories) {
                                for (docs in each.files) {
                                    documentSize += docs.size
                                }
                            }
                        }
                        this@MoreActivity.runOnUiThread {
                            if (isDestroyed) return@runOnUiThread
                            findViewById<ProgressBar>(R.id.progressDocs).visibility =
                                View.GONE
                            findViewById<AppCompatTextView>(R.id.tvDocumentSize).visibility =
                                View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.tvDocumentSize).text =
                                FileUtils.getReadableFileSize(documentSize)
                        }
                    }
                },
                documentSuffixes
            )
            // Walks the whole WhatsApp base folder rather than just the statuses. The byte total
            // becomes readable text on the background thread before being posted.
            ioScope.launch {
                val whatsappDirSize =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) FileUtils.getReadableFileSize(
                        dirSize(File(AppConstant.WHATSAPP_BASE_PATH_NEW))
                    )
                    else FileUtils.getReadableFileSize(
                        dirSize(File(AppConstant.WHATSAPP_BASE_PATH))
                    )
                this@MoreActivity.runOnUiThread {
                    if (isDestroyed) return@runOnUiThread
                    findViewById<ProgressBar>(R.id.progressWhatsapp).visibility =
                        View.GONE
                    findViewById<AppCompatTextView>(R.id.tvWhatsappSize).visibility =
                        View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvWhatsappSize).text = whatsappDirSize
                }
            }
        }
        // The summary rows repeat the grid actions with the same targets, request codes and
        // extras. Keep both in step when one changes.
        findViewById<RelativeLayout>(R.id.rlAudios).setOnClickListener {
            this@MoreActivity.startActivityForResult(
                Intent(
                    this@MoreActivity,
                    AudioPickActivity::class.java
                ), 768
            )
        }
        findViewById<RelativeLayout>(R.id.rlDocuments).setOnClickListener {
            val documentSuffixes = arrayOf(
                "txt", "xlsx", "xls", "doc", "docX", "ppt", ".pptx", "pdf", "ODT", "apk",
                "CSV", "SQL", "PSD"
            )
            val intent = Intent(this@MoreActivity, NormalFilePickActivity::class.java)
            intent.putExtra("Suffix", documentSuffixes)
            this@MoreActivity.startActivityForResult(intent, 1024)
        }
        findViewById<RelativeLayout>(R.id.rlImages).setOnClickListener {
            this@MoreActivity.startActivityForResult(
                Intent(
                    this@MoreActivity,
                    MediaActivity::class.java
                ), 256
            )
        }
        findViewById<RelativeLayout>(R.id.rlVideos).setOnClickListener {
            val intent = Intent(this@MoreActivity, MediaActivity::class.java)
            intent.putExtra("type", 1)
            this@MoreActivity.startActivityForResult(intent, 256)
        }
        // Same install check as the grid's WhatsApp branch. Either package name enables the
        // browser.
        findViewById<RelativeLayout>(R.id.rlWhatsapp).setOnClickListener {
            val packageManager = this@MoreActivity.packageManager
            if (Util.isPackageInstalled("com.whatsapp", packageManager) || Util.isPackageInstalled(
                    "com.whatsapp.w4b",
                    packageManager
                )
            ) {
                val intent =
                    Intent(this@MoreActivity, WhatsappActivity::class.java)
                startActivity(intent)
            } else
                Toast.makeText(
                    this@MoreActivity,
                    "WhatsApp not installed on device.",
                    Toast.LENGTH_LONG
                ).show()
        }

    }

    /**
     * Walks the tree iteratively with an explicit stack, so deep nesting cannot overflow the call
     * stack. Directories are pushed and regular file lengths are added. Example: a root holding
     * a.txt of 100 bytes and sub/b of 50 bytes gives 150.
     */
    private fun dirSize(dir: File): Long {
        val dirStack: Stack<File> = Stack()
        dirStack.clear()
        var result: Long = 0

        dirStack.push(dir)
        while (!dirStack.isEmpty()) {
            val dirCur = dirStack.pop()

            // listFiles returns null for a path that is missing, not a directory, or unreadable.
            // That node then adds nothing and the loop moves on to the next stacked entry.
            val fileList = dirCur.listFiles()
            fileList?.let {
                for (f in fileList) {
                    if (f.isDirectory) dirStack.push(f)
                    else result += f.length()
                }
            } ?: kotlin.run {
                result += (fileList?.size ?: 0).toLong()
            }
        }
        return result
    }

    /**
     * Configures the action bar only when one exists and returns it, possibly null. The title goes
     * into the custom toolbar TextView, and the bar's own title is blanked so it is not shown
     * twice.
     */
    private fun setToolbar(tvTitle: TextView?, title: String): ActionBar? {
        val supportActionBar = this.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.picker_primary_color))
            )
            supportActionBar.setHomeAsUpIndicator(R.drawable.picker_ic_arrow_back)
            supportActionBar.title = ""
            // The literal "0" is swapped for the localized storage label; any other text is shown
            // as given.
            if (title == "0")
                // tvTitle is force-unwrapped, so a null view throws here, but only when an action
                // bar is present.
                tvTitle!!.text = getString(R.string.storage)
            else
                tvTitle!!.text = title
            tvTitle.setTextColor(resources.getColor(R.color.tb_text_color))
        }
        return supportActionBar
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow behaves like back. The event is still passed to super, whose return value
        // is the one reported.
        if (id == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancelling both the Main job and ioScope first stops pending summing and walking. Any
        // callback that still runs is filtered out by the isDestroyed checks.
        job?.cancel()
        ioScope.cancel()
        super.onDestroy()
        // Reported after super.onDestroy, mirroring doForCreate in onCreate.
        FileExplorerActivityCallBack.callbackInstance?.doForFinish(this)
    }

}
