package com.calvetec.applocker.model

/**
 * One entry of the remote-config list pm_app_list_to_exclude (JSON, read with Gson): a package
 * left out of the permission manager and bulk uninstall lists.
 */
data class ExcludeAppData(val packageId: String)
