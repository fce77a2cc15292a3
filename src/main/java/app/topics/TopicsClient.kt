/*
 * Creates a Topics API client only when the AdServices extension version is 4 or higher, and
 * returns null otherwise. The system TopicsManager is wrapped in a TopicsManagerWrapper whose mode
 * is 1 for version 5 and up, and 0 for exactly version 4. getTopics runs the wrapper's suspend
 * call in a coroutine on the main dispatcher, then passes the resulting Deferred to c_2.a to get a
 * ListenableFuture.
 */
package app.topics

import adservices.AdServicesInfo
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.bumptech.glide.c_2
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topics.TopicsManagerWrapper
import topics.TopicsRequest
import topics.TopicsService

class TopicsClient(private val service: TopicsService) {

    companion object {
        @SuppressLint("NewApi")
        @JvmStatic
        fun fromContext(context: Context): TopicsClient? {
            // The wrapper mode depends on the AdServices extension version (0 below API 30).
            val service: TopicsService? =
                if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) AdServicesInfo.version() else 0) >= 5) {
                    val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    TopicsManagerWrapper(topicsManager, 1)
                } else if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) AdServicesInfo.version() else 0) == 4) {
                    val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    TopicsManagerWrapper(topicsManager, 0)
                } else {
                    // Versions 0 to 3 land here, including every device below API 30, where the
                    // version is taken as 0.
                    null
                }

            // A null service produces a null client, so callers must handle the case where Topics
            // is unavailable.
            return service?.let(::TopicsClient)
        }
    }

    /**
     * A new scope is created on each call and not kept, so nothing in this class can cancel the
     * request.
     */
    fun getTopics(request: TopicsRequest): ListenableFuture<*> =
        c_2.a(CoroutineScope(Dispatchers.Main).async { service.getTopics(request) })
}
