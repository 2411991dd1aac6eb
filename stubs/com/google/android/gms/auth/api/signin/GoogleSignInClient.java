// Stand-in for Google sign-in's GoogleSignInClient: the sign-in intent opens SignInHubActivity, which
// answers at once with the one local account; signOut forgets it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.setSignedIn(context, false);
        return Tasks.forResult(null);
    }
}
