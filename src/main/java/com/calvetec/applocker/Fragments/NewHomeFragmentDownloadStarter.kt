/*
 * Starts a module download through the AllDownloaderUtils held in a shared reference. It passes a
 * listener built from the same fragment, bottom sheet, intent and progress label, so download
 * events update that UI.
 */
package com.calvetec.applocker.Fragments

import android.content.Intent
import android.widget.TextView

import com.calvetec.applocker.utils.AllDownloaderUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

class NewHomeFragmentDownloadStarter(
    private val allDownloaderUtils: Ref.ObjectRef<AllDownloaderUtils?>,
    private val fragment: NewHomeFragment,
    private val bottomSheetDialog: BottomSheetDialog,
    private val intent: Intent,
    private val progressText: TextView
) {
    suspend operator fun invoke(it: CoroutineScope) {
        // Nothing happens while the reference is empty, and the scope argument is not used.
        allDownloaderUtils.element?.downloadModule(
            NewHomeFragmentDownloaderModuleListener(
                fragment,
                bottomSheetDialog,
                allDownloaderUtils,
                intent,
                progressText
            )
        )
    }
}
