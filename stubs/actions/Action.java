// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package actions;

public interface Action {
    void run();
}
