// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package workrunner;

import futures.ResultFuture;

public class ForegroundRunnable {
    public ResultFuture future;
    public Worker worker;

    public static class Worker {
        public Object getForegroundInfoAsync() { throw new UnsupportedOperationException("not a working library"); }
    }
}
