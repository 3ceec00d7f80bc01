// Stand-in for Firebase Auth's GetTokenResult (com.google.firebase:firebase-auth). The auth
// stand-in has no user, so nothing makes one.
package com.google.firebase.auth;

public abstract class GetTokenResult {
    public abstract String getToken();
}
