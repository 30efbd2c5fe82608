/*
 * Describes one app; only isSelected can change, and type defaults to USER_INSTALLED.
 */
package com.calvetec.applocker.model

data class UninstallApp(
    val pkgName: String,
    val title: String,
    val storage: Long,
    val installDate: Long,
    var isSelected: Boolean,
    val type: AppType = AppType.USER_INSTALLED
)
