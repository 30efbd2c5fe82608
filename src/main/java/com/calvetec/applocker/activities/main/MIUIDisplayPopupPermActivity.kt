/*
 * Shows the activity_miuidisplay_popup_perm layout and closes itself when the stopAnimation button
 * is tapped; the view and data setup hooks inherited from BaseActivity are left empty.
 */
package com.calvetec.applocker.activities.main

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.calvetec.applocker.R
import com.calvetec.applocker.base.BaseActivity

class MIUIDisplayPopupPermActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_miuidisplay_popup_perm
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    override fun initAction() {
        findViewById<AppCompatButton>(R.id.stopAnimation).setOnClickListener {
            finish()
        }
    }

}
