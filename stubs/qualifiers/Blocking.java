// Minimal declarations so that merged library code in app/factory/ExecutorComponentFactory.kt compiles; not a working library.
package qualifiers;

public @interface Blocking {
}
