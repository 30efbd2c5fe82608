/*
 * Opens a file in whichever installed app can view its type, and gives small helpers for starting
 * activities and showing a dialog. openFile builds a view intent with a content or file URI and a
 * MIME type, then starts it through startActivityIfNotNull. Any failure ends in a toast, never a
 * thrown exception.
 */
package com.calvetec.utils.fileexplorerutil.utils

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import com.safedk.android.utils.Logger
import java.io.File
import java.io.IOException

object FileOpen {

    @JvmStatic
    @Throws(IOException::class)
    fun openFile(context: Context, file: File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // From Android N on, a content URI from the app's FileProvider is required;
            // getUriForFile throws if the file lies outside the provider's configured paths, which
            // the outer catch handles.
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context, context.packageName + ".fileprovider", file.absoluteFile
                )
            } else {
                Uri.fromFile(file.absoluteFile)
            }
            intent.setDataAndType(
                uri,
                FileUtils.getMimeType(file) ?: "*/*"
            )

            // Assignment replaces any earlier flags; the read grant lets the receiving app open
            // the content URI, and no-history keeps the viewer out of the back stack.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            try {
                startActivityIfNotNull(context, intent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(context, "You may not have a proper app for viewing this content.", Toast.LENGTH_LONG).show()
            }
        } catch (ex: java.lang.Exception) {
            Toast.makeText(
                context,
                "You may not have a proper app for viewing this content.",
                Toast.LENGTH_LONG
            ).show()
        }
    }
    /**
     * Non-cancelable dialog; the Ok button has no listener and only dismisses it.
     */
    private fun showErrorMessage(context: Context, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setPositiveButton("Ok", null)
        builder.setCancelable(false)
        builder.show()
    }

    // Logs the call before starting the activity; a null intent is ignored.
    @JvmStatic
    fun startActivityIfNotNull(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }
}
