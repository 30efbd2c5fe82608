package com.calvetec.applocker.model

/**
 * An installed app with the tracked permissions it requests, granted or not.
 */
data class AppPermissions(val name: String?, val packageName: String, val permissions: MutableList<AppPerm>)
