/*
 * Lists the files recorded in FileDatabase and opens the tapped one in a viewer that suits its
 * kind. onCreate sets up the toolbar and then queries filesDao().allNotes on an RxJava io thread.
 * loadData sorts each row into a Directory with an ITEM_* type code and installs a new
 * StorageAdapter on the UI thread. Clicks are routed by the class of the view holder that
 * StorageAdapter made for the item. The load subscription is disposed in onDestroy, and
 * FileExplorerActivityCallBack hooks run on create and on destroy.
 */
package com.calvetec.utils.fileexplorerutil.activity

import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.FileExplorerActivityCallBack
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.adapter.StorageAdapter
import com.calvetec.utils.fileexplorerutil.calback.OnItemClick
import com.calvetec.utils.fileexplorerutil.database.FileDatabase
import com.calvetec.utils.fileexplorerutil.database.FileExplorerFile
import com.calvetec.utils.fileexplorerutil.entity.Directory
import com.calvetec.utils.fileexplorerutil.entity.NormalFile
import com.calvetec.utils.fileexplorerutil.pdfviewer.PDFView
import com.calvetec.utils.fileexplorerutil.utils.FileOpen
import com.calvetec.utils.fileexplorerutil.utils.FileUtils
import com.calvetec.utils.fileexplorerutil.utils.Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class ObservedFilesActivity : AppCompatActivity() {
    private var storageAdapter: StorageAdapter? = null

    private var myToolbar: Toolbar? = null
    private var textView: TextView? = null
    /**
     * Type codes written into Directory.type, which StorageAdapter reads to choose the row's view
     * holder.
     */
    private val ITEM_IMAGE = 1
    private val ITEM_VIDEO = 2
    private val ITEM_FILE = 3
    private val ITEM_AUDIO = 4
    private val ITEM_OTHER = 5
    /**
     * loadData matches these strings exactly. For example, if FileUtils reports "image/webp", the
     * file is not treated as an image and goes on to the later checks.
     */
    var imageMimeTypes = arrayListOf(
        "image/jpeg",
        "image/png",
        "image/jpg",
        "image/gif"
    )
    /**
     * loadData compares them by exact string equality with the result of Util.extractFileSuffix.
     */
    val documentSuffixes = arrayOf(
        "txt", "xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf", "odt", "apk", "csv", "sql", "psd"
    )
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Routes each tap by holder class: images go to ViewImageActivity and videos to
     * VideoViewActivity. Documents go to the PDF viewer, the text reader or FileOpen, and
     * everything else goes to FileOpen.
     */
    private val onItemClick: OnItemClick = object : OnItemClick {
        override fun onClick(holder: RecyclerView.ViewHolder, directory: Directory<*>) {
            if (holder is StorageAdapter.ImageViewHolder) {
                val intent = Intent(
                    this@ObservedFilesActivity,
                    ViewImageActivity::class.java
                )
                intent.putExtra("imagePath", directory.path)
                startActivity(intent)
            } else if (holder is StorageAdapter.VideoViewHolder) {
                val intent = Intent(
                    this@ObservedFilesActivity,
                    VideoViewActivity::class.java
                )
                intent.putExtra("videoPath", directory.path)
                startActivity(intent)
            } else if (holder is StorageAdapter.FileViewHolder) {
                // The path is lowercased before the check, so "Report.PDF" also opens in PDFView.
                // The viewer is started with vertical scrolling.
                if (directory.path.lowercase().endsWith(".pdf")) {
                    PDFView.with(this@ObservedFilesActivity).fromfilepath(
                        directory.path
                    ).swipeHorizontal(false).start()
                } else if (directory.path.lowercase().endsWith(".txt")) {
                    val intent = Intent(
                        this@ObservedFilesActivity,
                        TextReaderActivity::class.java
                    )
                    intent.putExtra("txtPath", directory.path)
                    startActivity(intent)
                } else {
                    // Document suffixes other than pdf and txt are passed to the generic opener.
                    FileOpen.openFile(
                        this@ObservedFilesActivity,
                        File(directory.path)
                    )
                }
            } else {
                // Exceptions from opening are caught and printed, so a failed open leaves the list
                // on screen.
                try {
                    FileOpen.openFile(
                        this@ObservedFilesActivity,
                        File(directory.path)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Long clicks have no effect on this screen.
        override fun onLongClick(
            holder: RecyclerView.ViewHolder,
            directory: Directory<*>,
            position: Int
        ) {
        }
    }

    /**
     * Called from the io subscription, so it runs off the main thread. Items are built in row
     * order. The checks run in this order: exact image MIME type, then a MIME type containing
     * "video", then a non-null MIME type with a listed suffix, and otherwise ITEM_OTHER. For
     * example, "/d/report.pdf" with MIME "application/pdf" fails the first two checks and passes
     * the suffix check, so it becomes ITEM_FILE.
     */
    private fun loadData(rows: List<FileExplorerFile>) {
        val list: MutableList<Directory<*>> = ArrayList()
        for (row in rows) {
            val file = File(row.path)
            val normalFile = NormalFile()
            normalFile.name = file.name
            val directory = Directory<Any>()
            directory.name = normalFile.getName()
            if (imageMimeTypes.contains(FileUtils.getMimeType(file))) {
                directory.type = ITEM_IMAGE
                directory.path = file.absolutePath
            } else if (FileUtils.getMimeType(file) != null && FileUtils.getMimeType(file).contains("video")) {
                directory.type = ITEM_VIDEO
                directory.path = file.absolutePath
            } else if (FileUtils.getMimeType(file) != null && documentSuffixes.contains(Util.extractFileSuffix(file.absolutePath))) {
                directory.type = ITEM_FILE
                directory.path = file.absolutePath
            } else {
                directory.type = ITEM_OTHER
                directory.path = file.absolutePath
            }
            list.add(directory)
        }
        // Views may only be touched on the UI thread, so the new adapter is swapped in there
        // instead of on the io worker.
        runOnUiThread {
            storageAdapter = StorageAdapter(
                list, onItemClick
            )
            mRecyclerView?.adapter = storageAdapter
            mRecyclerView?.layoutManager = linearLayoutManager
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_observed_files)
        // An empty adapter holds the list until the database read finishes and loadData replaces
        // it.
        storageAdapter = StorageAdapter(ArrayList(), onItemClick)
        linearLayoutManager = LinearLayoutManager(this)
        mRecyclerView?.adapter = storageAdapter
        mRecyclerView?.layoutManager = linearLayoutManager
        myToolbar = findViewById(R.id.my_toolbar)
        setSupportActionBar(myToolbar)
        textView = myToolbar?.findViewById(R.id.tv_toolbar_name)
        mRecyclerView = findViewById(R.id.rv_image_pick)
        // The title is set from the downloads string.
        setToolbar(textView, getString(R.string.downloads))
        // Kotlin evaluates getInstance on the calling thread before just() receives it. Only the
        // DAO query and loadData run on Schedulers.io.
        loadDisposable = Observable
            .just(FileDatabase.getInstance(this))
            .subscribeOn(Schedulers.io())
            .subscribe { db: FileDatabase ->
                loadData(
                    db.filesDao().allNotes
                )
            }
        FileExplorerActivityCallBack.callbackInstance?.apply {
            doForCreate(this@ObservedFilesActivity)
        }
    }

    private var mRecyclerView: RecyclerView? = null
    private var loadDisposable: Disposable? = null

    /**
     * Sets toolbar
     *
     * @param textView textview for toolbar
     * @param title    Title of toolbar
     * @return Actionbar
     */
    private fun setToolbar(textView: TextView?, title: String): ActionBar? {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.picker_primary_color)))
            actionBar.setHomeAsUpIndicator(R.drawable.picker_ic_arrow_back)
            actionBar.title = ""
            // As in MediaActivity, the title "0" becomes the storage string, and any other title
            // is shown as given.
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
            // Up is handled exactly like the system back action.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Cancels every notification this app has posted, each time the screen comes back to the
        // foreground.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending load from delivering to a destroyed activity. If the load has
        // already finished, this does nothing.
        loadDisposable?.dispose()
        FileExplorerActivityCallBack.callbackInstance?.apply {
            doForFinish(this@ObservedFilesActivity)
        }
    }


}
