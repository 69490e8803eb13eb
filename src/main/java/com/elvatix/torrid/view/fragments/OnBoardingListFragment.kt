/*
 * Shows one onboarding page whose image and text are chosen by the integer "index" argument, and
 * reports a page view each time it resumes. onCreateView inflates the layout, binds a new
 * ListItemViewModel and then calls init to fill in the page, so binding must be set before init
 * runs.
 */
package com.elvatix.torrid.view.fragments

import ads.com.bumptech.glide.Glide
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ListItemBinding
import checkout.ListItemViewModel
import com.garnora.granifysdk.models.PageType
import com.torrid.android.R

class OnBoardingListFragment : BaseFragment() {
    lateinit var binding: ListItemBinding
    private val viewModel = ListItemViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_on_boarding_list,
            container,
            false
        );
        this.binding.viewModel = this.viewModel
        init()
        return binding.root
    }

    fun init() {
        // With no arguments this is null, and any index other than 0, 1 or 2 matches no branch,
        // which leaves the layout's defaults. Arguments without the key give getInt's default of
        // 0, so they show page 0.
        when (arguments?.getInt("index")) {
            0 -> {
                // Page 0 loads its image through Glide; pages 1 and 2 set drawables directly and
                // get no image if context is null.
                Glide.with(this).load(R.drawable.ic_on_boarding1).into(binding.secondaryImage)
                binding.subtitleText.text = getString(R.string.never_miss_a_thing_caps)
                binding.titleText.text = getString(R.string.never_miss_description)
            }
            1 -> {
                binding.secondaryImage.setImageDrawable(
                    context?.getDrawable(
                        R.drawable.nga_onboarding_torrid_credit_card
                    )
                )
                binding.subtitleText.text = getString(R.string.torrid_credit_card_caps)
                binding.titleText.text = getString(R.string.torrid_credit_card_description)
            }
            2 -> {
                binding.secondaryImage.setImageDrawable(
                    context?.getDrawable(
                        R.drawable.nga_onboarding_torrid_rewards
                    )
                )
                binding.subtitleText.text = getString(R.string.shopping_pay_off_caps)
                // INVISIBLE rather than GONE, so the hidden title still takes up its space on page
                // 2.
                binding.titleText.visibility = View.INVISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent again on every resume, not only the first time.
        trackGranifyPageView(PageType.OTHER, "page_onboarding_list")
    }
}
