// Minimal declarations so that merged library code in app/measurement/MeasurementClient.kt compiles; not a working library.
package app.ui;

import android.os.OutcomeReceiver;
import kotlin.coroutines.Continuation;

public class ContinuationCallback<T> implements OutcomeReceiver<T, Exception> {
    public ContinuationCallback(Continuation<? super T> continuation) {
    }

    @Override
    public void onResult(T result) {
    }
}
