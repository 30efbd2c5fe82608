package com.calvetec.applocker.Fragments

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.applocker.R
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.utils.MainUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecoveryBackupFragmentTest {

    @Test
    fun theAccountPickedInTheChooserIsSavedAsRecoveryEmail() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RecoveryBackupFragment()
        fragment.show(activity.supportFragmentManager, "RecoveryBackupFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()

        view.findViewById<View>(R.id.clEmail).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertArrayEquals(arrayOf("com.google"), chooser.getStringArrayExtra("allowableAccountTypes"))

        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "owner@gmail.com"))
        assertEquals("owner@gmail.com", view.findViewById<TextView>(R.id.tvEmail).text.toString())
        view.findViewById<View>(R.id.btnDone).performClick()
        assertEquals("owner@gmail.com", MainUtil.getInstance().getString(AppConstants.RECOVERY_EMAIL, ""))
    }
}
