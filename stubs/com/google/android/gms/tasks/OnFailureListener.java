// Stand-in for Play services' OnFailureListener (called on the main thread).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
