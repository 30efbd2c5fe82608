// Stand-in for firebase-auth-ktx's entry point (com.google.firebase.auth.ktx), which is not on the
// reachable registries: Firebase.auth returns the FirebaseAuth stand-in.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
