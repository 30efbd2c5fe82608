/*
 * Wraps the single String field en in a Serializable data class.
 */
package com.calvetec.applocker.model

import java.io.Serializable

data class Name(val en: String): Serializable {
}
