/*
 * Reacts to module download events from AllDownloaderUtils for the home fragment. A progress event
 * rewrites a percentage label. A cancel event shows a toast and closes the bottom sheet. An
 * enabled event closes the sheet, then starts the prepared intent only if the module reports
 * itself downloaded. The shared reference is read when each callback runs, so it sees whatever
 * downloader is stored there at that moment.
 */
package com.calvetec.applocker.Fragments

import android.content.Intent
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.calvetec.applocker.utils.AllDownloaderUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.safedk.android.utils.Logger

import kotlin.jvm.internal.Ref

class NewHomeFragmentDownloaderModuleListener(
    private val fragment: NewHomeFragment,
    private val bottomSheetDialog: BottomSheetDialog,
    private val allDownloaderUtils: Ref.ObjectRef<AllDownloaderUtils?>,
    private val intent: Intent,
    private val progressText: TextView
) : AllDownloaderUtils.AllDownloaderModuleInterface {
    override fun onModuleEnabled() {
        // The activity check stops the sheet from being dismissed once the fragment is detached.
        if (fragment.activity != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss()
        }
        if (allDownloaderUtils.element?.isModuleDownloaded() == true) {
            fragment.activity?.let {
                startActivityIfNotNull(
                    it,
                    intent
                )
            }
        }
    }

    override fun downloading(bytesDownloaded: Long, bytesToDownload: Long) {
        // Integer arithmetic truncates: 30 bytes downloaded with 70 to download gives 3000 / 100 =
        // 30.
        val downloadProgress = (bytesDownloaded * 100 / (bytesToDownload + bytesDownloaded)).toInt()
        progressText.text = "$downloadProgress%  download completed"
    }

    override fun onCancelled() {
        fragment.context?.let {
            Toast.makeText(it, "Download cancelled", Toast.LENGTH_SHORT).show()
        }
        if (fragment.activity != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun startActivityIfNotNull(fragmentActivity: FragmentActivity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivity(Landroid/content/Intent;)V")
            // A null intent ends the call here, after the log line has already been written.
            if (intent == null) {
                return
            }
            fragmentActivity.startActivity(intent)
        }
    }
}
