package com.calvetec.utils.fileexplorerutil.pdfviewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.R
import java.io.File

/**
 * Shows the pages of a PDF file (extra "path"), one below the other or side by side.
 */
class PDFViewActivity : AppCompatActivity() {
    private var renderer: PdfRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)
        val pages = findViewById<RecyclerView>(R.id.rvPages)
        val orientation = if (intent.getBooleanExtra(EXTRA_HORIZONTAL, false)) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        pages.layoutManager = LinearLayoutManager(this, orientation, false)
        var descriptor: ParcelFileDescriptor? = null
        try {
            descriptor = ParcelFileDescriptor.open(File(intent.getStringExtra(EXTRA_PATH)!!), ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(descriptor)
        } catch (e: Exception) {
            runCatching { descriptor?.close() }
            Toast.makeText(this, "Cannot open this PDF file.", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        pages.adapter = PageAdapter(renderer!!)
    }

    override fun onDestroy() {
        renderer?.close()
        super.onDestroy()
    }

    private class PageAdapter(val renderer: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            image.adjustViewBounds = true
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val width = holder.itemView.resources.displayMetrics.widthPixels
            renderer.openPage(position).use { page ->
                val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                (holder.itemView as ImageView).setImageBitmap(bitmap)
            }
        }

        override fun getItemCount() = renderer.pageCount
    }

    companion object {
        const val EXTRA_PATH = "path"
        const val EXTRA_HORIZONTAL = "swipeHorizontal"
    }
}
