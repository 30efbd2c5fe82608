/*
 * Lets a host hear that FolderFragment allows finishing on back.
 */
package com.calvetec.utils.fileexplorer.fragment

interface ShouldFinish {
    fun canFinish(finish : Boolean)
}
