// Minimal declarations so that merged library code in app/messaging/MessageTaskHelper.kt compiles; not a working library.
package channels;

public interface Channel<E> {
    Object trySend(E element);
}
