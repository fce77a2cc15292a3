/*
 * Reacts to a broadcast in a way chosen by kind, casting owner to a different type for each kind.
 * For kind 0, registerReceiver subscribes to CONNECTIVITY_CHANGE on behalf of a MessagingState.
 * Once that state is connected, onReceive calls FirebaseMessaging.b, unregisters and drops owner,
 * so it acts at most once.
 */
package app.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import broadcast.Releasable
import receivers.IntentReceiver
import com.bumptech.glide.manager.r_2
import com.bumptech.glide.manager.s_2

class ConnectivityReceiver : BroadcastReceiver {
    /**
     * Fixed at construction; it picks the onReceive branch and so the type that owner must have.
     */
    @JvmField
    val kind: Int

    @JvmField
    var owner: Any? = null

    /**
     * Leaves owner null, so owner must be set to a MessagingState before registerReceiver, whose
     * casts would otherwise throw.
     */
    constructor() {
        this.kind = 0
    }

    constructor(owner: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    fun registerReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) ||
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG))
        ) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        ((owner as MessagingState).firebaseMessaging as FirebaseMessaging).b
            .registerReceiver(this, intentFilter)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        when (this.kind) {

            0 -> {
                // A nullable cast, so a broadcast arriving after owner was cleared is ignored. One
                // that arrives while disconnected keeps the receiver registered for the next
                // change.
                val state = owner as MessagingState?
                if (state != null && state.isConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) ||
                        (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG))
                    ) {
                        Log.d(
                            "FirebaseMessaging",
                            "Connectivity changed. Starting background sync."
                        )
                    }
                    FirebaseMessaging.b(owner as MessagingState, 0L)
                    ((owner as MessagingState).firebaseMessaging as FirebaseMessaging).b
                        .unregisterReceiver(this)
                    owner = null
                }
            }

            1 -> {
                (owner as IntentReceiver).handleIntent(intent)
            }

            2 -> {
                val monitor = owner as s_2
                // The intent itself is unused; only the owner is passed on.
                s_2.g.execute(r_2(monitor, 2))
            }

            else -> {
                (owner as Releasable).release()
            }
        }
    }
}
