package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GiftCardPaymentBinding
import app.ui.hide
import app.ui.show
import com.elvatix.torrid.model.OrderDetailPaymentInstrument

/**
 * The payments of an order on its detail screen, one row each: the card number as the order gives
 * it (or the payment method when there is no card; a gift card's digits as the review shows them)
 * and the card's expiry when it has one.
 */
class PaymentInstrumentsAdapter(
    private val context: Context?,
    private val instruments: List<OrderDetailPaymentInstrument>?
) : RecyclerView.Adapter<PaymentInstrumentsAdapter.InstrumentViewHolder>() {

    class InstrumentViewHolder(val binding: GiftCardPaymentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = instruments?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentViewHolder =
        InstrumentViewHolder(GiftCardPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: InstrumentViewHolder, position: Int) {
        val instrument = instruments?.get(position) ?: return
        // A gift card reads as the review shows it: the digits of its masked number.
        holder.binding.txtCardNumber.text = if (instrument.paymentMethod?.contains("GIFT") == true)
            "•••• •••• •••• " + instrument.card_number?.filter { it.isDigit() }
        else instrument.card_number ?: instrument.paymentMethod
        if (instrument.cardExpiryDate.isNullOrEmpty()) {
            holder.binding.txtExpiry.hide()
        } else {
            holder.binding.txtExpiry.text = instrument.cardExpiryDate
            holder.binding.txtExpiry.show()
        }
    }
}
