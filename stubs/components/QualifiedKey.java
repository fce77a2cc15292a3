// Minimal declarations so that merged library code in app/factory/ExecutorComponentFactory.kt compiles; not a working library.
package components;

public class QualifiedKey {
    public QualifiedKey(Class<?> qualifier, Class<?> type) {
    }
}
