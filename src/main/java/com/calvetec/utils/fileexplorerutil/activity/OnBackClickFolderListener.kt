package com.calvetec.utils.fileexplorerutil.activity

/**
 * A callback interface that is invoked when back is clicked outside the first tab.
 */
interface OnBackClickFolderListener {
    /**
     * On Callback
     * @param finish whether the back action was requested
     */
    fun onBackClicked(finish: Boolean)
}
