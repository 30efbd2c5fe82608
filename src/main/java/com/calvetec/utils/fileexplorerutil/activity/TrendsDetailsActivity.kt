/*
 * Opens the web page passed in the "url" extra inside an AdvancedWebView and shows a progress bar
 * while it loads. The activity registers itself as the view's listener, so the page callbacks
 * toggle the spinner: it is shown when a load starts and hidden on finish or error. A custom back
 * icon closes the screen. The shared FileExplorerActivityCallBack is told of creation and
 * destruction.
 */
package com.calvetec.utils.fileexplorerutil.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.calvetec.utils.fileexplorerutil.FileExplorerActivityCallBack
import com.calvetec.utils.fileexplorerutil.R
import im.delight.android.webview.AdvancedWebView

class TrendsDetailsActivity : AppCompatActivity(), AdvancedWebView.Listener {
    private var webView: AdvancedWebView? = null
    private var ivBack: AppCompatImageView? = null
    private var progress: ProgressBar? = null
    private var tvBroken: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trend_details)
        webView = findViewById(R.id.webView)
        ivBack = findViewById(R.id.ivBack)
        tvBroken = findViewById(R.id.tvBroken)
        progress = findViewById(R.id.progress)
        // Passing the activity twice gives the view both its host activity and the listener for
        // page events.
        webView?.setListener(this, this)
        // Lets an https page load http resources.
        webView?.setMixedContentAllowed(true)
        val url: String? = intent.getStringExtra("url")
        // With no "url" extra nothing is loaded and the view stays blank.
        if (url != null) {
            webView?.loadUrl(url)
        }
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true;
        webView?.settings?.databaseEnabled = true;
        ivBack?.setOnClickListener {
            onBackPressed()
        }
        FileExplorerActivityCallBack.callbackInstance?.doForCreate(this)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        // These callbacks rely on onCreate having bound progress first; they fire only after a
        // load has begun.
        progress!!.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        progress!!.visibility = View.GONE
    }

    override fun onPageError(errorCode: Int, description: String, failingUrl: String) {
        // An error also hides the spinner, so a failed load does not leave it showing.
        progress!!.visibility = View.GONE
    }

    override fun onDownloadRequested(
        url: String,
        suggestedFilename: String,
        mimeType: String,
        contentLength: Long,
        contentDisposition: String,
        userAgent: String
    ) {
        TODO("Not yet implemented")
    }

    override fun onExternalPageRequest(url: String) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        FileExplorerActivityCallBack.callbackInstance?.doForFinish(this)
    }


}
