/*
 * Shows and hides a non-cancelable loading dialog built from dialog_progress_loader on a
 * transparent background.
 */
package com.calvetec.applocker.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window

import com.calvetec.applocker.R

class MyCustomLoader {
    private val mContext: Context?
    private var mDialog: Dialog? = null

    constructor(mContext: Context?) {
        this.mContext = mContext
    }

    fun showProgressDialog() {
        val progLytBckGrnd =
            ColorDrawable(Color.TRANSPARENT)
        // A null context throws here. Each call builds a new Dialog and replaces mDialog, so
        // dismissProgressDialog reaches only the latest one; pair each show with one dismiss.
        mDialog = Dialog(mContext!!)
        // remove the dialog's title
        mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog!!.window!!.setBackgroundDrawable(progLytBckGrnd)
        // inflate the loader layout
        val layoutInflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_progress_loader, null)
        mDialog!!.setContentView(dialogView)
        // Back presses and outside taps cannot close the dialog; only dismissProgressDialog does.
        mDialog!!.setCancelable(false)
        mDialog!!.show()
    }

    fun dismissProgressDialog() {
        // Does nothing if showProgressDialog has not run yet.
        mDialog?.dismiss()


    }
}
