package com.calvetec.applocker.Fragments

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.calvetec.applocker.databinding.FragmentBrowserBinding

/**
 * The secure browser: a full-screen dialog holding a WebView under an address field. What is typed
 * loads on Go (https:// is added when no scheme is given); pages open inside the WebView, and back
 * steps through its history before closing the dialog.
 */
class BrowserFragment : DialogFragment() {

    private var _binding: FragmentBrowserBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                if (webViewCanGoBack()) webViewGoBackOnePage() else super.onBackPressed()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBrowserBinding.inflate(inflater, container, false)
        _binding = binding
        binding.webView.webViewClient = WebViewClient()
        binding.etUrl.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                load(view.text.toString())
                true
            } else false
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun load(typed: String) {
        val address = typed.trim()
        if (address.isEmpty()) return
        _binding?.webView?.loadUrl(if (address.contains("://")) address else "https://$address")
    }

    fun webViewCanGoBack(): Boolean = _binding?.webView?.canGoBack() == true

    fun webViewGoBackOnePage() {
        _binding?.webView?.goBack()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
