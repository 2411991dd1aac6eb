// Stand-in for Play services' OnSuccessListener (called on the main thread).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
