package com.calvetec.utils.fileexplorerutil.model

/**
 * One item of the trends feed: link opens in TrendsDetailsActivity, text is HTML.
 */
data class TrendsResponse(
    val link: String? = null,
    val source: String? = null,
    val text: String? = null,
    val source_image: String? = null
)
