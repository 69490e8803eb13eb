/*
 * Fills a list from one EarnRewardsModel. The constructor's viewType picks which of its two lists
 * is shown: 0 shows wayToEarnModel with an icon, title and description, and any other value shows
 * rewardRedeemModel as text only with the icon hidden. getItemCount and onBindViewHolder both read
 * that same value, so every bound position indexes the list that was counted. The per-row viewType
 * passed to onCreateViewHolder is ignored, and every row inflates the same binding.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.WaysToEarnItemBinding
import com.elvatix.torrid.model.EarnRewardsModel
import androidx.core.content.ContextCompat

class EarnRewardsAdapter(
    private val context: Context,
    private val list: EarnRewardsModel,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WaysToEarnItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EarnRewardsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as EarnRewardsViewHolder
        // The branch depends on the adapter's fixed viewType, not on the row, so every holder this
        // adapter binds takes the same branch.
        if (viewType == 0) {
            viewHolder.getImageView().setImageDrawable(
                ContextCompat.getDrawable(
                    context.applicationContext,
                    list.wayToEarnModel[position].img
                )
            )
            viewHolder.getPaymentModeView().text = list.wayToEarnModel[position].title
            viewHolder.getExpiryView().text = list.wayToEarnModel[position].description
        } else {
            // The icon is hidden but never made visible again in this method. Because viewType
            // never changes for an adapter, no holder it binds needs the icon back.
            viewHolder.getImageView().visibility = View.GONE
            viewHolder.getPaymentModeView().text = list.rewardRedeemModel[position].title
            viewHolder.getExpiryView().text = list.rewardRedeemModel[position].description
        }
    }

    override fun getItemCount(): Int {
        return if (viewType == 0) list.wayToEarnModel.size else list.rewardRedeemModel.size
    }

    /**
     * Looks up the three views once at construction, so each bind only sets their content.
     */
    class EarnRewardsViewHolder(view: WaysToEarnItemBinding) :
        RecyclerView.ViewHolder(
            view
                .root
        ) {
        private val imageView: ImageView
        private val paymentModeView: TextView
        private val expiryView: TextView

        init {
            imageView = view.imgPaymentMode
            paymentModeView = view.tvPaymentMode
            expiryView = view.tvExpiry
        }

        fun getImageView(): ImageView {
            return imageView
        }

        fun getPaymentModeView(): TextView {
            return paymentModeView
        }

        fun getExpiryView(): TextView {
            return expiryView
        }
    }
}
