package callbacks

import androidx.viewpager2.widget.ViewPager2
import com.velvator.speaktotext.Activities.OnBoardingActivity
import com.velvator.speaktotext.R

/** Page callback of the onboarding pager (kind 2): shows the title and text of the selected page. */
class RequestHandlerImpl(private val activity: OnBoardingActivity, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val titles = activity.resources.getStringArray(R.array.onboarding_titles)
        val texts = activity.resources.getStringArray(R.array.onboarding_texts)
        activity.binding.firstText.text = titles[position]
        activity.binding.secondText.text = texts[position]
    }
}
