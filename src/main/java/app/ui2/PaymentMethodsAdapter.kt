/*
 * Shows a customer's saved payment cards in a RecyclerView and passes row actions back to the
 * hosting fragment. Each bind masks the card number, formats the expiry, picks a network logo and
 * greys out the set-default action once the card has expired. When the host is
 * ChooseNewCreditCardFragment, a row tap opens a card verification dialog and closes the chooser;
 * with any other host it toggles a single selection in the list. The delete dialog and the default
 * action only take effect when the host is PaymentMethodsFragment. Binding, clicks and updateItems
 * all read paymentMethods by position, so replacing that list without a notify call leaves rows
 * and positions out of step.
 */
package app.ui2

import android.app.Dialog
import android.icu.util.Calendar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPaymentMethodBinding
import app.ui.hide
import app.ui.show
import app.util.CoroutineLauncher
import com.elvatix.torrid.model.PaymentCardInfo
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.ChooseNewCreditCardFragment
import com.elvatix.torrid.view.fragments.PaymentMethodsFragment
import com.elvatix.torrid.view.fragments.VerifyCardFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torrid.android.R
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources

/**
 * customerId and orderAmount are read only when building the verification dialog after a tap in
 * the chooser host.
 */
class PaymentMethodsAdapter(
    val fragment: Fragment?,
    var paymentMethods: ArrayList<PaymentMethodsModel>? = null,
    val customerId: String? = null,
    val orderAmount: Float? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<PaymentMethodsModel> = ArrayList()

    class PaymentViewHolder(binding: ItemPaymentMethodBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val paymentModeText: TextView = binding.tvPaymentMode
        val expiryText: TextView = binding.tvExpiry
        val cardImage: ShapeableImageView = binding.imgPaymentModes
        val checkBox: MaterialCheckBox = binding.checkBox
        val showDefaultAddressText: TextView = binding.tvShowDefaultAddress
        val topLayout: ConstraintLayout = binding.layoutTop
        val expiryErrorLabel: TextView = binding.lblExpiryDateError
    }

    /**
     * Set to the position of the row whose removal was confirmed in the delete dialog.
     */
    var selectedPosition = 0


    /**
     * A null list and an empty list both give zero rows, so onBindViewHolder is never called for
     * them.
     */
    override fun getItemCount(): Int {
        return paymentMethods?.let {
            if (it.isNotEmpty()) {
                it.size
            } else {
                0
            }
        } ?: 0
    }

    /**
     * The adapter copies the caller's list into a new ArrayList, so adding or removing entries in
     * the caller's list afterwards does not change the rows; the model objects themselves are
     * still shared.
     */
    fun updateItems(list: ArrayList<PaymentMethodsModel>) {
        paymentMethods = ArrayList<PaymentMethodsModel>()
        paymentMethods?.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Matches cardType against localized strings. The expiry line stays visible only for the four
     * card networks. For the brand card and unknown types the line is made invisible, and the
     * brand card shows its own logo.
     */
    private fun setCardLogo(item: PaymentMethodsModel, holder: PaymentViewHolder) {
        holder.expiryText.visibility = View.VISIBLE
        val money = item.paymentCard?.cardType
        if (money == fragment?.getString(R.string.visa_caps)) {
            holder.cardImage.setImageDrawable(
                fragment?.context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_visa_cc
                    )
                }
            )
        } else if (money == fragment?.getString(R.string.master_card_caps)) {
            holder.cardImage.setImageDrawable(
                fragment?.context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_mastercard_cc
                    )
                }
            )
        } else if (money == fragment?.getString(R.string.discover_caps)) {
            holder.cardImage.setImageDrawable(
                fragment?.context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_discover_cc
                    )
                }
            )
        } else if (money == fragment?.getString(R.string.amex)) {
            holder.cardImage.setImageDrawable(
                fragment?.context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_amex_cc
                    )
                }
            )
        } else if (money == fragment?.getString(R.string.brand)) {
            holder.cardImage.setImageDrawable(
                fragment?.context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_torrid_credit_card
                    )
                }
            )
            holder.expiryText.visibility = View.INVISIBLE
        } else {
            holder.expiryText.visibility = View.INVISIBLE
        }
    }

    /**
     * Holders are recycled, so every field is set again on each bind instead of only when it
     * differs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = (holder as PaymentViewHolder)
        paymentMethods?.let {
            if (it.isNotEmpty()) {
                val message = it[position]
                holder.topLayout.background = null
                val background = fragment?.context?.let {
                    AppCompatResources.getDrawable(
                        it, R.drawable.border_curved_row_item_payments
                    )
                }
                holder.topLayout.background = background
                // The expiry text is only set when a month is present; otherwise it is left empty.
                holder.expiryText.text = ""
                message.paymentCard?.let { card ->
                    card.expirationMonth?.let { month ->
                        val monthStr =
                            if (month < 10) "0" + message.paymentCard?.expirationMonth
                            else message.paymentCard?.expirationMonth.toString()
                        val yearStr = message.paymentCard?.expirationYear?.rem(100)
                        val expDate = "Expires $monthStr/$yearStr"
                        holder.expiryText.text = expDate
                    }
                }
                val number = message.paymentCard?.numberLastDigits
                val desc = "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 $number"
                holder.paymentModeText.text = desc
                setCardLogo(message, holder)
                // The listener captures the position at bind time. notifyDataSetChanged in
                // updateItems and onItemSelectionChanged rebinds the rows, which refreshes that
                // position.
                holder.showDefaultAddressText.setOnClickListener { v: View? ->
                    onDefaultPaymentClick(
                        position,
                        v
                    )
                }
                // This runs after setCardLogo, so hide and show here take the final say on the
                // expiry line's visibility.
                val money = message.paymentCard?.cardType
                if (money == fragment?.getString(R.string.brand)) {
                    holder.expiryText.hide()
                } else {
                    holder.expiryText.show()
                    // Only non-brand cards reach the expiry check, so the brand card's default
                    // action is never disabled here.
                    updateExpiryState(message.paymentCard, holder)
                }

                holder.itemView.isLongClickable = false
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val itemBinding =
            ItemPaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The row click listener is attached once, when the holder is created, and is not attached
        // again on each bind.
        return setItemClickListener(PaymentViewHolder(itemBinding)) { position, type ->
            onItemSelectionChanged(position, type)
        }
    }

    // Disables the default-payment action and shows the error label when the card has expired.
    private fun updateExpiryState(
        mineCard: PaymentCardInfo?,
        holder: PaymentViewHolder,
    ) {
        // Calendar.MONTH is zero-based, so one is added to compare against the card's 1 to 12
        // month.
        val calendar = Calendar.getInstance()
        var currentMonth = 0
        var currentYear = 0
        try {
            currentMonth = calendar.get(Calendar.MONTH) + 1
            currentYear = calendar.get(Calendar.YEAR)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A card stays valid through the whole of its expiry month. In March 2025, a card expiring
        // 02/2025 is disabled, 03/2025 stays enabled, and any month of 2026 stays enabled. The
        // card and its year must be non-null, and so must its month when the year is the current
        // one, or the !! throws.
        mineCard!!.let { it ->
            if (it.expirationYear!! >= currentYear) {
                if (it.expirationYear!! != currentYear) {
                    holder.showDefaultAddressText.isEnabled = true
                    holder.showDefaultAddressText.alpha = 1f
                    holder.expiryErrorLabel.hide()
                } else {
                    if (it.expirationMonth!! >= currentMonth) {
                        holder.showDefaultAddressText.isEnabled = true
                        holder.showDefaultAddressText.alpha = 1f
                        holder.expiryErrorLabel.hide()
                    } else {
                        holder.showDefaultAddressText.isEnabled = false
                        holder.showDefaultAddressText.alpha = 0.5f
                        holder.expiryErrorLabel.show()
                    }
                }
            } else {
                holder.showDefaultAddressText.isEnabled = false
                holder.showDefaultAddressText.alpha = 0.5f
                holder.expiryErrorLabel.show()
            }
        }
    }

    /**
     * Returns the same holder so it can be used directly as onCreateViewHolder's result.
     */
    private fun setItemClickListener(
        holder: RecyclerView.ViewHolder,
        event: (position: Int, viewType: Int) -> Unit
    ): RecyclerView.ViewHolder {

        holder.itemView.setOnClickListener {
            invokeItemClick(event, holder, it)
        }

        return holder
    }

    private fun invokeItemClick(
        event: (position: Int, viewType: Int) -> Unit,
        holder: RecyclerView.ViewHolder,
        it: View
    ) {
        // adapterPosition is read at click time, so it reflects the row's current place rather
        // than the one at creation.
        event(holder.adapterPosition, holder.itemViewType)
    }

    /**
     * The dialog needs a fragment with an attached context and a layout containing btnConfirm and
     * btnCancel, otherwise the !! on the buttons throws. setCancelable(false) leaves the two
     * buttons as the only way to close it.
     */
    fun showDeleteConfirmDialog(item: PaymentMethodsModel, position: Int) {
        val myDialog = fragment?.context?.let { Dialog(it) }
        myDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog?.setCancelable(false)
        myDialog?.setContentView(R.layout.custom_confirm_dialog_box)

        val removeBtn: Button? = myDialog?.findViewById(R.id.btnConfirm)
        val cancelBTn: Button? = myDialog?.findViewById(R.id.btnCancel)
        removeBtn!!.setOnClickListener {
            onDeleteConfirmed(item, position, myDialog, it)
        }
        cancelBTn!!.setOnClickListener { v: View ->
            dismissDialog(myDialog, v)
        }

        myDialog?.show()
    }

    /**
     * Only a PaymentMethodsFragment host triggers removal. With any other host the dialog just
     * closes.
     */
    private fun onDeleteConfirmed(
        item: PaymentMethodsModel, position: Int, dialog: Dialog?, view: View
    ) {
        if (fragment is PaymentMethodsFragment) {
            val context = fragment.context
            if (context != null && GlobalFunctions.isNetworkAvailable(context)) {
                // A null instrument id skips the removal call, but selectedPosition is still
                // updated.
                item.paymentInstrumentId?.let {
                    CoroutineLauncher.launch(fragment) {
                        fragment.viewModel.removeCard(it)
                    }
                }
                selectedPosition = position
            } else {
                fragment.context.let { context ->
                    if (context != null) {
                        GlobalFunctions.showToastSafely(
                            context, fragment.getString(R.string.internet_connection_issue)
                        )
                    }
                }
            }
        }
        // The dialog is dismissed on every path, whether or not a removal was started.
        dialog?.dismiss()
    }

    private fun dismissDialog(dialog: Dialog?, view: View) {
        dialog?.dismiss()
    }

    /**
     * Uses the position captured at bind time to look up the instrument id passed to the host.
     */
    private fun onDefaultPaymentClick(position: Int, view: View?) {
        if (fragment is PaymentMethodsFragment) {
            fragment.setDefaultPaymentMethod(paymentMethods?.get(position)?.paymentInstrumentId)
        }
    }

    private fun onItemSelectionChanged(position: Int, viewType: Int) {
        if (fragment is ChooseNewCreditCardFragment) {
            // adapterPosition is -1 when the holder is no longer bound, so that click is ignored.
            if (position == -1) return
            // The verification dialog is built only when both customerId and the chooser's
            // listener are present.
            var pickUpDeliveryFragment: VerifyCardFragment? = null
            if (customerId != null) {
                paymentMethods?.let {
                    it[position]?.let { paymentMethodsModel ->
                        val listener = fragment.listener
                        if (listener != null) {
                            pickUpDeliveryFragment = VerifyCardFragment.getInstance(
                                customerId, orderAmount, paymentMethodsModel
                            )
                            pickUpDeliveryFragment!!.setListener(listener)
                        }
                    }
                }
            }
            fragment.activity?.supportFragmentManager?.let {
                if (pickUpDeliveryFragment != null) {
                    pickUpDeliveryFragment?.show(it, "pick_up")
                }
            }

            // The chooser is dismissed even when no verification dialog was shown.
            fragment.dismissAllowingStateLoss()
        } else {
            // Other rows are cleared by comparing paymentInstrumentId, so a row sharing the tapped
            // row's id keeps its flag. The tapped row toggles, and a null flag becomes true.
            // Example: with A selected, tapping B gives A false and B true, and tapping B again
            // leaves nothing selected.
            if (!paymentMethods.isNullOrEmpty() && position != -1) {
                val list = ArrayList<PaymentMethodsModel>()
                paymentMethods?.let {
                    for (data in it) {
                        if (data.paymentInstrumentId != it[position].paymentInstrumentId) {
                            list.add(data)
                        }
                    }
                }
                for (item in list) {
                    item.isSelected = false
                }

                if (paymentMethods?.get(position)?.isSelected != null) {
                    paymentMethods?.get(position)?.isSelected =
                        !(paymentMethods?.get(position)?.isSelected!!)
                } else {
                    paymentMethods?.get(position)?.isSelected = true
                }
                notifyDataSetChanged()
            }
        }
    }
}
