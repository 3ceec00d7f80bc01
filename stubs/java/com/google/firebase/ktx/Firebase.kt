// Stand-in for the Firebase Kotlin entry point (com.google.firebase:firebase-common-ktx): the
// receiver of the product extensions, such as Firebase.auth.
package com.google.firebase.ktx

object Firebase
