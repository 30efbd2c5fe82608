/*
 * Function object that returns MainUtil.getInstance() each time it is invoked.
 */
package com.calvetec.applocker.ui.protect.fragment

import com.calvetec.applocker.utils.MainUtil

internal object ShowAppListFragmentMainUtilInitializer: () -> MainUtil {
    override fun invoke(): MainUtil = MainUtil.getInstance()
}
