// Stand-in for firebase-perf-ktx's Firebase.performance, which is not on the reachable
// registries. It returns the FirebasePerformance stand-in.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
