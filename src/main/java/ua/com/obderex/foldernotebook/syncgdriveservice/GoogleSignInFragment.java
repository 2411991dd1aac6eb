package ua.com.obderex.foldernotebook.syncgdriveservice;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.DriveScopes;

/**
 * A fragment that signs a Google account in (asking for the app's own Drive files) and out. The
 * outcome comes to onSignInSuccess / onSignInFail / onSignOut on the main thread.
 */
public abstract class GoogleSignInFragment extends Fragment {

    private final ActivityResultLauncher<Intent> signInLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
                    GoogleSignIn.getSignedInAccountFromIntent(result.getData())
                            .addOnSuccessListener(this::onSignInSuccess)
                            .addOnFailureListener(e -> onSignInFail()));

    private GoogleSignInClient getClient() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();
        return GoogleSignIn.getClient(requireContext(), options);
    }

    /** Opens the account picker. */
    public void signIn() {
        signInLauncher.launch(getClient().getSignInIntent());
    }

    /** Signs the account out; may be called from any thread. */
    public void signOut() {
        getClient().signOut().addOnCompleteListener(task -> onSignOut());
    }

    protected abstract void onSignInSuccess(GoogleSignInAccount account);

    protected abstract void onSignInFail();

    protected abstract void onSignOut();
}
