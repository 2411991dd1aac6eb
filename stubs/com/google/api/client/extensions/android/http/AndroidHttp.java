// Stand-in for google-http-client-android's AndroidHttp: the "compatible transport" it returns is the
// Drive stand-in (LocalDriveTransport), which answers the Drive v3 REST calls from a folder on this
// machine instead of the network, so the real Drive client classes run unchanged.
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;

public class AndroidHttp {
    private AndroidHttp() {}

    public static HttpTransport newCompatibleTransport() {
        return new LocalDriveTransport();
    }
}
