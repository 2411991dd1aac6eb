// Stand-in for Play services' Tasks: call() runs the callable on the given executor; the returned
// Task delivers its listeners on the main thread.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {}

    public static <TResult> Task<TResult> call(Executor executor, final Callable<TResult> callable) {
        final StandinTask<TResult> task = new StandinTask<>();
        executor.execute(() -> {
            TResult value;
            try {
                value = callable.call();
            } catch (Exception e) {
                task.setException(e);
                return;
            } catch (Throwable t) {
                task.setException(new RuntimeException(t));
                return;
            }
            task.setResult(value);
        });
        return task;
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        StandinTask<TResult> task = new StandinTask<>();
        task.setResult(result);
        return task;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        StandinTask<TResult> task = new StandinTask<>();
        task.setException(e);
        return task;
    }
}
