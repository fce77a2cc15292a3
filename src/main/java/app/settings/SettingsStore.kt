/*
 * Holds an optional Context and uses it for a request handler, a hand-wired ComponentGraph and
 * values in the private preferences file "my_prefs". It also opens raw resources as InputStreams
 * through the ResourceLoader contract, which does not touch context. The no-argument constructor
 * leaves context null. In that case createComponentGraph throws IllegalStateException and every
 * preference method throws NullPointerException from !!.
 */
package app.settings

import android.content.Context
import android.content.res.Resources
import app.common.InstanceFactory
import app.core.TripleFactory
import app.dispatch.CompositeFactory
import app.runtime.ComponentGraph
import app.runtime.RootProvider
import app.scheduling.CombinedFactory
import app.scheduling.PairFactory
import app.scoping.CachingProvider
import app.storage.ConfigFactory
import app.tasks.DerivedFactory
import app.timing.IndexedFactory
import app.widget.MultiFactory
import java.io.InputStream

class SettingsStore : ResourceLoader<InputStream>, ResourceFetcher {
    @JvmField
    var context: Context? = null

    constructor(context: Context?, flag: Boolean) {
        this.context = context
    }

    constructor(context: Context) {
        this.context = context
    }

    constructor()

    override val dataClass: Class<InputStream> get() = InputStream::class.java

    override fun loadRawResource(
        resources: Resources,
        resId: Int,
        theme: Resources.Theme?
    ): InputStream {
        // Throws Resources.NotFoundException for an unknown resId. The returned stream is the
        // caller's until it is passed to closeResource.
        return resources.openRawResource(resId)
    }

    override fun closeResource(resource: InputStream) {
        resource.close()
    }

    /**
     * The order matters: contextProvider, configProvider, baseProvider and factoryProvider are
     * each stored on graph before being read back for later factories.
     */
    fun createComponentGraph(): ComponentGraph {
        val ctx = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        // Wires the graph's providers together by hand.
        val graph = ComponentGraph()
        graph.baseProvider = CachingProvider.wrap(RootProvider.INSTANCE)
        val contextFactory = InstanceFactory(ctx as Any, 13)
        graph.contextProvider = contextFactory
        val derivedFactory = DerivedFactory(contextFactory, 14)
        graph.factoryProvider = CachingProvider.wrap(PairFactory(9, contextFactory, derivedFactory))
        val contextProvider = graph.contextProvider
        graph.configProvider = ConfigFactory(contextProvider, 11)
        val contextBoundProvider = CachingProvider.wrap(ContextBoundFactory(contextProvider, 11))
        val configProvider = graph.configProvider
        // This single storeProvider instance is handed to TripleFactory, CompositeFactory,
        // MultiFactory and CombinedFactory, sometimes more than once, so all of them share it.
        val storeProvider = CachingProvider.wrap(PairFactory(10, configProvider, contextBoundProvider))
        graph.storeProvider = storeProvider
        val indexedFactory = IndexedFactory(11)
        val sharedContextProvider = graph.contextProvider
        val storeFactory = TripleFactory(sharedContextProvider, storeProvider, indexedFactory, 15)
        val baseProvider = graph.baseProvider
        val factoryProvider = graph.factoryProvider
        val compositeFactory = CompositeFactory(
            baseProvider,
            factoryProvider,
            storeFactory,
            storeProvider,
            storeProvider,
            7
        )
        val multiFactory = MultiFactory(
            sharedContextProvider,
            factoryProvider,
            storeProvider,
            storeFactory,
            baseProvider,
            storeProvider,
            storeProvider,
            5
        )
        val combinedFactory = CombinedFactory(baseProvider, storeProvider, storeFactory, storeProvider)
        // mainProvider is built last because it depends on the composite, multi and combined
        // factories assembled above.
        graph.mainProvider = CachingProvider.wrap(TripleFactory(compositeFactory, multiFactory, combinedFactory, 13))
        return graph
    }

    fun readBoolean(key: String?, default: Boolean): Boolean {
        val prefs = context!!.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        // A missing key returns default. All methods here use the same file, so values written by
        // setBoolean are read back here.
        return prefs.getBoolean(key, default)
    }

    fun isPremiumLifetime(): Boolean {
        val prefs = context!!.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        // Returns false whenever the key has never been written.
        return prefs.getBoolean("is_premium_lifetime", false)
    }

    fun setBoolean(key: String?, value: Boolean) {
        val prefs = context!!.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following readBoolean already sees the new value.
        editor.apply()
    }

    fun setString(key: String?, value: String?) {
        val prefs = context!!.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        // Passing a null value removes the key rather than storing null.
        editor.putString(key, value)
        editor.apply()
    }

    override fun createHandler(requestInfo: RequestInfo): RequestHandler {
        // The current context is passed through as is, even when it is null, together with this
        // store.
        return RequestHandlerImpl(context, this)
    }

}
