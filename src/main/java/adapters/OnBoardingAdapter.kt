package adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragments.ImageFragment

/** The three onboarding pages: one ImageFragment each, its "param1" argument selecting the picture. */
class OnBoardingAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment =
        ImageFragment().apply { arguments = Bundle().apply { putInt("param1", position) } }
}
