// Stand-in for Play services' GoogleSignInAccount (com.google.android.gms:play-services-auth).
// The sign-in stand-in never yields an account, so nothing makes one.
package com.google.android.gms.auth.api.signin;

public abstract class GoogleSignInAccount {
    public abstract String getId();

    public abstract String getIdToken();
}
