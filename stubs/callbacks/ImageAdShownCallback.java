// Minimal declarations so that merged library code in app/messaging/MessageTaskHelper.kt compiles; not a working library.
package callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Callable;

@SuppressWarnings("rawtypes")
public class ImageAdShownCallback implements Continuation {
    public ImageAdShownCallback(Callable<?> callable, int kind) {
    }

    @Override
    public Object then(Task task) { throw new UnsupportedOperationException("not a working library"); }
}
