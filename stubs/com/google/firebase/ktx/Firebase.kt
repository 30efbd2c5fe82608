// Stand-in for the Kotlin entry point of firebase-common-ktx (com.google.firebase.ktx.Firebase),
// which is not on the reachable registries: the receiver the Firebase ktx extension properties
// hang on.
package com.google.firebase.ktx

object Firebase
