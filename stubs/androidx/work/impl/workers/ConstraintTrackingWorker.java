// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package androidx.work.impl.workers;

import futures.ResultFuture;

public class ConstraintTrackingWorker {
    public final Object f = new Object();
    public boolean g;
    public ResultFuture h;
}
