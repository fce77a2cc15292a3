// Minimal declarations so that merged library code in app/measurement/MeasurementClient.kt compiles; not a working library.
package app.measurement;

import java.util.concurrent.Executor;

public class MeasurementCallback implements Executor {
    @Override
    public void execute(Runnable command) { throw new UnsupportedOperationException("not a working library"); }
}
