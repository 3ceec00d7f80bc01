package com.calvovo.module_login;

/**
 * Reply of the e-mail check: type is "new" (no account), "old" (an account with a password) or
 * "password_not_set" (an account still without a password).
 */
public class UserNewOrOld {
    private String type;

    public String getType() {
        return type;
    }
}
