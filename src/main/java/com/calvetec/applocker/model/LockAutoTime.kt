package com.calvetec.applocker.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One relock-delay choice: its title from app_lock_time_array, the delay in milliseconds and
 * whether it is the stored choice. Parcelable because SelectTimeActivity passes it in an intent.
 */
@Parcelize
class LockAutoTime(
    var title: String = "",
    var time: Long = 0L,
    var isSelected: Boolean = false
) : Parcelable
