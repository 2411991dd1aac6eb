// Stand-in for Play services' GooglePlayServicesRepairableException (declared, never thrown here).
package com.google.android.gms.common;

/**
 * Lacks getIntent, which Play services' class inherits for the repair flow.
 */
public class GooglePlayServicesRepairableException extends Exception {
    private final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String msg) {
        super(msg);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
