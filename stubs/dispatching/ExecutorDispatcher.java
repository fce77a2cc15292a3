// Minimal declarations so that merged library code in app/factory/ExecutorComponentFactory.kt compiles; not a working library.
package dispatching;

import java.util.concurrent.Executor;

public class ExecutorDispatcher {
    public ExecutorDispatcher(Executor executor) {
    }
}
