// Stand-in for the Kotlin entry point com.google.firebase.ktx.Firebase: the receiver the Firebase ktx
// extension properties hang on. firebase-common-ktx is served, but the object lives in
// firebase-common beside the real FirebaseApp, which can't stand in here (see FirebaseApp.java).
package com.google.firebase.ktx

object Firebase
