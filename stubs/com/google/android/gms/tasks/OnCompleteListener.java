// Stand-in for Play services' OnCompleteListener (called on the main thread).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
