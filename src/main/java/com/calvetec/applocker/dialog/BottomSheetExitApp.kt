package com.calvetec.applocker.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetec.applocker.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks whether to leave the app: Exit closes the host's task, Cancel only the sheet.
 */
@AndroidEntryPoint
class BottomSheetExitApp : Hilt_BottomSheetExitApp() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_exit_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnExitApp).setOnClickListener {
            dismiss()
            activity?.finishAndRemoveTask()
        }
        view.findViewById<View>(R.id.btnCancelExit).setOnClickListener { dismiss() }
    }
}
