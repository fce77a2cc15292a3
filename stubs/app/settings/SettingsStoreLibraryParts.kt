// DECLARATIONS ONLY for dead merged library code: app/settings/SettingsStore.kt still carries a shrunk Glide raw-resource
// loader and a datatransport component graph (createComponentGraph/createHandler, never called). Not app behaviour.
package app.settings

import android.content.Context
import android.content.res.Resources

interface ResourceLoader<T> {
    val dataClass: Class<T>
    fun loadRawResource(resources: Resources, resId: Int, theme: Resources.Theme?): T
    fun closeResource(resource: T)
}

interface ResourceFetcher {
    fun createHandler(requestInfo: RequestInfo): RequestHandler
}

class RequestInfo

open class RequestHandler

class RequestHandlerImpl(val context: Context?, val loader: ResourceLoader<*>) : RequestHandler()

class ContextBoundFactory(val provider: Any?, val kind: Int)
