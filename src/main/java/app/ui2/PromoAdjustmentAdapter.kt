/*
 * Lists order price adjustments, showing each one's text in link color and its amount formatted by
 * the session's price model. Rows are read-only: the close button is hidden when a holder is
 * built, and a tap on the row does nothing. setItems swaps in a fresh copy of a new list and
 * redraws every row.
 */
package app.ui2

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CouponPromoBaseBinding
import app.ui.capitalizeWords
import app.ui.makeInvisible
import app.util.AppSession
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlin.math.abs

class PromoAdjustmentAdapter(val context: Context, var items: ArrayList<OrderPriceAdjustmentModel>?) :
    RecyclerView.Adapter<PromoAdjustmentAdapter.PromoViewHolder>() {

    /**
     * Gives each holder one listener that reports the tapped position and view type.
     */
    private fun <T> T.attachClickListener(event: (position: Int, type: Int) -> Unit): T where T : RecyclerView.ViewHolder {
        itemView.setOnClickListener {
            event(adapterPosition, itemViewType)
        }
        return this
    }

    private fun noOp(position: Int, type: Int) {
        // do nothing
    }

    class PromoViewHolder(view: CouponPromoBaseBinding) : RecyclerView.ViewHolder(view.root) {
        val promoCode: TextView = view.tvPromoCode
        val promoCharges: TextView = view.tvPromoCharges
        val couponLayout: ConstraintLayout = view.clCoupon
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val binding =
            CouponPromoBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.btnPromoClose.makeInvisible()
        // The no-op listener still makes the row clickable, so the row takes taps itself instead
        // of passing them to its parent.
        return PromoViewHolder(binding).attachClickListener(::noOp)
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        items?.let { list ->
            val itemCode = list[position].itemText?.capitalizeWords() ?: ""
            // The span runs from 0 to the text's length, covering the whole capitalized text; a
            // null itemText gives an empty string and so an empty span.
            holder.promoCode.text = SpannableStringBuilder(itemCode).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.torrid_link)),
                    0,
                    itemCode.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val price = list[position].price
            val priceModel = AppSession.gePriceModel
            val currencyCode = AppSession.currencyCode

            // A null price shows "--". For USD a negative amount is formatted from its absolute
            // value with a leading minus, so -5.0 shows as a minus followed by formatPrice of 5.0,
            // while other currencies pass the signed price through. With no price model in the
            // session the text is set to null, which a TextView shows as empty.
            holder.promoCharges.text = if (price != null) {
                if (currencyCode == "USD" && price < 0) {
                    priceModel?.let { "-" + GlobalFunctions.formatPrice(abs(price), it) }
                } else {
                    priceModel?.let { GlobalFunctions.formatPrice(price, it) }
                }

            } else "--"

            // The gray cornered border is set again on each bind.
            holder.couponLayout.background = ContextCompat.getDrawable(
                holder.couponLayout.context,
                R.drawable.bg_cornered_border_gray
            )
        }
    }

    fun setItems(items: List<OrderPriceAdjustmentModel>) {
        // A new list is filled, so later changes to the caller's list do not reach the adapter.
        this.items = arrayListOf()
        this.items?.addAll(items)
        this.notifyDataSetChanged()
    }
}
