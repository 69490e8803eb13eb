package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui2.RewardsAdapter
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.view.fragments.GiftingTCTRFragment
import com.torrid.android.R
import com.elvatix.torrid.utils.GlobalFunctions

/**
 * The Torrid Cash list of the cash screen: one row per cash reward with its value, name, issue and
 * end dates, and a gift link that opens GiftingTCTRFragment for that reward. A completed gift is
 * reported to [listener], which reloads the list.
 */
class CashRewardsAdapter(
    val context: Context?,
    val listOfRewards: List<EpRewards?>?,
    val listener: GiftingTCTRFragment.OnTcSuccessListener
) : RecyclerView.Adapter<RewardsAdapter.RewardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardsAdapter.RewardViewHolder =
        RewardsAdapter.RewardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_rewards_items, parent, false)
        )

    override fun getItemCount(): Int = listOfRewards?.size ?: 0

    override fun onBindViewHolder(holder: RewardsAdapter.RewardViewHolder, position: Int) {
        val reward = listOfRewards?.get(position)
        holder.getRewardImage().setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.torrid_cash) })
        holder.getBonusRewardTitle().text = reward?.rewardName
        // 25.0 is shown as "25", as in the checkout's cash rows.
        holder.getRewardValue().text = reward?.rewardValue.toString().removeSuffix(".0")
        holder.getIssueDate().text = if (reward?.issueDate.isNullOrEmpty()) "" else "Issued " + GlobalFunctions.formatDate("yyyy-MM-dd", reward?.issueDate, "M/d/yyyy")
        holder.getExpireDate().text = if (reward?.expireEndOfDay.isNullOrEmpty()) "" else "Now thru " + GlobalFunctions.formatDate("yyyy-MM-dd", reward?.expireEndOfDay, "M/d/yyyy")
        holder.getDaysLeft().visibility = View.GONE
        holder.getAppliedLayout()?.visibility = View.GONE
        holder.getTcError().visibility = View.GONE
        holder.getApplyButton()?.text = context?.getString(R.string.gift_torrid_cash)
        holder.getApplyButton()?.setOnClickListener {
            val activity = context as? AppCompatActivity ?: return@setOnClickListener
            val giftingFragment = GiftingTCTRFragment(reward)
            giftingFragment.setOnTcSuccessListener(listener)
            giftingFragment.show(activity.supportFragmentManager, activity.getString(R.string.bottom_sheet_id))
        }
    }
}
