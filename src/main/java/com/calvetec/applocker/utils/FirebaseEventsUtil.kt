/*
 * Sends analytics events to Firebase, turning each property into a Bundle entry. Repeats of the
 * same event name that arrive too close together are dropped. Both logEvent variants share the
 * eventStamp map, so calls to one throttle the other. The Context extension logs the name with an
 * AM prefix, but its throttle still keys on the bare name.
 */
package com.calvetec.applocker.utils

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventsUtil {
    private var eventStamp = HashMap<String, Long>()
    const val EVENT_TIME_DIFF = 1500
    fun logEvent(context: Context, eventName: String, vararg properties: EventProperty) = with(context) {
        var shoudlLog:Boolean

        if(eventStamp.keys.contains(eventName)){
            // A call logs only if more than EVENT_TIME_DIFF ms have passed since the last call
            // with this name, so a gap of exactly 1500 ms is still dropped.
            shoudlLog = System.currentTimeMillis() - eventStamp[eventName]!! > EVENT_TIME_DIFF
        }else{
            shoudlLog = true
        }
        // The stamp is updated even for dropped calls. Calls at 0, 1000 and 2000 ms therefore log
        // only the first, because each gap is 1000 ms.
        eventStamp.put(eventName, System.currentTimeMillis())

        if(shoudlLog){
            Log.d("firebase-logs", "logEvent: $eventName")

            val bundle = Bundle()
            properties.forEach {
                Log.d("firebase-logs","${it.property} : ${it.value}")
                    when (it.value) {
                        is Boolean -> {
                            bundle.putBoolean(it.property, it.value as Boolean)
                        }
                        is Int -> {
                            bundle.putInt(it.property, (it.value as Int))
                        }
                        else -> {
                            // Values other than Boolean and Int, including Long and null, are
                            // stored as text with spaces removed, so "Home Screen" becomes
                            // "HomeScreen".
                            bundle.putString(it.property, (it.value).toString().removeWhitespaces())
                        }
                    }

            }

            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }

    /**
     * This extension is declared inside the object, so it can be called only where
     * FirebaseEventsUtil is in scope.
     */
    fun Context.logEvent( eventName: String,properties: List<EventProperty>) {
        var shoudlLog:Boolean

        if(eventStamp.keys.contains(eventName)){
            shoudlLog = System.currentTimeMillis() - eventStamp[eventName]!! > EVENT_TIME_DIFF
        }else{
            shoudlLog = true
        }
        eventStamp.put(eventName, System.currentTimeMillis())

        if(shoudlLog){
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()

            properties.forEach {
                when (it.value) {
                    is Boolean -> {
                        bundle.putBoolean(it.property, it.value as Boolean)
                    }
                    is Int -> {
                        bundle.putInt(it.property, (it.value as Int))
                    }
                    else -> {
                        bundle.putString(it.property, (it.value).toString().removeWhitespaces())
                    }
                }
            }
            firebaseAnalytics.logEvent("AM" + eventName, bundle)
        }
    }

    public fun String.removeWhitespaces(): String {
        return this.replace(" ", "")
    }
}
