package com.calvetec.utils.fileexplorerutil.model

import androidx.annotation.DrawableRes
import com.calvetec.utils.fileexplorerutil.AppConstant

/**
 * One tile of the file manager hub; isNew shows the "new" badge.
 */
class MediaType(
    @DrawableRes val icon: Int,
    val title: String,
    val count: Int,
    val mediaTypes: AppConstant.MediaTypes,
    val isNew: Boolean = false
)
