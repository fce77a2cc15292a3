package app.ui2

import com.velvator.speaktotext.Activities.ImageViewActivity_VS_ssa
import java.io.Serializable

internal class ViewModelAccessor(
    private val activity: ImageViewActivity_VS_ssa,
    private val index: Int
) : Function0<Any>, Serializable {
    /**
     * Index selects the ViewModel piece to supply: 0 the default factory, 1 the store, any other
     * value the creation extras.
     */
    override fun invoke(): Any {
        val owner: ImageViewActivity_VS_ssa
        when (index) {
            0 -> {
                owner = activity
                return owner.defaultViewModelProviderFactory
            }

            1 -> {
                owner = activity
                return owner.viewModelStore
            }

            else -> {
                owner = activity
                return owner.defaultViewModelCreationExtras
            }
        }
    }
}
