/*
 * Maps every CommLockInfo to the same ", " text and ignores the item.
 */
package com.calvetec.applocker.Fragments

import com.calvetec.applocker.model.CommLockInfo

object NewHomeFragmentLogSeparator : (CommLockInfo) -> CharSequence {
    override fun invoke(it: CommLockInfo): CharSequence {
        return ", "
    }
}
