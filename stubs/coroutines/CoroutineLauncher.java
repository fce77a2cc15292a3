// Minimal declarations so that merged library code in app/messaging/MessageTaskHelper.kt compiles; not a working library.
package coroutines;

public final class CoroutineLauncher {
    public static Object launch(Object scope, Object context, int start, Object block, int mask) { throw new UnsupportedOperationException("not a working library"); }

    public static Object createScope(Object context) { throw new UnsupportedOperationException("not a working library"); }
}
