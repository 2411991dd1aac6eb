// Stand-in for Google sign-in's GoogleSignIn: one local account. The sign-in intent's result gives that
// account and marks it signed in (kept in SharedPreferences) until GoogleSignInClient.signOut().
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final String PREFS = "gms_signin_standin";
    private static final String KEY_SIGNED_IN = "signed_in";
    private static Context appContext;

    private GoogleSignIn() {}

    static void setSignedIn(Context context, boolean signedIn) {
        prefs(context).edit().putBoolean(KEY_SIGNED_IN, signedIn).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return prefs(context).getBoolean(KEY_SIGNED_IN, false) ? GoogleSignInAccount.LOCAL : null;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    /**
     * Any non-null intent counts as success and signs in, but only after getClient has set
     * appContext in this process; Google's version reads the result from the intent.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || appContext == null) {
            return Tasks.forException(new ApiException(12501, "Sign in cancelled"));
        }
        setSignedIn(appContext, true);
        return Tasks.forResult(GoogleSignInAccount.LOCAL);
    }
}
