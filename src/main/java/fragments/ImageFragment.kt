/*
 * Shows a single image whose drawable is chosen by the integer argument "param1". onCreateView
 * inflates a ScrollView layout and wraps it with its iv_image in a TypedHolder. onViewCreated then
 * sets the drawable. The holder is assigned in onCreateView and cleared in onDestroyView, so it is
 * valid only between those two calls.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.util.TypedHolder
import com.velvator.speaktotext.R
import androidx.viewbinding.ViewBindings

class ImageFragment : Fragment() {
    private var param1 = 0

    var binding: TypedHolder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without an arguments bundle, param1 stays 0. getInt also returns 0 for a missing
            // key, so both cases show the first image.
            param1 = it.getInt("param1")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_image, container, false)
        // A missing iv_image fails at once and names the resource.
        val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.iv_image)}")
        binding = TypedHolder(
            view =
                view as android.widget.ScrollView,
            imageView = ivImage
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not null here, because onViewCreated runs after onCreateView has assigned it.
        val b = binding!!
        // Values 0, 1 and 2 pick three drawables. Any other value, for example 5, falls back to
        // the same drawable as 0.
        val resId = when (param1) {
            0 -> {
                R.drawable.sign_launguage
            }

            1 -> {
                R.drawable.whatmymsg
            }

            2 -> {
                R.drawable.retry
            }
            else -> {
                R.drawable.sign_launguage
            }
        }
        (b.target as ImageView).setImageResource(resId)
    }
}
