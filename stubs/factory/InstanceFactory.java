// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package factory;

public interface InstanceFactory {
    Object newInstance();
}
