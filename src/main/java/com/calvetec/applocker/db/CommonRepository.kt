package com.calvetec.applocker.db

import android.content.Context
import com.calvetec.applocker.model.UnlockStat
import com.calvetec.applocker.utils.DateAndTimeUtil
import kotlinx.coroutines.Job
import java.util.Calendar
import java.util.Locale

/**
 * Unlock analytics as the lock screen records them: each unlock of a locked app is an [UnlockStat]
 * row written through [UnlockStatRepository], keyed the way the analytics screen groups them.
 */
class CommonRepository(context: Context) {
    private val repository =
        UnlockStatRepository(CommonLockDB.getInstance(context.applicationContext)!!.unlockInfoDao)

    /**
     * [time] is in DateAndTimeUtil's stored form. The row's intDay is the day of the week
     * (1 = Sunday to 7 = Saturday), day its short name, and timeGroup the two-hour slot of the day
     * (1 = 0-2 h to 12 = 22-24 h).
     */
    fun insertAnalytic(packageName: String?, time: String?): Job {
        val calendar = DateAndTimeUtil.parseDateAndTime(time)
        val stat = UnlockStat(
            calendar.timeInMillis,
            calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH),
            calendar.get(Calendar.HOUR_OF_DAY) / 2 + 1,
            packageName,
            true
        )
        stat.seIntDay(calendar.get(Calendar.DAY_OF_WEEK))
        return repository.insertUnlockStat(stat)
    }
}
