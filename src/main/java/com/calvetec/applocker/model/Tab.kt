package com.calvetec.applocker.model

import androidx.fragment.app.Fragment

/** One page of a tab pager: its fragment, title, icon resource (0 for none) and whether the title shows. */
data class Tab(
    val tabFragment: Fragment,
    val tabName: String,
    val tabIcon: Int,
    val showTabName: Boolean
)
