/*
 * Wraps the platform MeasurementManager in suspend functions. Each call takes the continuation
 * from suspendCancellableCoroutine, wraps it in ContinuationCallback and hands it to the manager
 * together with a new MeasurementCallback, so the caller stays suspended until that continuation
 * is resumed. The manager is looked up once from the given Context and reused by every call. The
 * web and deletion calls go to UnsupportedCallback instead.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.ui.ContinuationCallback
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient constructor(context: Context) {
    private val mMeasurementManager: MeasurementManager

    init {
        mMeasurementManager = context.getSystemService(
            MeasurementManager::class.java
        )
    }

    /**
     * Whatever Int the continuation is resumed with becomes this function's return value.
     */
    suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine {
        mMeasurementManager.getMeasurementApiStatus(
            MeasurementCallback(),
            ContinuationCallback(
                it
            )
        )
    }

    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        // The resumed value is typed Any and thrown away, so the function returns Unit.
        suspendCancellableCoroutine<Any> {

            mMeasurementManager.registerSource(
                uri, inputEvent, MeasurementCallback(),
                ContinuationCallback(
                    it
                )
            )
        }
    }

    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> {

            mMeasurementManager.registerTrigger(
                uri, MeasurementCallback(),
                ContinuationCallback(it)
            )

        }
    }

    suspend fun deleteRegistrations(request: DeletionRequest): Unit = suspendCancellableCoroutine {
        // Never returns
        UnsupportedCallback.deleteRegistrations()
    }

    suspend fun registerWebSource(request: WebSourceRequest): Unit = suspendCancellableCoroutine {
        // Never returns
        UnsupportedCallback.registerWebSource()
    }

    suspend fun registerWebTrigger(request: WebTriggerRequest): Unit = suspendCancellableCoroutine {
        // Never returns
        UnsupportedCallback.registerWebTrigger()
    }
}
