/*
 * Wraps a read-only List of String under en; the class is Serializable.
 */
package com.calvetec.applocker.model

import java.io.Serializable

data class Tags(val en: List<String>): Serializable {

}
