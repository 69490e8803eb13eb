package app.ui2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.elvatix.torrid.view.fragments.OnBoardingListFragment

/** The three onboarding pages; each page is told its place through the "index" argument. */
class OnBoardingPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 3

    override fun getItem(position: Int): Fragment = OnBoardingListFragment().apply {
        arguments = Bundle().apply { putInt("index", position) }
    }
}
