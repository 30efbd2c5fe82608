package com.calvetec.applocker.Fragments

import android.os.Looper.getMainLooper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.applocker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The secure browser as its callers show it: a dialog over an activity. */
@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {

    @Test
    fun loadsTypedAddressesAndGoesBackBeforeClosing() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val browser = BrowserFragment()
        browser.show(activity.supportFragmentManager, browser.tag)
        shadowOf(getMainLooper()).idle()
        val dialog = browser.requireDialog()
        val address = dialog.findViewById<EditText>(R.id.etUrl)
        val web = shadowOf(dialog.findViewById<WebView>(R.id.webView))

        address.setText("example.com")
        address.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals("https://example.com", web.lastLoadedUrl)
        web.pushEntryToHistory(web.lastLoadedUrl) // what the engine does once the page is shown
        assertFalse(browser.webViewCanGoBack())

        address.setText("http://example.org/page")
        address.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals("http://example.org/page", web.lastLoadedUrl)
        web.pushEntryToHistory(web.lastLoadedUrl)
        assertTrue(browser.webViewCanGoBack())

        dialog.onBackPressed()
        shadowOf(getMainLooper()).idle()
        assertEquals(1, web.goBackInvocations)
        assertTrue(browser.isAdded && dialog.isShowing)

        dialog.onBackPressed()
        shadowOf(getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
