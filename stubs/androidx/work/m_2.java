// Minimal declarations so that merged library code in app/dispatch/DispatchRunnable.kt compiles; not a working library.
package androidx.work;

public class m_2 {
}
