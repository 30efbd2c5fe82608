package com.calvetec.applocker.activities.games

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.applocker.R

/**
 * Plays a game in a WebView: with isLink, loads the extra "url"; "name" is the screen's title.
 */
class GameViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_view)
        title = intent.getStringExtra("name")
        val webView = findViewById<WebView>(R.id.game_web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra("url")
        if (intent.getBooleanExtra("isLink", false) && url != null) {
            webView.loadUrl(url)
        }
    }
}
