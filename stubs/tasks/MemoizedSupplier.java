// Minimal declarations so that merged library code in app/messaging/MessageTaskHelper.kt compiles; not a working library.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class MemoizedSupplier implements Continuation<Object, Object> {
    public MemoizedSupplier(int kind) {
    }

    @Override
    public Object then(Task<Object> task) { throw new UnsupportedOperationException("not a working library"); }
}
