// Stand-in for Firebase Auth's AuthResult (com.google.firebase:firebase-auth). The auth stand-in
// never signs in, so nothing makes one.
package com.google.firebase.auth;

public interface AuthResult {
}
