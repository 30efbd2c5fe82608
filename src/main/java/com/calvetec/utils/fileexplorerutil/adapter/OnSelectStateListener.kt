package com.calvetec.utils.fileexplorerutil.adapter

interface OnSelectStateListener<T> {
    fun OnSelectStateChanged(state: Boolean, file: T)
}
