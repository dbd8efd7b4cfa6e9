// STAND-IN for com.google.firebase:firebase-common-ktx (Firebase is not served): the Firebase
// entry object that the Kotlin extensions hang on. Only what the app uses.
package com.google.firebase.ktx

object Firebase
