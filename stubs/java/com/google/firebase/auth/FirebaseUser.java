// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth). The auth
// stand-in never signs a user in, so nothing makes one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract String getUid();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
