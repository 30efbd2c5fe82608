package com.calvetec.applocker.activities.newapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calvetec.applocker.base.AppConstants
import com.calvetec.applocker.utils.MainUtil

/**
 * A newly installed app (not an update) opens [NewAppActivity], which offers to lock it, while the
 * new-app popup is on (the default, as in Settings).
 */
class NewAppReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_PACKAGE_ADDED) return
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
        val packageName = intent.data?.schemeSpecificPart ?: return
        if (!MainUtil.getInstance().getBoolean(AppConstants.IS_NEW_APP_POPUP_ENABLED, true)) return
        context.startActivity(
            Intent(context, NewAppActivity::class.java)
                .putExtra("appName", packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
