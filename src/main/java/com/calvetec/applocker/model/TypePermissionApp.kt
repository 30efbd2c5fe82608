/*
 * Parcelize generates the Parcelable code; isGranted defaults to false when it is omitted.
 */
package com.calvetec.applocker.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TypePermissionApp(val appName: String, val packageName: String, val isGranted: Boolean = false):Parcelable
