package com.calvetec.applocker.utils

/**
 * One analytics parameter: FirebaseEventsUtil keeps Boolean and Int values as they are and sends
 * anything else, null included, as text.
 */
data class EventProperty(val property: String, val value: Any?)
