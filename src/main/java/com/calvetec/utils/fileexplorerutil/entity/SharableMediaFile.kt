package com.calvetec.utils.fileexplorerutil.entity

data class SharableMediaFile(val path: String, val name: String)
