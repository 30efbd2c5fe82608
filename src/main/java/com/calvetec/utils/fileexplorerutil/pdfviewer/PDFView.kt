package com.calvetec.utils.fileexplorerutil.pdfviewer

import android.app.Activity
import android.content.Intent

/**
 * Opens a PDF file in PDFViewActivity: PDFView.with(activity).fromfilepath(path).swipeHorizontal(b).start().
 */
class PDFView private constructor(private val activity: Activity) {
    private var path: String? = null
    private var horizontal = false

    fun fromfilepath(path: String): PDFView {
        this.path = path
        return this
    }

    fun swipeHorizontal(horizontal: Boolean): PDFView {
        this.horizontal = horizontal
        return this
    }

    fun start() {
        activity.startActivity(
            Intent(activity, PDFViewActivity::class.java)
                .putExtra(PDFViewActivity.EXTRA_PATH, path)
                .putExtra(PDFViewActivity.EXTRA_HORIZONTAL, horizontal)
        )
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = PDFView(activity)
    }
}
