// Stand-in for Google sign-in's GoogleSignInAccount: the one local account ("user@localhost").
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/**
 * Every sign-in yields this same instance with fixed fields.
 */
public final class GoogleSignInAccount {
    static final GoogleSignInAccount LOCAL = new GoogleSignInAccount();

    private GoogleSignInAccount() {}

    public String getId() {
        return "0";
    }

    public String getEmail() {
        return "user@localhost";
    }

    public String getDisplayName() {
        return "Local User";
    }

    public Account getAccount() {
        return new Account(getEmail(), "com.google");
    }
}
