// Minimal declarations so that merged library code in app/topics/TopicsClient.kt compiles; not a working library.
package topics;

import android.adservices.topics.TopicsManager;

public class TopicsManagerWrapper extends TopicsService {
    public TopicsManagerWrapper(TopicsManager manager, int mode) {
    }
}
