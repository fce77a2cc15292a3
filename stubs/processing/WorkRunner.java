// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package processing;

import futures.ResultFuture;

public class WorkRunner {
    public ResultFuture resultFuture;
}
