// Minimal declarations so that merged library code in app/messaging/DispatchRunnable.kt compiles; not a working library.
package tasksapi;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskContinuation implements Continuation<Object, Object> {
    public TaskContinuation(int kind, TaskCompletionSource<Object> source) {
    }

    @Override
    public Object then(Task<Object> task) { throw new UnsupportedOperationException("not a working library"); }
}
