/*
 * Returns one of the activity's ViewModel objects as a serializable function: index 0 gives the
 * default factory, 1 the ViewModelStore, and any other value the default creation extras. Each
 * call reads it afresh from the activity.
 */
package app.ui2

import com.velvator.speaktotext.Activities.ImageViewActivity_VS_ssa
import java.io.Serializable

internal class ViewModelAccessor(
    private val activity: ImageViewActivity_VS_ssa,
    private val index: Int
) : Function0<Any>, Serializable {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }

            1 -> {
                return activity.viewModelStore
            }

            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
