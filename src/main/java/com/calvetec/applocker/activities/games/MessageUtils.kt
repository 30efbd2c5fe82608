/*
 * Helpers for showing a long toast and for timing a block of code.
 */
package com.calvetec.applocker.activities.games

import android.content.Context
import android.widget.Toast

class MessageUtils {
    companion object {
        fun showToast(msg: String, context: Context) =
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()

        /**
         * Passes the elapsed wall-clock milliseconds to loggingFunction and returns the block's
         * result; if the block throws, nothing is logged.
         */
        inline fun <T> measureTimeMillis(
            loggingFunction: (Long) -> Unit,
            function: () -> T
        ): T {
            val startTime = System.currentTimeMillis()
            val result: T = function.invoke()
            val endTime = System.currentTimeMillis()
            loggingFunction.invoke(endTime - startTime)
            return result
        }
    }
}
