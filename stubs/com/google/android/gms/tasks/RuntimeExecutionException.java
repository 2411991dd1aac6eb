// Stand-in for Play services' RuntimeExecutionException: getResult() of a failed Task throws it.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
