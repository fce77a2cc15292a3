// Minimal declarations so that merged library code in app/factory/ExecutorComponentFactory.kt compiles; not a working library.
package provision;

import components.QualifiedKey;

public interface CheckingProvider {
    Object getQualified(QualifiedKey key);
}
