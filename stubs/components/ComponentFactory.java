// Minimal declarations so that merged library code in app/factory/ExecutorComponentFactory.kt compiles; not a working library.
package components;

import provision.CheckingProvider;

public interface ComponentFactory {
    Object create(CheckingProvider context);
}
