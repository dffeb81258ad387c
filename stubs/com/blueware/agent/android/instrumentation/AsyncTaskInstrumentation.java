package com.blueware.agent.android.instrumentation;

import android.os.AsyncTask;

/**
 * Stand-in for the OneAPM (Blueware) agent's woven-in AsyncTask wrapper. The agent is not rebuilt:
 * this just makes the plain Android call it wraps.
 */
public final class AsyncTaskInstrumentation {

    private AsyncTaskInstrumentation() {
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
