/*
 * Shows the files in one folder as a three-column grid and opens or selects them on tap.
 * newInstance stores the folder path and a type code in the arguments, and onCreate reads them
 * back. onResume starts a background scan of the folder, newest first. The scan posts the result
 * to the adapter on the UI thread. Taps hand the visible list to image or video pagers through
 * AppConstant, open documents directly, or, once a long-press has turned on selection mode, toggle
 * items and report each change to the hosting WhatsappActivity.
 */
package com.calvetec.utils.fileexplorerutil.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.activity.ImagePagerActivity
import com.calvetec.utils.fileexplorerutil.activity.TextReaderActivity
import com.calvetec.utils.fileexplorerutil.activity.VideoPagerActivity
import com.calvetec.utils.fileexplorerutil.activity.WhatsappActivity
import com.calvetec.utils.fileexplorerutil.adapter.MediaAdapter
import com.calvetec.utils.fileexplorerutil.calback.OnMediaClick
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.calvetec.utils.fileexplorerutil.entity.MediaFile
import com.calvetec.utils.fileexplorerutil.entity.VideoFile
import com.calvetec.utils.fileexplorerutil.pdfviewer.PDFView
import com.calvetec.utils.fileexplorerutil.utils.FileOpen
import com.calvetec.utils.fileexplorerutil.utils.FileUtils
import java.io.File
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.commons.io.comparator.LastModifiedFileComparator

class StatusFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(basePath: String, type: Int): StatusFragment {
            val fragment = StatusFragment()
            fragment.arguments = Bundle().apply {
                putString(fragment.BASE_PATH, basePath)
                putInt(fragment.TYPE, type)
            }
            return fragment
        }
    }

    private var basePath: String = ""
    private var type: Int = 0
    private var BASE_PATH = "BASE_PATH"
    private var TYPE = "TYPE"
    private var isDataLoaded = false
    private var rvMedia: RecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    private var mAdapter: MediaAdapter? = null
    private var isSelectionOn = false
    private var job: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the arguments exist but hold no path; when there are no arguments at all,
            // basePath stays empty.
            basePath = it.getString(BASE_PATH)!!
            type = it.getInt(TYPE)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvMedia = view.findViewById(R.id.rvMediaType)
        // Reset on each new view so that the next onResume reloads the list into this view's fresh
        // adapter.
        isDataLoaded = false
        if (activity != null && isAdded) {
            layoutManager = GridLayoutManager(requireActivity(), 3)
        }
        rvMedia?.layoutManager = layoutManager
        if (activity != null && isAdded) {
            // The adapter starts empty; loadData fills it later through refresh.
            mAdapter = MediaAdapter(
                requireActivity(),
                arrayListOf(),
                rvMedia!!,
                onItemClick
            )
        }
        rvMedia?.adapter = mAdapter
    }

    /**
     * Click handler shared with the adapter; its behaviour depends on isSelectionOn and on the
     * holder's subclass.
     */
    private val onItemClick = object : OnMediaClick {
        override fun onClick(holder: RecyclerView.ViewHolder, mediaFile: MediaFile) {
            try {
                if (!isAdded || activity == null)
                    return
                if (!isSelectionOn) {
                    if (holder is MediaAdapter.ImageViewHolder) {
                        // itemPos counts the non-image entries at or before the tapped position,
                        // which turns the adapter position into an index in the image-only list.
                        // For example, with [video, image, video, image] and a tap at position 3,
                        // itemPos is 2 and the pager opens at index 1, which is the last image.
                        var itemPos = 0
                        val images = arrayListOf<ImageFile>()
                        mAdapter!!.directoryList.forEachIndexed { index, mediaFile ->
                            if (mediaFile.type == 0) {
                                val image = ImageFile()
                                image.path = mediaFile.path
                                images.add(image)
                            } else {
                                if (index <= holder.adapterPosition) {
                                    itemPos++
                                }
                            }
                        }
                        // The pager reads the list from this shared static field instead of from
                        // the intent, so the field must be set before startActivity.
                        AppConstant.imagesList = images
                        val intent = Intent(requireActivity(), ImagePagerActivity::class.java)
                        intent.putExtra("pos", holder.adapterPosition - itemPos)
                        startActivity(intent)
                    } else if (holder is MediaAdapter.VideoViewHolder) {
                        // Same position mapping as for images, but entries with type 1 are kept
                        // and every other type is counted as skipped.
                        var itemPos = 0
                        val videos = arrayListOf<VideoFile>()
                        mAdapter!!.directoryList.forEachIndexed { index, mediaFile ->
                            if (mediaFile.type == 1) {
                                val video = VideoFile()
                                video.path = mediaFile.path
                                videos.add(video)
                            } else {
                                if (index <= holder.adapterPosition) {
                                    itemPos++
                                }
                            }
                        }
                        AppConstant.videoList = videos
                        val intent = Intent(requireActivity(), VideoPagerActivity::class.java)
                        intent.putExtra("pos", holder.adapterPosition - itemPos)
                        startActivity(intent)
                    } else if (holder is MediaAdapter.FileViewHolder) {
                        if (!isSelectionOn) {
                            // The extension check ignores case, so ".PDF" also goes to the
                            // built-in viewer and ".TXT" goes to the text reader.
                            if (mediaFile.path.lowercase().endsWith(".pdf")) {
                                PDFView.with(requireActivity())
                                    .fromfilepath(mediaFile.path)
                                    .swipeHorizontal(false)
                                    .start()
                            } else if (mediaFile.path.lowercase().endsWith(".txt")) {
                                val intent = Intent(requireActivity(), TextReaderActivity::class.java)
                                intent.putExtra("txtPath", mediaFile.path)
                                startActivity(intent)
                            } else {
                                FileOpen.openFile(requireActivity(), File(mediaFile.path))
                            }
                        } else {
                            FileOpen.openFile(requireActivity(), File(mediaFile.path))
                        }
                    } else {
                        FileOpen.openFile(requireActivity(), File(mediaFile.path))
                    }
                } else {
                    // In selection mode a tap flips the item's flag and redraws only that cell.
                    // The host cast throws if the fragment sits in another activity, and the catch
                    // below absorbs it.
                    mAdapter?.directoryList?.get(holder.adapterPosition)
                        ?.let { m ->
                            m.isSelected = !m.isSelected!!
                        }
                    mAdapter?.notifyItemChanged(holder.adapterPosition)
                    (requireActivity() as WhatsappActivity).updateSelectedFiles(mediaFile)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun onLongClick(
            holder: RecyclerView.ViewHolder,
            mediaFile: MediaFile,
            position: Int
        ) {
            // Only the first long-press turns on selection mode and selects the pressed item.
            // Later long-presses change nothing, and from then on single taps do the toggling.
            if (!isSelectionOn) {
                isSelectionOn = true
                mAdapter?.setSelection(isSelectionOn)
                mAdapter?.directoryList?.get(holder.adapterPosition)
                    ?.let { m ->
                        m.isSelected = !m.isSelected!!
                    }
                mAdapter?.notifyItemChanged(holder.adapterPosition)
                (requireActivity() as WhatsappActivity).updateSelectedFiles(mediaFile)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // isDataLoaded only becomes true inside the UI-thread callback, so a resume before the
        // scan finishes can start a second scan.
        if (!isDataLoaded) {
            loadData()
        }
    }


    private fun loadData() {
        try {
            // Runs the folder scan on the IO dispatcher to keep disk access off the main thread.
            // The surrounding try only covers the launch call, not exceptions thrown inside the
            // coroutine.
            job = CoroutineScope(Dispatchers.IO).launch {
                val file = File(basePath)
                // listFiles returns null when the path is not a readable directory. In that case
                // nothing is posted and the progress bar stays visible.
                if (file.listFiles() != null) {
                    val files: Array<File> = file.listFiles()!!
                    // LASTMODIFIED_REVERSE puts the most recently modified files first.
                    Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
                    val mediaFiles = arrayListOf<MediaFile>()
                    for (tempFile in files) {
                        // Hidden names starting with a dot are skipped, and the path rebuilt under
                        // basePath filters out subfolders, so only plain files are listed.
                        if (!tempFile.name.startsWith(".")) {
                            if (!File("${File(basePath).absolutePath}/${tempFile.name}").isDirectory) {
                                // Every entry starts with the fragment's type code. It is changed
                                // to 1 only when the MIME type contains "video", so image taps
                                // depend on the caller passing 0.
                                val fileData =
                                    MediaFile(
                                        tempFile.absolutePath,
                                        tempFile.name,
                                        tempFile.length(),
                                        type
                                    )
                                Log.e("TAG", "loadData: $fileData")
                                val myFileMimeType = FileUtils.getMimeType(tempFile)
                                if (myFileMimeType != null) {
                                    if (myFileMimeType.contains("video")) {
                                        fileData.type = 1
                                    }
                                }
                                mediaFiles.add(fileData)
                            }
                        }

                    }

                    Log.e("TAG", "loadData: $mediaFiles | ${mediaFiles.size}")
                    // Skipped when the fragment is no longer attached, because activity is then
                    // null.
                    activity?.runOnUiThread {
                        // Returns early if the view was destroyed while the scan ran; the list is
                        // then not delivered and isDataLoaded stays false.
                        val v = view ?: return@runOnUiThread
                        v.findViewById<ProgressBar>(R.id.animation_view).visibility =
                            View.GONE
                        isDataLoaded = true
                        mAdapter?.refresh(mediaFiles)
                    }

                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scan if it is still running when the fragment is destroyed.
        job?.apply {
            if (isActive)
                cancel()
        }
    }
}
