/*
 * Property delegate that builds one k_2 on its first read and returns that same instance on every
 * later read. It builds it from the caller's application context, the migrations produced for that
 * context, and the given scope.
 */
package app.datastore

import A0.p_2

import B3.f_2

import Q0.k_2

import android.content.Context

import b0.G_2
import b0.c_2

import b5.g_2

import kotlinx.coroutines.CoroutineScope

import kotlin.reflect.KProperty

class DataStoreDelegate(
    private val name: String,
    private val produceMigrations: (Context) -> List<Any?>,
    private val scope: CoroutineScope
) {
    private val lock = Any()

    @Volatile
    private var dataStore: k_2? = null

    operator fun getValue(thisRef: Context, property: KProperty<*>): k_2 {
        // Double-checked locking. The volatile read skips the lock once the value is set, and the
        // null check inside the lock stops two racing first readers from each building an
        // instance.
        return dataStore ?: synchronized(lock) {
            if (dataStore == null) {
                val applicationContext = thisRef.applicationContext
                // produceMigrations runs at most once per delegate, and only while holding the
                // lock.
                val migrations = produceMigrations(applicationContext)
                dataStore = k_2(
                    G_2(
                        p_2(g_2(1, applicationContext, this), 4),
                        listOf(c_2(migrations, null)),
                        f_2(14),
                        scope
                    ),
                    12
                )
            }
            dataStore!!
        }
    }
}
