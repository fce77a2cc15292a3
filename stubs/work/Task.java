// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package work;

public interface Task {
    void execute();
}
