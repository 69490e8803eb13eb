package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api3.CartActionListener
import app.binding.CouponPromoBaseBinding
import app.util.AppSession
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.OrderPriceAdjustmentModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import kotlin.math.abs

/**
 * The promo codes applied to the bag: each code with the total of its price adjustments, "not
 * applied" for an invalid one, and a remove button when a listener is given.
 */
class AppliedPromosAdapter(
    val context: Context? = null,
    private val listener: CartActionListener? = null,
    val isPayment: Boolean = false
) : RecyclerView.Adapter<AppliedPromosAdapter.PromoViewHolder>() {

    private var coupons: List<CouponItems> = emptyList()
    private var adjustments: List<OrderPriceAdjustmentModel> = emptyList()
    private var shippingTbd = false

    class PromoViewHolder(val binding: CouponPromoBaseBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [coupons] with the sums of their [adjustments]; a shipping promo reads "TBD" while shipping is. */
    fun updatePromos(
        coupons: List<CouponItems>,
        adjustments: List<OrderPriceAdjustmentModel>,
        shippingTbd: Boolean = false
    ) {
        this.coupons = ArrayList(coupons)
        this.adjustments = ArrayList(adjustments)
        this.shippingTbd = shippingTbd
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder =
        PromoViewHolder(CouponPromoBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val coupon = coupons[position]
        val binding = holder.binding
        binding.tvPromoCode.text = coupon.itemTextLocal ?: coupon.code
        val prices = adjustments.filter { it.couponCode == coupon.code }.mapNotNull { it.price }
        binding.tvPromoCharges.text = when {
            shippingTbd && coupon.cIsShippingPromotion == true -> binding.root.context.getString(R.string.tbd)
            prices.isEmpty() -> "--"
            else -> {
                val total = prices.sum()
                // As in the discount rows, a US-dollar saving shows its sign in front.
                if (AppSession.currencyCode == "USD" && total < 0) "-" + GlobalFunctions.formatPrice(abs(total))
                else GlobalFunctions.formatPrice(total)
            }
        }
        val applied = coupon.valid != false
        binding.tVError.visibility = if (applied) View.GONE else View.VISIBLE
        if (!applied) binding.tVError.text = binding.root.context.getString(R.string.not_applied)
        binding.btnPromoClose.visibility = if (listener != null) View.VISIBLE else View.INVISIBLE
        binding.btnPromoClose.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.removePromotion(pos, coupons[pos])
        }
    }
}
