// Minimal declarations so that merged library code in app/messaging/MessageTaskHelper.kt compiles; not a working library.
package collection;

public class MapHolder {
    public MapHolder(int capacity) {
    }
}
