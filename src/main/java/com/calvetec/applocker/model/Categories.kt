package com.calvetec.applocker.model

import java.io.Serializable

/**
 * The API's categories object (en holds the names); selected marks the category chosen in the
 * games screen.
 */
data class Categories(val en: List<String>, var selected: Boolean): Serializable {
}
