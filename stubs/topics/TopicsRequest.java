// Minimal declarations so that merged library code in app/topics/TopicsClient.kt compiles; not a working library.
package topics;

public class TopicsRequest {
}
