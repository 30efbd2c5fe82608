package com.calvetec.applocker.activities.games

import android.content.Context
import android.net.ConnectivityManager

object GameUtilsMethods {
    /**
     * True when the active network is connected.
     */
    @Suppress("DEPRECATION")
    fun checkConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
