// Stand-in for google-api-client-android's GoogleAccountCredential (whose real token lookup needs
// Play services): holds the selected account and, on each request, tells the Drive stand-in transport
// which local folder (the app's filesDir/drive-standin) holds the Drive files. Sends no token.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.File;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final File folder;
    private Account selectedAccount;

    private GoogleAccountCredential(Context context) {
        this.folder = new File(context.getFilesDir(), "drive-standin");
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context);
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    public GoogleAccountCredential setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
        return this;
    }

    @Override
    public void initialize(HttpRequest request) {
        request.getHeaders().set("X-Drive-Standin-Dir", folder.getPath());
    }
}
