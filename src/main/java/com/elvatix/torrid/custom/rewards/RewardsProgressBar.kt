/*
 * Compound view that inflates a rewards layout into itself and fills it from a rewards response.
 * bindRewards is the entry point: it shows the current points, sets the progress bar's max and
 * progress, then calls bindRewardDetails for the earn message, limit text and available rewards.
 * After the next layout pass it slides the indicator to the progress position. It also switches
 * the landing group and details link by screen type. setClickCallback wires one callback to the
 * three buttons and can be called independently of binding.
 */
package com.elvatix.torrid.custom.rewards

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RewardsProgressBinding
import app.model.ScreenType
import app.ui.setVisible
import app.ui.show
import app.util.AppSession
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R

class RewardsProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init, so it is non-null once the constructor returns; callers still go through
     * safe calls.
     */
    var binding: RewardsProgressBinding? = null

    init {
        initBinding()
    }

    private fun initBinding() {
        // Passing this as parent attaches the inflated views directly to this ConstraintLayout.
        binding = RewardsProgressBinding.inflate(LayoutInflater.from(context), this)
    }


    /**
     * A later call replaces the listeners set by an earlier one.
     */
    fun setClickCallback(clickCallback: () -> Unit) {
        binding?.topButton?.setOnClickListener { v: View? ->
            clickCallback()
        }
        binding?.middleButton?.setOnClickListener { v: View? ->
            clickCallback()
        }
        binding?.bottomButton?.setOnClickListener { v: View? ->
            clickCallback()
        }
    }

    /**
     * With null data only the visibility toggles at the end run, and earlier text and progress
     * stay as they were.
     */
    fun bindRewards(data: GetEpsilonRewardsAndCashResponse?, screenType: ScreenType, fragmentCallback: () -> Unit) {
        if (data != null) {
            binding?.currentPoints?.text = data.curRewardPoints?.trim()
            val limit = if (!data.nextRewardPointsLimit.isNullOrEmpty()) {
                // Null or empty gives 0, and a non-integer string throws NumberFormatException
                // from toInt.
                data.nextRewardPointsLimit?.toInt() ?: 0
            } else {
                0
            }
            val current = if (!data.curRewardPoints.isNullOrEmpty()) {
                // Parsed as a float and then truncated, so "120.7" becomes 120.
                data.curRewardPoints?.toFloat()?.toInt() ?: 0
            } else {
                0
            }

            binding?.progressBar?.max = limit
            binding?.progressBar?.progress = current
            // The indicator is only ever shown here, never hidden. For example, 50 of 200 shows
            // it, while 0 or 200 leaves it unchanged.
            if (current != 0 && current != limit) {
                binding?.indicator?.let { it.show() }
            }

            // Deferred with post so the measured widths used by the alignment exist after layout.
            binding?.currentPoints?.post {
                alignProgressIndicator()
            }

            bindRewardDetails(data, fragmentCallback, screenType)
        }

        binding?.landingGroup?.let { it.setVisible(screenType == ScreenType.Landing) }
        binding?.detailsLink?.let { it.setVisible(screenType == ScreenType.Details) }
    }

    // Moves the indicator so that its centre sits at the current progress position.
    private fun alignProgressIndicator() {
        // Worked example: a 400px bar at progress 50 of max 200 with a 20px indicator gives
        // 400*50/200 - 10 = 90. A max of 0 yields 0 and avoids dividing by zero.
        val translateX = binding?.progressBar?.let {
            if (it.max > 0) {
                binding?.indicator?.let { indicator ->
                    val halfWidth = indicator.measuredWidth / 2
                    // Multiplying before dividing keeps integer precision.
                    val floatWidth = it.measuredWidth * it.progress / it.max


                    floatWidth - halfWidth
                }
            } else {
                0
            }
        }

        // A null result, from a missing bar or indicator, resets the translation to 0.
        binding?.indicator?.translationX = translateX?.toFloat() ?: 0f
    }


    fun bindRewardDetails(data: GetEpsilonRewardsAndCashResponse?, function: () -> Unit, screenType: ScreenType) {
        // The message is built only when both points and value are non-empty. Otherwise the link
        // and message visibility are left untouched. "25" and "$5" give "Earn 25 more points to
        // earn $5" with 25 in bold.
        if (data?.nextRewardPoints != null && data.nextRewardPoints!!.isNotEmpty()) {
            if (data.nextRewardValue != null && data.nextRewardValue!!.isNotEmpty()) {
                val sb = SpannableStringBuilder()
                sb.append("Earn ")
                val bss = StyleSpan(Typeface.BOLD)
                var start = sb.length
                sb.append(data.nextRewardPoints)
                // The bold span covers only the points text just appended.
                sb.setSpan(bss, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" more ")
                sb.append(getPointsLabel(data))
                sb.append(" to earn ")
                sb.append(data.nextRewardValue)
                binding?.detailsLink?.let { it.show() }
                binding?.earnMessage?.let { it.show() }
                binding?.earnMessage?.text = sb
            }
        }

        // Set even when data is null, in which case a null limit is passed as the format argument.
        binding?.maxPointsText?.text = context.getString(R.string.account_max_points_for_reward, data?.nextRewardPointsLimit)

        var rewardsAvailableValue: String? = null
        data?.rewardsAvailble?.let {
            // Without a price model in AppSession the value stays null and the text ends up empty.
            AppSession.gePriceModel?.let { model ->
                GlobalFunctions.formatPrice(it, model, roundOff = true).also {
                    rewardsAvailableValue = it
                }
            }
        }

        binding?.rewardsAvailableText?.let {
            val sb = SpannableStringBuilder()
            // A null value is shown as empty text.
            sb.append(rewardsAvailableValue.orEmpty())
            it.text = sb
        }

        // Re-set on every bind, so only the latest function is invoked.
        binding?.detailsLink?.setOnClickListener { v: View? ->
            function.invoke()
        }
    }

    /**
     * Returns the singular label only when nextRewardPoints parses to exactly 1. For example, "1"
     * gives str_point, while "0" or "25" gives str_points.
     */
    fun getPointsLabel(data: GetEpsilonRewardsAndCashResponse?): String {
        val points = if (!data?.nextRewardPoints.isNullOrEmpty()) {
            data?.nextRewardPoints?.toInt()
        } else {
            0
        }
        return if (!data?.nextRewardPoints.isNullOrEmpty() && points == 1) {
            context.getString(R.string.str_point)
        } else {
            context.getString(R.string.str_points)
        }
    }
}
