/*
 * Lists gift-card payment instruments as rows, each showing masked card digits, the amount and a
 * fixed gift-card icon. onCreateViewHolder inflates the row binding, and onBindViewHolder fills it
 * from the instruments list at the same position.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.model.PaymentInstruments
import com.torrid.android.R
import app.binding.GiftCardPaymentBinding

class PaymentInstrumentAdapter(
    private val context: Context?,
    private var instruments : ArrayList<PaymentInstruments>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class PaymentInstrumentViewHolder(view: GiftCardPaymentBinding) : RecyclerView.ViewHolder(view.root) {
        val cardIcon: ImageView = view.imgPaymentMode
        val cardNumber: TextView = view.txtCardNumber
        val expiry: TextView = view.txtExpiry
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentInstrumentViewHolder = holder as PaymentInstrumentViewHolder
        val instrument = instruments?.get(position)
        instrument?.let {
            // Only the digits of the code follow the fixed mask, so a code "AB-1234" shows as
            // "•••• •••• •••• 1234".
            paymentInstrumentViewHolder.cardNumber.text = "•••• •••• •••• ${it.giftCartCode?.filter { char -> char.isDigit() }}"
            // The first $ is a literal dollar sign and the second starts the template, so an
            // amount of 25 reads "Amount: $25".
            paymentInstrumentViewHolder.expiry.text = "Amount: $${it.amount}"
            paymentInstrumentViewHolder.cardIcon.setImageDrawable(context?.let { ctx ->
                getDrawable(ctx, R.drawable.ic_gift_card_new)
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = GiftCardPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentInstrumentViewHolder(binding)
    }

    /**
     * Ids are the positions themselves, so an id follows the row slot rather than the instrument
     * in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return instruments!!.size
    }

    /**
     * Each position gets its own view type value; onCreateViewHolder ignores viewType and always
     * builds the same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
