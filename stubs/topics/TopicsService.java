// Minimal declarations so that merged library code in app/topics/TopicsClient.kt compiles; not a working library.
package topics;

public abstract class TopicsService {
    public Object getTopics(TopicsRequest request) { throw new UnsupportedOperationException("not a working library"); }
}
