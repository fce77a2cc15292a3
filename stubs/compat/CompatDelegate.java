// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package compat;

public class CompatDelegate {
    public Bar actionBar;

    public void prepareDecor() { throw new UnsupportedOperationException("not a working library"); }

    public static class Bar {
        public void M(int value) { throw new UnsupportedOperationException("not a working library"); }
    }
}
