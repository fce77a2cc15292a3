// Minimal declarations so that merged library code in app/util/TypedHolder.kt compiles; not a working library.
package bindings;

public class PagerBinding {
    public Object viewPager;
}
