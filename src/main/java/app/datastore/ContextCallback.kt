/*
 * Context callback whose invoke does nothing with the given context.
 */
package app.datastore

import android.content.Context

object ContextCallback : (Context) -> Unit {
    override fun invoke(context: Context) {}
}
