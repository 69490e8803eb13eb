/*
 * Binds a list of applicable payment methods into RecyclerView rows, choosing each row's look from
 * the method name or its Klarna category, and reports taps back through a PaymentTypeListener.
 * onBindViewHolder first resets the views that its branches change, then picks at most one branch:
 * PayPal, credit card, a second named card type, Klarna pay-later, Klarna pay-over-time, or gift.
 * Selection state lives on the ApplicablePaymentMethods objects themselves. replaceMethods and
 * replaceMethodsAndNotify copy the new list, let updateSelectedCards write the chosen card into
 * the matching entry and blank the others, then redraw every row. A row that shows a Klarna error
 * ignores taps.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ApplicablePaymentMethods
import com.torrid.android.R
import androidx.core.content.ContextCompat.getDrawable
import app.binding.PaymentAdapterBinding
import app.ui.hide
import app.ui.show
import app.api3.PaymentTypeListener
import app.util.EmbraceLogger
import java.util.Locale

class PaymentMethodsAdapter2(
    val context: Context?,
    val listener: PaymentTypeListener,
    list: ArrayList<ApplicablePaymentMethods>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as the list passed to the constructor; the replace methods swap in a new ArrayList,
     * but the entries stay the caller's objects, and updateSelectedCards changes their fields.
     */
    private var paymentMethods: ArrayList<ApplicablePaymentMethods> = list

    /**
     * Only written by updateOrderTotal, which also redraws every row.
     */
    var orderTotal = 0f
    /**
     * Caches the binding's views once per holder, so each bind reaches them directly.
     */
    class PaymentViewHolder(view: PaymentAdapterBinding) : RecyclerView.ViewHolder(view.root) {
        val paymentModeText: TextView = view.tvPaymentMode
        val paymentModeImage: ImageView = view.imgPaymentMode
        val paymentModeUnselectedImage: ImageView = view.imgPaymentModeUnSelected
        val payLayout: RelativeLayout = view.payLayout
        val klarnaErrorText: TextView = view.tvKlarnaError
        val sectionDetailsLayout: RelativeLayout = view.rlSectionDetails
        val paymentModeSelectedText: TextView = view.tvPaymentModeSelected
        val expiryDateText: TextView = view.tvExpiryDate
        val paymentTccText: TextView = view.tvPaymentTcc
        val mainLayout: RelativeLayout = view.liMain
        val klarnaLayout: RelativeLayout = view.rlKlarna
        val paypalLayout: RelativeLayout = view.rlPaypal
        val cardsLayout: RelativeLayout = view.rlCards
    }

    /**
     * There is a single view type, so every row comes from the same layout; it is inflated without
     * attaching, because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PaymentAdapterBinding.inflate(inflater, parent, false)
        return PaymentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    /**
     * Holders are recycled, so this reset is needed: without it a row could keep another method's
     * layouts, Klarna error text or background.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PaymentViewHolder
        viewHolder.klarnaErrorText.visibility = View.GONE
        viewHolder.klarnaLayout.hide()
        viewHolder.paypalLayout.hide()
        viewHolder.cardsLayout.hide()
        viewHolder.paymentModeText.show()
        viewHolder.sectionDetailsLayout.hide()
        viewHolder.paymentTccText.hide()
        viewHolder.payLayout.background = null

        val applicablePaymentMethods: ApplicablePaymentMethods = paymentMethods[position]
        viewHolder.paymentModeText.text = applicablePaymentMethods.name

        // The tests run in order and the first match wins. PayPal matches on a substring, but the
        // credit card branch needs the lowercased name to be exactly "credit card".
        if (applicablePaymentMethods.name?.lowercase(Locale.US)?.contains("paypal"
            ) == true
        ) {
            viewHolder.paypalLayout.show()
        } else if (applicablePaymentMethods.name?.lowercase(Locale.US) == "credit card") {
            // The selected look shows only when updateSelectedCards wrote this entry. For example,
            // name "Credit Card" becomes "credit card"; replaceMethods with cardType "credit card"
            // and a non-empty number and expiry sets selectedCardType to "credit card", so the
            // test passes.
            if (applicablePaymentMethods.selectedCardNumber.isNotEmpty() && (applicablePaymentMethods.selectedCardExpiry.isNotEmpty()) && applicablePaymentMethods.selectedCardType == applicablePaymentMethods.name?.lowercase(
                    Locale.US
                )
            ) {
                viewHolder.paymentModeText.hide()
                viewHolder.sectionDetailsLayout.show()
                viewHolder.paymentModeSelectedText.text =
                    applicablePaymentMethods.selectedCardNumber
                viewHolder.expiryDateText.text = applicablePaymentMethods.selectedCardExpiry
                viewHolder.expiryDateText.hide()
                viewHolder.payLayout.background = null
                viewHolder.payLayout.background =
                    context?.let { getDrawable(it, R.drawable.ic_card_selected) }
                viewHolder.cardsLayout.hide()
                viewHolder.paymentModeImage.show()
                // Replaces the image with the brand drawable that matches selectedCardBrandType.
                setCardBrandIcon(applicablePaymentMethods, viewHolder)
            } else {
                viewHolder.paymentModeText.show()
                viewHolder.sectionDetailsLayout.hide()
                // With no card selected, a fixed label replaces the method name.
                viewHolder.paymentModeText.text = "Credit Or Debit Card"
                viewHolder.payLayout.background = null
                viewHolder.payLayout.background =
                    context?.let { getDrawable(it, R.drawable.bg_payment_methods_item) }
                viewHolder.paymentModeUnselectedImage.show()
                viewHolder.paymentModeImage.hide()
                viewHolder.cardsLayout.show()
                viewHolder.paymentModeUnselectedImage.setImageDrawable(
                    context?.let { getDrawable(it, R.drawable.ic_credit_card) }
                )
            }
        } else if (applicablePaymentMethods.name?.lowercase(Locale.US)
                ?.contains("torrid credit") == true
        ) {
            // Unlike the credit card branch, this test needs only a card number and a matching
            // type, not an expiry.
            if (applicablePaymentMethods.selectedCardNumber.isNotEmpty() && applicablePaymentMethods.selectedCardType == applicablePaymentMethods.name?.lowercase(
                    Locale.US
                )
            ) {
                viewHolder.cardsLayout.hide()
                viewHolder.paymentModeText.hide()
                viewHolder.paymentTccText.show()
                viewHolder.paymentTccText.text = applicablePaymentMethods.selectedCardNumber
                viewHolder.payLayout.background = null
                viewHolder.payLayout.background =
                    context?.let { getDrawable(it, R.drawable.ic_card_selected) }
                viewHolder.paymentModeImage.show()
                viewHolder.paymentModeImage.setImageDrawable(
                    context?.let { getDrawable(it, R.drawable.ic_torrid_credit_card) }
                )
            } else {
                viewHolder.cardsLayout.show()
                viewHolder.paymentModeText.show()
                viewHolder.paymentTccText.hide()
                viewHolder.payLayout.background = null
                viewHolder.payLayout.background =
                    context?.let { getDrawable(it, R.drawable.bg_payment_methods_item) }
                viewHolder.paymentModeUnselectedImage.setImageDrawable(
                    context?.let { getDrawable(it, R.drawable.ic_torrid_credit_card) }
                )
                viewHolder.paymentModeUnselectedImage.show()
                viewHolder.paymentModeImage.hide()
            }
        } else if (context?.getString(R.string.klarna_key_pay_later)
                ?.let { applicablePaymentMethods.klarnaPaymentCategory?.lowercase(Locale.ROOT)?.contains(it) } == true
        ) {
            // This branch is reached when the lowercased klarnaPaymentCategory contains the
            // pay-later key. If context is null, the condition is false, so the row falls through
            // to the later tests.
            viewHolder.klarnaLayout.show()
            // When MyApplication.klarnaPaymentCategories holds entries, the label comes from the entry whose
            // identifier equals the pay-later key; if none match, bindKlarnaError is never called
            // and the label stays the method name set above.
            if (MyApplication.klarnaPaymentCategories.isNotEmpty()) {
                for (klar in MyApplication.klarnaPaymentCategories) {
                    // The branch is only entered when context was non-null, which is what the !!
                    // relies on.
                    if (klar.identifier == context!!.getString(R.string.klarna_key_pay_later)) {
                        // If several entries share the identifier, each one calls this, and the
                        // last one's name ends up as the label.
                        bindKlarnaError(viewHolder, position, klar.name)
                    }
                }
            } else {
                // With no categories loaded, a fixed resource label is used instead.
                bindKlarnaError(
                    viewHolder,
                    position,
                    context!!.getString(R.string.buy_now_pay_later)
                )
            }
        } else if (context?.getString(R.string.klarna_key_pay_over_time)
                ?.let { applicablePaymentMethods.klarnaPaymentCategory?.lowercase(Locale.ROOT)?.contains(it) } == true
        ) {
            // Same lookup as the pay-later branch, but with the pay-over-time key and its own
            // fallback label.
            if (MyApplication.klarnaPaymentCategories.isNotEmpty()) {
                for (klar in MyApplication.klarnaPaymentCategories) {
                    if (klar.identifier == context!!.getString(R.string.klarna_key_pay_over_time)) {
                        bindKlarnaError(viewHolder, position, klar.name)
                    }
                }
            } else {
                bindKlarnaError(
                    viewHolder,
                    position,
                    context!!.getString(R.string.four_interest_free_payments)
                )
            }
        } else if (applicablePaymentMethods.name?.lowercase(Locale.US)
                ?.contains("gift") == true
        ) {
            // The gift branch keeps the method name as its label and only changes the image.
            viewHolder.paymentModeImage.setImageDrawable(
                context?.let { getDrawable(it, R.drawable.reward_icon) }
            )
            viewHolder.cardsLayout.show()
        }

        // The click handler captures the bind-time position. Each replace and total update redraws
        // every row, so these handlers are set again after the list changes.
        viewHolder.payLayout.setOnClickListener { view: View ->
            onPaymentItemClick(
                viewHolder,
                this, position, view
            )
        }
    }

    /**
     * Compares the brand with localized strings by exact, case-sensitive equality. A brand that
     * matches none of them, for example "Visa" when the resource differs in case, gets the generic
     * credit card icon.
     */
    private fun setCardBrandIcon(applicablePaymentMethods: ApplicablePaymentMethods?, holder: PaymentViewHolder?) {
        when (applicablePaymentMethods?.selectedCardBrandType) {
            holder?.paymentModeImage?.context?.getString(R.string.visa_caps) -> {
                setCardIcon(holder, R.drawable.ic_visa_cc)
            }
            holder?.paymentModeImage?.context?.getString(R.string.master_card_caps) -> {
                setCardIcon(holder, R.drawable.ic_mastercard_cc)
            }
            holder?.paymentModeImage?.context?.getString(R.string.discover_caps) -> {
                setCardIcon(holder, R.drawable.ic_discover_cc)
            }
            holder?.paymentModeImage?.context?.getString(R.string.amex) -> {
                setCardIcon(holder, R.drawable.ic_amex_cc)
            }
            else -> {
                setCardIcon(holder, R.drawable.ic_credit_card)
            }
        }
    }

    /**
     * Sets both the selected and unselected images, so the brand shows whichever of the two is
     * visible.
     */
    private fun setCardIcon(holder: PaymentViewHolder?, image: Int) {
        holder?.let {
            holder.paymentModeImage.context?.let { context ->
                val drawable = getDrawable(context, image)
                holder.paymentModeImage.setImageDrawable(drawable)
                holder.paymentModeUnselectedImage.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Copies the list, so later changes to the caller's list don't change the rows. The selection
     * is marked before notifyDataSetChanged, so the redraw already sees it.
     */
    fun replaceMethods(
        list: ArrayList<ApplicablePaymentMethods>,
        selectedCardNumber: String, selectedExpiryDate: String, selectedCardType: String, brandType : String?
    ) {
        paymentMethods = ArrayList()
        paymentMethods.addAll(list)
        updateSelectedCards(selectedCardType,selectedCardNumber,selectedExpiryDate,brandType)
        notifyDataSetChanged()
    }

    /**
     * Does the same as replaceMethods, with spannedStr as the card number, and also logs the card
     * and brand type before the redraw.
     */
    fun replaceMethodsAndNotify(
        list: ArrayList<ApplicablePaymentMethods>,
        spannedStr: String, cardExpiry: String, cardType: String, brandType : String?) {
        paymentMethods = ArrayList()
        paymentMethods.addAll(list)
        updateSelectedCards(cardType,spannedStr,cardExpiry,brandType)

        EmbraceLogger.logInfoWithProps("Payment notifyItemChanged:",
            mapOf("CARD_TYPE" to "${cardType}",
                "BRAND_TYPE" to "${brandType}")
        )
        notifyDataSetChanged()
    }

    // Marks the method whose name matches cardType as selected and clears the card data of all others.
    private fun updateSelectedCards(
        cardType: String,
        spannedStr: String, cardExpiry: String, brandType: String?
    ) {
        // cardType must equal the lowercased name exactly, so callers pass values such as "credit
        // card". Every entry with that name is filled in, and every other entry is cleared.
        for (cards in paymentMethods) {
            val s = cards.name?.lowercase(Locale.US)
            if (s == cardType) {
                cards.selectedCardNumber = spannedStr
                cards.selectedCardExpiry = cardExpiry
                cards.selectedCardType = cardType
                cards.selectedCardBrandType = brandType
                EmbraceLogger.logInfoWithProps("Card Added",
                    mapOf("CARD_TYPE" to "${cardType}",
                        "BRAND" to "${brandType}")
                )
            } else {
                // selectedCardBrandType is left as it is; the bind reads it only when the card
                // branch finds a number, an expiry and a matching type.
                cards.selectedCardNumber = ""
                cards.selectedCardExpiry = ""
                cards.selectedCardType = ""
            }
        }
    }

    // Klarna methods report their payment category instead of the method name.
    private fun onPaymentItemClick(
        holderOther: PaymentViewHolder,
        adapter: PaymentMethodsAdapter2,
        position: Int,
        view: View,
    ) {
        // klarnaErrorText is visible only when bindKlarnaError found an error, so taps on those
        // rows never reach the listener.
        if (holderOther.klarnaErrorText.visibility == View.VISIBLE) {
            return
        }

        // Klarna rows are recognized by a name containing "klarna". A category that doesn't
        // contain "pay_over_time", null included, reports "pay_later".
        if (adapter.paymentMethods[position].name?.lowercase(Locale.ROOT)?.contains("klarna") == true
        ) {
            if (adapter.paymentMethods[position].klarnaPaymentCategory?.lowercase(Locale.ROOT)
                    ?.contains("pay_over_time") == true
            ) {
                adapter.notifyPaymentType(position, "pay_over_time")
            } else {
                adapter.notifyPaymentType(position, "pay_later")
            }
        } else {
            // Other methods report their name as stored, neither lowercased nor null-checked.
            adapter.notifyPaymentType(position, adapter.paymentMethods[position].name)
        }
    }

    /**
     * Passes position and name to the listener unchanged.
     */
    private fun notifyPaymentType(position: Int, name: String?) {
        listener.paymentType(position, name)
    }

    /**
     * Sets the label and shows the error only when klarnaError is non-null. Otherwise the reset in
     * onBindViewHolder leaves the error hidden, and the row stays clickable.
     */
    private fun bindKlarnaError(
        viewHolder: PaymentViewHolder,
        position: Int,
        name: String?,
    ) {
        viewHolder.paymentModeText.text = name
        if (paymentMethods[position].klarnaObjects?.klarnaError != null) {
            viewHolder.klarnaErrorText.visibility = View.VISIBLE
            viewHolder.klarnaErrorText.text =
                paymentMethods[position].klarnaObjects?.klarnaError
        }
    }

    /**
     * Stores the total and redraws every row.
     */
    fun updateOrderTotal(Total: Float) {
        EmbraceLogger.logInfoWithProps("updateOrderTotal",
            mapOf("Order Total" to "${Total}")
        )
        this.orderTotal = Total
        this.notifyDataSetChanged()
    }
}
