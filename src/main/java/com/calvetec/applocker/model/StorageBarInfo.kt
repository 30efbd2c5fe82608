/*
 * Holds four Long sizes by category; unlike its siblings, it is not Serializable.
 */
package com.calvetec.applocker.model

data class StorageBarInfo(val appsSize:Long, val imageSize:Long, val audioSize:Long, val documentSize:Long) {
}
