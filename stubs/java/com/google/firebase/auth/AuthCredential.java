// Stand-in for Firebase Auth's AuthCredential (com.google.firebase:firebase-auth): names the
// provider to sign in with.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
