/*
 * Runs a three-step sign-up flow in a ViewPager, with one fragment per step. setUpViewPager
 * creates or reuses the step fragments and wires their listener callbacks so each step passes the
 * shared SignUp.SignUpInputModel forward and moves the pager. It also routes string events from
 * the bound view model to handleNavigationEvent. The nested adapter reaches the activity through
 * the static weak reference set in onCreate. That reference must therefore be saved before the
 * pager is set up.
 */
package com.elvatix.torrid.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.binding.PagerBaseBinding
import checkout.EventsFragment
import com.elvatix.torrid.model.SignUp
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.signUp.SignUpStepFirstFragment
import com.elvatix.torrid.view.fragments.signUp.SignUpStepFirstListener
import com.elvatix.torrid.view.fragments.signUp.SignUpStepSecondFragment
import com.elvatix.torrid.view.fragments.signUp.SignUpStepSecondListener
import com.elvatix.torrid.view.fragments.signUp.SignUpStepThirdFragment
import com.torrid.android.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SignUpActivity : CommonBaseActivity() {
    companion object{
        /**
         * Static so the nested, non-inner SignUpPagerAdapter can reach the live activity; it is
         * weak so the companion does not hold the activity alive. Reading it before
         * saveActivityReference runs throws, because it is lateinit.
         */
        lateinit var activityRef: WeakReference<SignUpActivity>
    }
    /**
     * Pager positions: 0, 1 and 2 map to steps one, two and three, and onPageSelected and the
     * listener callbacks below compare against them.
     */
    private var firstPageIndex = 0
    private val secondPageIndex = 1
    private val thirdPageIndex = 2
    var backEnabled: Boolean? = true
    lateinit var signUpStepFirstFragment: SignUpStepFirstFragment
    lateinit var signUpStepSecondFragment: SignUpStepSecondFragment
    lateinit var signUpStepThirdFragment: SignUpStepThirdFragment
    lateinit var binding: PagerBaseBinding
    /**
     * Bound into the layout in onCreate; its eventFlow supplies the string events handled by
     * handleNavigationEvent.
     */
    val viewModel: EventsFragment = EventsFragment()

    private fun setUpViewPager() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so events
        // emitted while the activity is stopped are not handled until it restarts.
        lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect(object : FlowCollector<String> {
                    suspend fun handleEvent(value: String) {
                        handleNavigationEvent(value)
                    }

                    override suspend fun emit(value: String) {
                        handleEvent(value)
                    }
                })
        }
        val mActivity = activityRef.get()
        if(null != mActivity) {
            // FragmentPagerAdapter tags the fragments it adds as "android:switcher:<pager
            // id>:<position>". After the activity is recreated, the existing instances are found
            // by that tag and reused. A new fragment is built only when none is found.
            mActivity.signUpStepFirstFragment = mActivity.supportFragmentManager.findFragmentByTag(
                "android:switcher:${mActivity.binding.viewPager.id}:$firstPageIndex"
            ) as? SignUpStepFirstFragment ?: SignUpStepFirstFragment()
            mActivity.signUpStepSecondFragment = mActivity.supportFragmentManager.findFragmentByTag(
                "android:switcher:${mActivity.binding.viewPager.id}:$secondPageIndex"
            ) as? SignUpStepSecondFragment ?: SignUpStepSecondFragment()
            // Unlike the other two steps, the third fragment receives the activity in its
            // constructor.
            mActivity.signUpStepThirdFragment = mActivity.supportFragmentManager.findFragmentByTag(
                "android:switcher:${mActivity.binding.viewPager.id}:$thirdPageIndex"
            ) as? SignUpStepThirdFragment ?: SignUpStepThirdFragment(mActivity)
            // After step one succeeds, its input model goes to step two.
            // onSignUpStepFirstUpdateItem then moves the pager to step two, and back on step one
            // closes the whole activity.
            mActivity.signUpStepFirstFragment.setListener(
                object : SignUpStepFirstListener {
                    override fun onSignUpStepFirstSuccess(inputModel: SignUp.SignUpInputModel) {
                        mActivity.signUpStepSecondFragment.setInputModel(inputModel)
                    }

                    override fun onSignUpStepFirstBackPress() {
                        mActivity.finish()
                    }

                    override fun onSignUpStepFirstUpdateItem() {
                        mActivity.binding.viewPager.currentItem = mActivity.secondPageIndex
                    }
                }
            )
            // After step two succeeds, it hands the model to step three and then shows that page.
            // Back on step two returns to step one without clearing anything here.
            mActivity.signUpStepSecondFragment.setListener(
                object : SignUpStepSecondListener {
                    override fun onSignUpStepSecondSuccess(inputModel: SignUp.SignUpInputModel) {
                        mActivity.signUpStepThirdFragment.inputModel = inputModel
                        mActivity.binding.viewPager.currentItem = mActivity.thirdPageIndex
                    }

                    override fun onSignUpStepSecondBackPress() {
                        mActivity.binding.viewPager.currentItem = mActivity.firstPageIndex
                    }
                }
            )
        }
        val signUpPagerAdapter = SignUpPagerAdapter(
            supportFragmentManager
        )
        binding.viewPager.apply {
            adapter = signUpPagerAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Keeps the step label in sync when the user swipes or code changes currentItem.
                // Positions other than 0, 1 and 2 leave the label unchanged.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        firstPageIndex -> {
                            binding.stepText.text = getString(R.string.step_1)
                        }
                        secondPageIndex -> {
                            binding.stepText.text = getString(R.string.step_2)
                        }
                        thirdPageIndex -> {
                            binding.stepText.text = getString(R.string.step_3)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    fun saveActivityReference(activity: SignUpActivity) {
        activityRef = WeakReference(activity)
    }

    fun handleNavigationEvent(event: Any?) {
        // The event is matched by its string form, so "cross_clicked", "sign_in" and
        // "dismiss_keyboard" are the only values that do anything. Any other value is ignored.
        when (event.toString()) {
            "cross_clicked" -> finish()
            "sign_in" -> {
                // When redirecting, LoginActivity is started without finishing this activity. When
                // not redirecting, closing this screen returns to whatever launched it.
                if (redirectToSignIn == true) {
                    activityRef.get().apply {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                } else {
                    finish()
                }
            }
            "dismiss_keyboard" -> GlobalFunctions.hideKeyboard(
                binding.signUpParent,
                this@SignUpActivity
            )

        }
    }

    /**
     * Read from the launching intent in onCreate and defaults to false. It decides how
     * handleNavigationEvent treats "sign_in".
     */
    private var redirectToSignIn: Boolean? = false

    /** The email opt-in chosen on step three; the confirmation screen subscribes with it. */
    private var subscribed: Boolean? = null

    /**
     * Stores the value as given, including null. isSubscribed returns null until this has been
     * called.
     */
    fun updateTermCondition(optInEmail: Boolean?) {
        subscribed = optInEmail
    }

    fun isSubscribed(): Boolean? = subscribed

    override fun onBackPressed() {
        // This is true only on page 1 when the fragment manager does not hold exactly four
        // fragments. For example, on page 1 with three fragments it returns to page 0, while on
        // page 1 with four fragments, or on page 0 or 2, the activity finishes.
        var isRemovingFragment = !(supportFragmentManager.fragments.size == 4 && binding.viewPager.currentItem == secondPageIndex)
                && binding.viewPager.currentItem == 1

        if (isRemovingFragment) {
            // Only a resumed SignUpStepSecondFragment has its entered data cleared before the
            // pager returns to step one.
            supportFragmentManager.fragments.lastOrNull { it.isResumed }?.apply {
                if (this is SignUpStepSecondFragment) {
                    this.clearData()
                }
            }
            binding.viewPager.currentItem = firstPageIndex
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setUpViewPager, which reads activityRef right away. The binding
        // must also be set first, because setUpViewPager reads binding.viewPager.
        saveActivityReference(this)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_sign_up) as PagerBaseBinding
        if (intent != null) {
            redirectToSignIn = intent.getBooleanExtra("REDIRECT_TO_SIGN_IN", false)
        }
        binding.setViewModel(viewModel)
        setupEdgeToEdge(binding.root as? ViewGroup)
        setUpViewPager()
    }

    // Behavior 1: only the current page is resumed.
    class SignUpPagerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, 1) {

        override fun getCount(): Int {
            return 3
        }

        /**
         * Returns the fragments prepared in setUpViewPager rather than creating new ones: 0 gives
         * step one, 1 gives step two, and any other position gives step three. It also sets the
         * step label from the position.
         */
        override fun getItem(position: Int): Fragment {
            lateinit var mFragment: BaseFragment
            val mActivity = activityRef.get()
            if (mActivity != null) {
                when (position) {
                    0 -> {
                        mActivity.binding.stepText.text = mActivity.getString(R.string.step_1)
                        mFragment = mActivity.signUpStepFirstFragment
                    }
                    1 -> {
                        mActivity.binding.stepText.text = activityRef.get()?.getString(R.string.step_1)
                        mFragment = mActivity.signUpStepSecondFragment
                    }
                    else -> {
                        mActivity.binding.stepText.text = activityRef.get()?.getString(R.string.step_3)
                        mFragment = mActivity.signUpStepThirdFragment
                    }
                }
            }
            return mFragment
        }
    }
}
