package com.calvetec.applocker.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.calvetec.applocker.MyApp

/**
 * Shows toasts over the application context, so callers need no Context. A call from a background
 * thread is moved to the main thread.
 */
object ToastUtil {

    fun showToast(message: String) {
        show(message, Toast.LENGTH_SHORT)
    }

    /**
     * For longer messages, such as the sign-in mail notice.
     */
    fun showLoginToast(message: String) {
        show(message, Toast.LENGTH_LONG)
    }

    private fun show(message: String, duration: Int) {
        val app = MyApp.getInstance() ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, duration).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(app, message, duration).show() }
        }
    }
}
