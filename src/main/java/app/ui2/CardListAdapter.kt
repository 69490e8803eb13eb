/*
 * Shows a RecyclerView of saved payment cards in which one card at a time expands into an editable
 * form for name, expiry and CVV. onBindViewHolder expands the default or clicked card and fills
 * its form. Once submitSelectedCard has set the pending flag, saveCard validates that card and
 * writes the result into the view models of the hosting fragment and its parent payment screen.
 * The card models carry the shared UI state (expanded, default, submitted, typed values), while
 * adapter fields hold the selected holder, the expiry text and caret, and the error flags used to
 * restore focus after a rebind. Text watchers attached on expansion copy typed values into the
 * model and switch the screen's submit button.
 */
package app.ui2

import android.icu.util.Calendar
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckoutCreditCardBinding
import app.ui.hide
import app.ui.show
import app.util.CardTypeDetector
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elvatix.torrid.model.PaymentCardInfo
import com.elvatix.torrid.model.PaymentMethodsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.ChooseNewCreditCardFragment
import com.elvatix.torrid.view.fragments.InformationFragment
import com.elvatix.torrid.view.fragments.PaymentFragment
import com.torrid.android.R

/**
 * source selects the mode: "credit_clicked" keeps expiry and CVV visible, while every other value
 * hides them in bindCardForm. A source matching the first marker tested in bindCardType also turns
 * on processing mode.
 */
class CardListAdapter(
    private val fragment: ChooseNewCreditCardFragment?,
    cards: ArrayList<PaymentMethodsModel?>?,
    private val source: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps direct references to every view of one card row, plus the three watchers currently
     * attached. Storing the watchers lets expandEditors remove the old ones before adding new ones
     * on the same holder.
     */
    class CardViewHolder(binding: CheckoutCreditCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val nameEdit: TextInputEditText = binding.edtNameOnCard
        val cardNumberEdit: TextInputEditText = binding.edtCardNumber
        val expiryEdit: TextInputEditText = binding.edtExpiryDate
        val cvvEdit: TextInputEditText = binding.etCvv
        val toggleUpButton: ImageButton = binding.imgBtnToggleUp
        val toggleDownButton: ImageButton = binding.imgBtnToggleDown
        val cardImage: ImageView = binding.imgPaymentMode
        val paymentModeText: TextView = binding.tvPaymentMode
        val expiryText: TextView = binding.tvExpiryDate
        val creditSection: RelativeLayout = binding.rlSectionCreditCard
        val detailsSection: RelativeLayout = binding.rlSectionDetails
        val nameLayout: TextInputLayout = binding.inputNameOnCard
        val cardNumberLayout: TextInputLayout = binding.inputCardNumber
        val expiryLayout: TextInputLayout = binding.inputExpiryDate
        val cvvLayout: TextInputLayout = binding.inputCVV
        val cardRow: RelativeLayout = binding.rlCardRow
        val nameErrorText: TextView = binding.lblNameError
        val expiryErrorText: TextView = binding.lblExpiryError
        val cvvErrorText: TextView = binding.lblCvvError
        val addButton: MaterialButton = binding.btnAddNewCard
        val paymentModeTccText: TextView = binding.tvPaymentModeTcc
        val cardSection: MaterialCardView = binding.cardSectionCreditCard
        val cardImageView: ImageView = binding.imgViewCard
        var dateWatcher: TextWatcher? = null
        var nameWatcher: TextWatcher? = null
        var cvvWatcher: TextWatcher? = null
    }

    /**
     * Captured in onAttachedToRecyclerView so expandCard can scroll to the expanded row; null
     * until the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Holder whose card currently draws the selection stroke; setCardSelected clears its stroke
     * when a different holder is selected.
     */
    private var selectedHolder: CardViewHolder? = null
    /**
     * Stroke width in pixels for the selected card's outline; 0 means no outline.
     */
    private val strokeWidth = 2
    /**
     * Relative text size for the start of the shown card number, e.g. 0.8 draws it at 80% of the
     * normal size.
     */
    private var numberScale = 0.8f
    /**
     * Relative text size for the "(MM/YY)" part of the expiry hint.
     */
    private var expiryScale = 0.75f
    private var cards: ArrayList<PaymentMethodsModel?>? = null
    private var pendingCards: List<PaymentMethodsModel> = java.util.ArrayList()
    /**
     * Set by markFirstBind so the first card is made default and selected only on the first bind
     * of position 0, not on later rebinds.
     */
    private var firstBindDone = false
    /**
     * Set by submitSelectedCard and cleared only in expandCard. While it is set, every bind marks
     * the expanded model as submitted, and that leads to saveCard.
     */
    private var submitPending = false
    /**
     * Current month 1..12 and two-digit year, refreshed whenever a holder is created and compared
     * in isDateExpired.
     */
    private var currentMonth = 0
    private var currentYear = 0
    /**
     * Last formatted expiry text, shared by every date watcher. onTextChanged compares against it
     * to end the re-entrant call caused by its own setText.
     */
    private var dateText = ""
    /**
     * Caret offset in the expiry field computed by the date watcher; bindCardForm reuses it to
     * restore the caret after a failed submit.
     */
    var cursorPos = 0
    /**
     * Error flags set by saveCard and cleared by the watchers. bindCardForm reads them after a
     * submit rebind to move focus back to the failing field.
     */
    var expiryError = false
    var cvvError = false

    /**
     * Initialize adapter with cards
     */
    init {
        this.cards = cards
    }

    /**
     * Set new cards model
     */
    fun setCards(cardModels: ArrayList<PaymentMethodsModel?>) {
        // Copies the given list, so later changes to the caller's list don't alter the rows; a
        // full rebind follows.
        this.cards = ArrayList<PaymentMethodsModel?>().apply { addAll(cardModels) }
        notifyDataSetChanged()
    }

    /**
     * Mark the expanded card as submitted on the next bind
     */
    fun submitSelectedCard() {
        // Only sets a flag. The actual validation and save happen inside onBindViewHolder, for
        // whichever model is expanded when the rebind runs.
        submitPending = true
        notifyDataSetChanged()
    }

    /**
     * Get total card count
     */
    override fun getItemCount(): Int {
        // A null list and an empty list both give zero rows.
        return if (cards.isNullOrEmpty()) 0 else cards!!.size
    }

 /**
  * Ids equal positions, e.g. the third card gets id 2.
  */
 override fun getItemId           (position: Int)   = position.toLong()

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Inflate and init item view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CheckoutCreditCardBinding.inflate(inflater, parent, false)
        val holder = CardViewHolder(binding)
        // Refreshes the values used for expiry checks. MONTH is zero-based, so March gives 3, and
        // a year of 2027 becomes "2027".substring(2, 4), i.e. 27.
        val today = Calendar.getInstance()
        currentMonth = today.get(Calendar.MONTH) + 1
        try {
            currentYear = today.get(Calendar.YEAR).toString().substring(2, 4).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    /**
     * Main bind method
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns CardViewHolder.
        val holder = vh as CardViewHolder
        if (cards.isNullOrEmpty()) {
            return
        }

        // getOrNull yields null for an out-of-range position. A null model, or one without
        // paymentCard, skips all card binding but still reaches bindBottomButton.
        val model = cards?.getOrNull(position)
        if (model?.paymentCard != null) {
            // On the very first bind of row 0 the card is selected, and it is also marked default
            // unless source is "credit_clicked". With isDefault set, bindExpanded below then
            // expands it.
            if (position == 0 && !firstBindDone) {
                if (source != "credit_clicked") {
                    model.isDefault = true
                }
                markFirstBind(holder)
            }

            // A pending submit is attached only to an expanded card, so saveCard below runs for
            // that card and not for collapsed ones.
            if (submitPending && model.isCardExpanded) {
                model.isSubmitClicked = true
            }

            // Order matters here: bindExpanded attaches the text watchers before bindCardForm
            // calls setText. The filled values therefore pass through the watchers into the
            // model's selected fields, and the expiry text gets reformatted.
            bindExpanded(model, holder)
            bindDeleteClick(holder, model)
            bindEditClick(holder, model, position)

            if (model.isCardExpanded) {
                bindCardForm(model, holder)
            }

            // Runs after bindCardForm, so saveCard sees the restored CVV and the typed name and
            // date.
            if (model.isSubmitClicked && model.isCardExpanded) {
                saveCard(fragment, holder, model, position)
            }

            // Collapsed cards lose any typed CVV and any error styling.
            if (!model.isCardExpanded) {
                clearInputs(holder)
            }

            bindCardNumber(model, holder)

            // Rows whose card has no masked number hide the number row.
            if (model.paymentCard?.maskedNumber == null) {
                holder.cardRow.hide()
            } else {
                holder.cardRow.show()
            }

            bindToggleClick(holder, model, position)
        }
        bindBottomButton(model, holder)
    }

    /**
     * Show add button when the bottom is reached and bind its click
     */
    fun bindBottomButton(model: PaymentMethodsModel?, holder: CardViewHolder) {
        // The add button appears only for a model flagged isBottomReached, while the click
        // listener is rebound on every call either way.
        if (model != null && model.isBottomReached) {
            holder.addButton.show()
        } else {
            holder.addButton.hide()
        }
        holder.addButton.setOnClickListener { v: View? ->
            fragment?.viewModel?.onAddCardClicked()
        }
    }

    /**
     * Mark first item and highlight
     */
    fun markFirstBind(holder: CardViewHolder) {
        // Setting the flag first keeps later rebinds of row 0 from selecting it again.
        firstBindDone = true
        setCardSelected(holder, true)
    }

    /**
     * Draw or remove the selection stroke of a card
     */
    fun setCardSelected(holder: CardViewHolder, selected: Boolean) {
        if (selected) {
            // Clears the stroke of the previously tracked holder unless it is this same holder, so
            // the tracked holder is the only one given a stroke by selection.
            selectedHolder?.takeIf { it !== holder }?.cardSection?.strokeWidth = 0
            selectedHolder = holder
            holder.cardSection.strokeWidth = strokeWidth
            holder.cardSection.setStrokeColor(
                holder.cardSection.context.resources.getColor(R.color.filter_stroke_black, null)
            )
            return
        }
        // Deselecting removes the stroke but leaves selectedHolder unchanged.
        holder.cardSection.strokeWidth = 0
    }

    /**
     * Clear input values
     */
    fun clearInputs(holder: CardViewHolder) {
        // Only the CVV text is cleared; name and expiry stay. The "" argument resets the name
        // styling, because resetFieldStyle treats every value other than "cvv" and "date" as the
        // name field.
        holder.cvvEdit.text?.clear()
        resetFieldStyle(holder, "cvv")
        resetFieldStyle(holder, "date")
        resetFieldStyle(holder, "")
    }

    /**
     * Bind details row click to expand the card
     */
    fun bindToggleClick(holder: CardViewHolder, model: PaymentMethodsModel, position: Int) {
        // Clicking the collapsed details row expands this card exactly like the toggle-down
        // button.
        holder.detailsSection.setOnClickListener { v: View? ->
            expandCard(holder, model, position)
        }
    }

    /**
     * Bind toggle-down click to expand the card
     */
    fun bindEditClick(holder: CardViewHolder, model: PaymentMethodsModel, position: Int) {
        // The toggle-down button runs expandCard for this card and its position.
        holder.toggleDownButton.setOnClickListener { v: View? ->
            expandCard(holder, model, position)
        }
    }

    /**
     * Bind toggle-up click to collapse the card
     */
    fun bindDeleteClick(holder: CardViewHolder, model: PaymentMethodsModel) {
        // The toggle-up button collapses the card: editors hidden, CVV cleared, and the model no
        // longer expanded or default, so the next bind keeps it collapsed.
        holder.toggleUpButton.setOnClickListener { v: View? ->
            collapseEditors(holder)
            model.isCardExpanded = false
            model.isDefault = false

            // Outside the "credit_clicked" source, collapsing also disables the screen's submit
            // button.
            if (source != "credit_clicked") {
                disableSubmit(fragment)
            }
        }
    }

    /**
     * Disable the submit button of the screen
     */
    fun disableSubmit(fragment: ChooseNewCreditCardFragment?) {
        // A null fragment, binding or action button makes each of these assignments a no-op.
        fragment?.binding?.actionButton?.isEnabled = false
        fragment?.binding?.actionButton?.background =
            fragment?.context?.let { ContextCompat.getDrawable(it, R.drawable.btn_disable_new) }
    }

    /**
     * Enable the submit button of the screen
     */
    fun enableSubmit(fragment: ChooseNewCreditCardFragment?) {
        fragment?.binding?.actionButton?.isEnabled = true
        fragment?.binding?.actionButton?.background =
            fragment?.context?.let { ContextCompat.getDrawable(it, R.drawable.btn_curved_background) }
    }

    /**
     * Bind card number and icon
     */
    fun bindCardNumber(model: PaymentMethodsModel?, holder: CardViewHolder) {
        // maskedNumber only decides whether anything is shown. The text itself is always the fixed
        // dot prefix plus numberLastDigits, e.g. "•••• •••• •••• 1234".
        val maskedNumberValue: CharSequence? = model?.paymentCard?.maskedNumber
        if (!maskedNumberValue.isNullOrEmpty()) {
            val maskedNumber = ("•••• •••• •••• "
                    + model?.paymentCard?.numberLastDigits)
            val spannable = SpannableString(maskedNumber)
            // The span covers characters 0..15: the 15-character dot prefix and one more
            // character. It therefore needs at least one character after the prefix.
            spannable.setSpan(RelativeSizeSpan(numberScale), 0, 16, 0)
            holder.cardNumberEdit.setText(spannable)
            // The "credit_clicked" source writes the number into paymentModeText; every other
            // source uses paymentModeTccText.
            if (source == "credit_clicked") {
                holder.paymentModeText.show()
                holder.paymentModeText.text = maskedNumber
            } else {
                holder.paymentModeTccText.show()
                holder.paymentModeTccText.text = maskedNumber
            }
        }

        bindCardIcon(model, holder)

        if (source == "credit_clicked") {
            // Example: month 3 and year 2027 give "Expires 03/27", since rem(100) keeps the last
            // two digits.
            val expiredMonthStr = model?.paymentCard?.let { formatExpiryMonth(model, it) }
            val expiredYearShort = model?.paymentCard?.expirationYear?.rem(100)
            val cardExpire = "Expires $expiredMonthStr/$expiredYearShort"
            holder.expiryText.text = cardExpire
        } else {
            holder.expiryText.hide()
        }
    }

    /**
     * Set brand icon of the payment mode image
     */
    fun bindCardIcon(model: PaymentMethodsModel?, holder: CardViewHolder?) {
        // Compares cardType with localized brand strings in order, and the first equal one picks
        // the icon. An unmatched or missing type gets the generic card icon.
        val type = model?.paymentCard?.cardType
        when (type) {
            holder?.cardImage?.context?.getString(R.string.visa_caps) -> {
                setBrandIcon(holder, R.drawable.ic_visa_cc)
            }

            holder?.cardImage?.context?.getString(R.string.master_card_caps) -> {
                setBrandIcon(holder, R.drawable.ic_mastercard_cc)
            }

            holder?.cardImage?.context?.getString(R.string.discover_caps) -> {
                setBrandIcon(holder, R.drawable.ic_discover_cc)
            }

            holder?.cardImage?.context?.getString(R.string.amex) -> {
                setBrandIcon(holder, R.drawable.ic_amex_cc)
            }

            holder?.cardImage?.context?.getString(R.string.brand) -> {
                setBrandIcon(holder, R.drawable.ic_torrid_credit_card)
            }

            else -> {
                setBrandIcon(holder, R.drawable.ic_credit_card)
            }
        }
    }

    /**
     * Set the payment mode image
     */
    fun setBrandIcon(holder: CardViewHolder?, resId: Int) {
        // Does nothing when holder is null.
        holder?.cardImage?.let { image ->
            image.setImageDrawable(
                image.context?.let { ContextCompat.getDrawable(it, resId) }
            )
        }
    }

    /**
     * Set brand icon of the card image
     */
    fun bindBrandIcon(model: PaymentMethodsModel?, holder: CardViewHolder?) {
        // Same mapping as bindCardIcon, but drawn into cardImageView, the image inside the
        // expanded form; expandEditors calls it.
        val type = model?.paymentCard?.cardType
        when (type) {
            holder?.cardImageView?.context?.getString(R.string.visa_caps) -> {
                setSecondaryBrandIcon(holder, R.drawable.ic_visa_cc)
            }

            holder?.cardImageView?.context?.getString(R.string.master_card_caps) -> {
                setSecondaryBrandIcon(holder, R.drawable.ic_mastercard_cc)
            }

            holder?.cardImageView?.context?.getString(R.string.discover_caps) -> {
                setSecondaryBrandIcon(holder, R.drawable.ic_discover_cc)
            }

            holder?.cardImageView?.context?.getString(R.string.amex) -> {
                setSecondaryBrandIcon(holder, R.drawable.ic_amex_cc)
            }

            holder?.cardImageView?.context?.getString(R.string.brand) -> {
                setSecondaryBrandIcon(holder, R.drawable.ic_torrid_credit_card)
            }

            else -> {
                setSecondaryBrandIcon(holder, R.drawable.ic_credit_card)
            }
        }
    }

    /**
     * Set the card image
     */
    fun setSecondaryBrandIcon(holder: CardViewHolder?, resId: Int) {
        holder?.cardImageView?.let { image ->
            image.setImageDrawable(
                image.context?.let { ContextCompat.getDrawable(it, resId) }
            )
        }
    }

    /**
     * Configure payment type, card type and CVV length for the source
     */
    fun bindCardType(
        fragment: ChooseNewCreditCardFragment?,
        holder: CardViewHolder,
        model: PaymentMethodsModel?) {
        // The first marker is tested before "credit_clicked" because a source containing it also
        // contains "credit_clicked" as a substring. Swapping the order would send it down the
        // second branch.
        if (source != null && source.contains("torrid_credit_clicked")) {
            // In this mode the submit button is enabled immediately and isProcessing is set. That
            // makes validateForm, isCvvEmpty and isCvvInvalid skip their checks, and expiry and
            // CVV are hidden.
            fragment?.binding?.actionButton?.isEnabled = true
            fragment?.binding?.actionButton?.background =
                this.fragment?.let { ContextCompat.getDrawable(it.requireContext(), R.drawable.btn_curved_background) }
            fragment?.viewModel?.isProcessing = true
            holder.expiryLayout.visibility = View.GONE
            holder.cvvLayout.visibility = View.GONE
            getPaymentFragment(fragment)?.viewModel?.paymentMethod = "TORRID_CREDIT_CARD"
            fragment?.viewModel?.paymentType = "TORRID_CREDIT_CARD"
            getPaymentFragment(fragment)?.viewModel?.cardType = "Brand"
            fragment?.viewModel?.cardLabel = "Brand"

            // A non-empty card type replaces the fixed label set just above.
            if (!model?.paymentCard?.cardType.isNullOrEmpty()) {
                fragment?.viewModel?.cardLabel = model?.paymentCard?.cardType.toString()
            }
        } else if (source != null && source.contains("credit_clicked")) {
            if (!model?.paymentCard?.cardType.isNullOrEmpty() && fragment != null) {
                fragment.viewModel?.cardLabel = model?.paymentCard?.cardType.toString()
            }

            // The CVV limit is chosen while cardLabel still holds the card's own type. The one
            // label compared here allows 4 digits and every other label allows 3, applied as both
            // an input filter and the counter maximum.
            if (fragment?.viewModel?.cardLabel == "Amex") {
                holder.cvvEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                holder.cvvLayout.setCounterMaxLength(4)
            } else {
                holder.cvvEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                holder.cvvLayout.setCounterMaxLength(3)
            }

            // isProcessing false re-enables the CVV and date checks in the validators.
            fragment?.viewModel?.isProcessing = false
            holder.cvvLayout.visibility = View.VISIBLE
            getPaymentFragment(fragment)?.viewModel?.paymentMethod = "CREDIT_CARD"
            fragment?.viewModel?.paymentType = "CREDIT_CARD"
            // A fixed default type is written first and then replaced by the card's own type when
            // it has one. cardLabel ends as the text of the card's type.
            getPaymentFragment(fragment)?.viewModel?.cardType = "Visa"
            fragment?.viewModel?.cardLabel = "Visa"

            if (!model?.paymentCard?.cardType.isNullOrEmpty()) {
                getPaymentFragment(fragment)?.viewModel?.cardType =
                    model?.paymentCard?.cardType.toString()
            }
            fragment?.viewModel?.cardLabel = model?.paymentCard?.cardType.toString()
        } else {
            // Any other source is treated as debit. The CVV layout is made visible here, but
            // bindCardForm hides it afterwards for every source other than "credit_clicked".
            fragment?.viewModel?.isProcessing = false
            holder.cvvLayout.visibility = View.VISIBLE
            getPaymentFragment(fragment)?.viewModel?.paymentMethod = "DEBIT_CARD"
            fragment?.viewModel?.paymentType = "DEBIT_CARD"

            if (!model?.paymentCard?.cardType.isNullOrEmpty()) {
                getPaymentFragment(fragment)?.viewModel?.cardType =
                    model?.paymentCard?.cardType.toString()
            }
            fragment?.viewModel?.cardLabel = model?.paymentCard?.cardType.toString()
        }
    }

    /**
     * Configure field hints
     */
    fun setHints(fragment: Fragment?, holder: CardViewHolder) {
        // colorAsterisk colors the last character of each hint red; the expiry hint gets its own
        // styling in setExpiryHint.
        val nameHintString = fragment?.getString(R.string.name_on_card)
        val nameHint = SpannableString(nameHintString)
        colorAsterisk(fragment, nameHint)

        val cardNumberHintString = fragment?.getString(R.string.card_number)
        val cardNumberHint = SpannableString(cardNumberHintString)
        colorAsterisk(fragment, cardNumberHint)

        val cvvHintString = fragment?.getString(R.string.cvv)
        val cvvHint = SpannableString(cvvHintString)
        colorAsterisk(fragment, cvvHint)

        holder.nameLayout.hint = nameHint
        holder.cardNumberLayout.hint = cardNumberHint
        holder.cvvLayout.hint = cvvHint
        setExpiryHint(fragment, holder)
    }

    /**
     * Set expiry hint with a smaller format part
     */
    fun setExpiryHint(fragment: Fragment?, holder: CardViewHolder) {
        val base = fragment?.getString(R.string.expiry)
        val pattern = "$base (MM/YY)"
        val spannableString = SpannableString(pattern)
        colorAsteriskDate(fragment, spannableString)
        val sizeSpan = RelativeSizeSpan(expiryScale)
        // startIndex skips the label and the following space, so the smaller size applies only to
        // "(MM/YY)". For example, a 7-character label gives start 8.
        val startIndex = fragment?.getString(R.string.expiry)?.let { it.length + 1 } ?: 0
        spannableString.setSpan(sizeSpan, startIndex, pattern.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        holder.expiryLayout.hint = spannableString
    }

    /**
     * Expand the clicked card and collapse the others
     */
    fun expandCard(holder: CardViewHolder, model: PaymentMethodsModel, position: Int) {
        // Editors open on this holder at once; the flag changes below take effect on the rebind.
        expandEditors(holder, model)

        // Only the first expanded model and the first submitted model are reset. Every entry is
        // dereferenced with !!, so the list must contain no null entries when this runs.
        val expandedRef = cards?.firstOrNull { it!!.isCardExpanded }
        if (expandedRef != null) {
            expandedRef.isCardExpanded = false
            expandedRef.isDefault = false
            expandedRef.isSubmitClicked = false
        }

        val submitRef = cards?.firstOrNull { it!!.isSubmitClicked }
        if (submitRef != null) {
            submitRef.isSubmitClicked = false
        }

        model.isCardExpanded = true
        // Clearing submitPending keeps an earlier submit from carrying over to the newly expanded
        // card.
        submitPending = false
        setCardSelected(holder, true)
        // The scroll is posted, so it runs after this click handling returns and the rebind has
        // been requested.
        recyclerView?.post { recyclerView?.smoothScrollToPosition(position) }
        notifyDataSetChanged()
    }

    /**
     * Display visual for expanded and collapsed
     */
    fun bindExpanded(model: PaymentMethodsModel, holder: CardViewHolder) {
        // A collapsed default card is switched to expanded here, which is how the first card opens
        // on its first bind. Other collapsed cards show only the details row.
        if (!model.isCardExpanded) {
            if (model.isDefault) {
                model.isCardExpanded = true
                expandEditors(holder, model)
            } else {
                collapseEditors(holder)
            }
        } else {
            expandEditors(holder, model)
        }
    }

    /**
     * Show editors and attach text watchers
     */
    fun expandEditors(holder: CardViewHolder, model: PaymentMethodsModel) {
        holder.toggleUpButton.show()
        holder.creditSection.show()
        holder.detailsSection.hide()
        bindBrandIcon(model, holder)
        // Watchers are replaced rather than added: each old one is removed first, because every
        // rebind calls this again on the same holder and stacked watchers would all fire on each
        // keystroke.
        holder.dateWatcher?.let { holder.expiryEdit.removeTextChangedListener(it) }
        holder.dateWatcher = createDateWatcher(fragment, holder, model).also { holder.expiryEdit.addTextChangedListener(it) }
        GlobalFunctions.setLettersOnlyFilter(holder.nameEdit)
        holder.nameWatcher?.let { holder.nameEdit.removeTextChangedListener(it) }
        holder.nameWatcher = createNameWatcher(fragment, holder, model).also { holder.nameEdit.addTextChangedListener(it) }
        holder.cvvWatcher?.let { holder.cvvEdit.removeTextChangedListener(it) }
        holder.cvvWatcher = createCvvWatcher(fragment, holder, model).also { holder.cvvEdit.addTextChangedListener(it) }
        // The focus request is posted, so it runs after the current binding work instead of during
        // it.
        Handler(Looper.getMainLooper()).post { holder.cvvEdit.requestFocus() }
    }

    /**
     * Collapse editors and show details section
     */
    fun collapseEditors(holder: CardViewHolder) {
        // Collapsing clears only the CVV; the other fields are refilled from the model on the next
        // expansion.
        holder.toggleUpButton.hide()
        holder.creditSection.hide()
        holder.detailsSection.show()
        holder.cvvEdit.text?.clear()
    }

    /**
     * Fill the card form fields
     */
    fun bindCardForm(model: PaymentMethodsModel?, holder: CardViewHolder) {
        // After a submit, the name and date come from the values typed into the model instead of
        // the saved card.
        val name = getHolderName(model)
        holder.nameEdit.setText(name)

        val year = getExpiryYearShort(model)
        val raw2Digits = model?.paymentCard?.let { formatExpiryMonth(model, it) }
        // Without a submit this builds month plus short year with no slash, e.g. "03" + 27 =
        // "0327". The date watcher attached earlier turns that into "03/27" when setText runs.
        val output = if (raw2Digits != null) buildExpiryText(raw2Digits, year, model) else null
        holder.expiryEdit.setText(output)

        setHints(fragment, holder)

        // The CVV end icon opens the CVV information bottom sheet through the fragment's activity.
        // Nothing happens when the fragment or activity is missing.
        holder.cvvLayout.setEndIconOnClickListener { v: View? ->
            val informationFragment = InformationFragment("cvv")
            val parent = fragment
            if (parent != null) {
                parent.activity?.supportFragmentManager?.let {
                    informationFragment.show(it, parent.getString(R.string.bottom_sheet_id))
                }
            }
        }

        fragment?.let { bindCardType(it, holder, model) }

        // After a submit the typed CVV is restored. If saveCard flagged an error, focus returns to
        // that field, with the expiry caret clamped to the text length.
        if (model != null && model.isSubmitClicked) {
            holder.cvvEdit.setText(model.selectedCardCvv)
            if (expiryError) {
                Handler(Looper.getMainLooper())
                    .post {
                        holder.expiryEdit.requestFocus()
                        val pos = if (cursorPos < dateText.length) cursorPos else dateText.length
                        holder.expiryEdit.setSelection(pos)
                    }
            }
            if (cvvError) {
                postFocusCvv(holder)
            }
        }

        // Every source except "credit_clicked" hides CVV and expiry, and gives the number field
        // value_25 as bottom margin and value_16 as top margin.
        if (source != "credit_clicked") {
            holder.cvvLayout.hide()
            holder.expiryLayout.hide()
            holder.cardNumberLayout.context?.resources?.let { r ->
                setRowMargins(holder, r.getDimension(R.dimen.value_25).toInt(), r.getDimension(R.dimen.value_16).toInt())
            }
        }
    }

    /**
     * Set margins of the card number field
     */
    fun setRowMargins(holder: CardViewHolder, bottomMargin: Int, topMargin: Int){
        // Margins change only when the layout params are RelativeLayout.LayoutParams.
        val row: View  = holder.cardNumberLayout
        val lp = row.layoutParams as? RelativeLayout.LayoutParams
       lp?.apply {  setMargins(0,topMargin,0,bottomMargin)}
        row.layoutParams = lp
    }

    /**
     * Returns the typed name only for a submitted, expanded card; otherwise it returns the saved
     * holder name.
     */
    fun getHolderName(model: PaymentMethodsModel?): String? {
        return if ( model?.isSubmitClicked == true && model.isCardExpanded ) {
            model.selectedCardName
        } else {
            // A missing holder becomes an empty field.
            model?.paymentCard?.holder?.toString() ?: ""
        }
    }

    /**
     * Years above 2000 become two digits, e.g. 2027 gives 27. A year of 2000 or less, such as an
     * already short 27, passes through unchanged, and null stays null.
     */
    fun getExpiryYearShort(model: PaymentMethodsModel?): Int? {
        val year = model?.paymentCard?.expirationYear
        return if (year != null && year > 2000) year - 2000 else year
    }

    /**
     * True only when the typed CVV is an empty string and the view model is not processing. The !!
     * is reached only after the first two tests pass, so at that point the fragment and its
     * viewModel must be present.
     */
    private fun isCvvEmpty(
        model: PaymentMethodsModel?,
        adapterCheckoutSection: ChooseNewCreditCardFragment?
    ): Boolean {
        return model != null && model.selectedCardCvv?.isEmpty() == true
                && !adapterCheckoutSection?.viewModel?.isProcessing!!
    }

    /**
     * Processing mode never reports an invalid CVV, and a missing card type also counts as valid.
     * Otherwise CardTypeDetector.validateCardTypeCvv gets the type and the typed CVV length, and
     * an empty result means invalid.
     */
    private fun isCvvInvalid(
        adapterSection: ChooseNewCreditCardFragment?,
        model: PaymentMethodsModel?,
        holder: CardViewHolder
    ): Boolean {
        if (adapterSection?.viewModel?.isProcessing == true) {
            return false
        }
        val cardType = model?.paymentCard?.cardType
        return cardType != null && CardTypeDetector.validateCardTypeCvv(
            cardType, holder.cvvEdit.length()
        ).length == 0
    }

    /**
     * rawYear2 receives the month string from formatExpiryMonth. A submitted, expanded card
     * returns selectedCardDate exactly as typed.
     */
    fun buildExpiryText(
        rawYear2: String, yearShort: Int?, model: PaymentMethodsModel?): String? {
            return  if (model != null &&  model.isSubmitClicked && model.isCardExpanded) {
                model.selectedCardDate
            } else {
                rawYear2 + yearShort
            }
            }


    /**
     * Converts the value_16 dimension to whole pixels, dropping any fraction.
     */
    fun getMargin16(layout: TextInputLayout): Int{
return  layout.context.resources.getDimension(R.dimen.value_16).toInt()
    }

    /**
     * Enable or disable submit depending on the filled fields
     */
    private fun validateForm(
        adapterCheckoutSection: ChooseNewCreditCardFragment?,
        holder: CardViewHolder
    ) {
        val name: CharSequence = holder.nameEdit.text.toString()
        val number = holder.cardNumberEdit.text.toString()
        val expiry: CharSequence = holder.expiryEdit.text.toString()
        // Whitespace is stripped, so "•••• •••• •••• 1234" counts as 16 characters and passes the
        // more-than-13 test.
        val digits = number.replace("\\s".toRegex(), "")
        // When the name is empty or the number has 13 characters or fewer, the submit button is
        // left unchanged.
        if (name.length > 0 && digits.length > 0 && digits.length > 13) {
            // In processing mode the button keeps whatever bindCardType set.
            if (adapterCheckoutSection?.viewModel?.isProcessing == true) {
                return
            }
            // Submit is enabled only when CVV and expiry are both visible and non-empty; in every
            // other case it is disabled.
            if (holder.cvvLayout.visibility == View.VISIBLE) {
                val cvv: CharSequence? = holder.cvvEdit.text
                if (cvv != null && cvv.length > 0 && holder.expiryLayout.visibility == View.VISIBLE && expiry.length > 0) {
                    enableSubmit(adapterCheckoutSection)
                    return
                }
            }
            disableSubmit(adapterCheckoutSection)
        }
    }

    private fun createCvvWatcher(
        adapterSection: ChooseNewCreditCardFragment?,
        holder: CardViewHolder,
        model: PaymentMethodsModel
    ) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Any keystroke hides a CVV error and clears cvvError.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            resetFieldStyle(holder, "cvv")
            cvvError = false
        }
        override fun afterTextChanged(s: Editable) {
            validateForm(adapterSection, holder)
            // Only the expanded card stores its typed CVV, which saveCard and bindCardForm read
            // back.
            if (model.isCardExpanded) {
                model.selectedCardCvv = holder.cvvEdit.text.toString()
            }
            if (!isCvvInvalid(adapterSection, model, holder) && !isCvvEmpty(model, adapterSection)) {
                resetFieldStyle(holder, "cvv")
                cvvError = false
            }
        }
    }

    /**
     * Posted so that focus and the caret move after the pending rebind, with the caret placed at
     * the end of the CVV.
     */
    fun postFocusCvv(holder: CardViewHolder) {
        Handler(Looper.getMainLooper()).post {
            holder.cvvEdit.requestFocus()
            holder.cvvEdit.setSelection(holder.cvvEdit.length())
        }
    }

    /**
     * The string must be non-empty, because the red span starts at length - 1.
     */
    fun colorAsterisk(fragment: Fragment?, str: SpannableString) {
        str.setSpan( fragment?.resources?.let { ForegroundColorSpan(it.getColor(R.color.pure_red, null)) },str.length - 1, str.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Colors exactly the character at index 10 red, so the string needs at least 11 characters.
     */
    fun colorAsteriskDate( fragment: Fragment?, str: SpannableString) {
        str.setSpan(fragment?.resources?.let { ForegroundColorSpan(it.getColor(R.color.pure_red, null)) }, 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Returns null when the fragment's parent is not a PaymentFragment, which turns every parent
     * view-model update into a no-op.
     */
    fun getPaymentFragment(fragment: ChooseNewCreditCardFragment?): PaymentFragment? {
        return fragment?.parentFragment as? PaymentFragment
    }

    private fun createDateWatcher(
        fragment: ChooseNewCreditCardFragment?,
        holder: CardViewHolder,
        model: PaymentMethodsModel
    ) = object : TextWatcher {
        // Pads short input from the position of the last typed digit, e.g. one digit "1" becomes
        // "1MYY".
        private val placeholder: String = "MMYY"

        private val calendar: java.util.Calendar
               = java.util.Calendar.getInstance()

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // Reformat the typed digits as MM/YY and keep the cursor behind the typed digits
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // setText below re-enters this method with the formatted text. Comparing against
            // dateText ends that second call, and it also ignores changes that leave the text as
            // it was.
            if (s.toString() != dateText) {
                cursorPos = 0
                dateText = ""
                // Keeps digits only; the pattern removes every non-digit character, dots included.
                var clean = s.toString().replace("[^\\d.]|\\.".toRegex(), "")
                // dateText was just emptied, so cleanC is empty and the decrement below only
                // happens when no digits remain. The clamp further down turns that -1 into 0.
                val cleanC = dateText.replace("[^\\d.]|\\.".toRegex(), "")
                val length = clean.length
                // The caret goes after the digits, plus one for the slash once two or more digits
                // exist. For example, three digits give 4 in "12/3Y".
                cursorPos = length
                var i = 2
                while (i <= length && i < 4) {
                    cursorPos++
                    i += 2
                }
                if (clean == cleanC) cursorPos--
                if (clean.length < 4) {
                    clean += placeholder.substring(clean.length)
                } else {
                    // With four or more digits only the first four are used, and the month is
                    // clamped to 1..12. For example, "1529" becomes "12/29" and "0029" becomes
                    // "01/29"; the year is kept as typed.
                    var month = clean.substring(0, 2).toInt()
                    var year = clean.substring(2, 4).toInt()
                    if (month < 1) month = 1 else if (month > 12) month = 12
                    calendar[java.util.Calendar.MONTH] =month - 1
                    clean = String.format("%02d%02d", month, year)
                }
                //fill the date string with slash
                clean = String.format("%s/%s", clean.substring(0, 2), clean.substring(2, 4))
                cursorPos = if (cursorPos >= 0) cursorPos else 0
                dateText = clean
                holder.expiryEdit.setText(dateText)
                // The result always has 5 characters, and the caret is clamped to that length.
                holder.expiryEdit.setSelection(if (cursorPos < dateText.length) cursorPos else dateText.length)

                // Only the expanded card keeps the date; saveCard reads selectedCardDate, not the
                // field.
                if (model.isCardExpanded) {
                    model.selectedCardDate = dateText
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            validateForm(fragment, holder)
            // A complete date, meaning no placeholder "Y" in the part after the slash, clears the
            // date error. The !! calls require the model to already hold a date.
            if (holder.expiryLayout.visibility == View.VISIBLE && model.selectedCardDate!!.isNotEmpty() && model.selectedCardDate!!.contains("/") && !model.selectedCardDate!!.split("/")[1].contains("Y")) {
                resetFieldStyle(holder, "date")
                expiryError = false
            }
            if (isDateExpired(holder, fragment) && isDateEmpty(holder, model, fragment)) {
                resetFieldStyle(holder, "date")
                expiryError = false
            }
        }
    }

    /**
     * Compares viewModel.maxLength with currentYear and pageSize with currentMonth. A smaller
     * maxLength, or an equal maxLength with a smaller pageSize, counts as expired. The fragment
     * values are read only when expiryLayout is visible, and then they must be present.
     */
    private fun isDateExpired( holder: CardViewHolder, fragment: ChooseNewCreditCardFragment?): Boolean {
        return (holder.expiryLayout.visibility == View.VISIBLE
                && (fragment?.viewModel?.maxLength!! < currentYear
                || fragment!!.viewModel!!.maxLength == currentYear
                && fragment.viewModel!!.pageSize < currentMonth))
    }

    /**
     * True when expiry is visible, the typed date is an empty string and the view model is not
     * processing; the !! needs the fragment and its viewModel in that case.
     */
    private fun isDateEmpty(
        holder: CardViewHolder,
        model: PaymentMethodsModel?,
        fragment: ChooseNewCreditCardFragment?
    ): Boolean {
        return holder.expiryLayout.visibility == View.VISIBLE
                && model != null && model.selectedCardDate?.isEmpty() == true
                && !fragment?.viewModel?.isProcessing!!
    }

    /**
     * A null selectedCardName does not count as empty; only an empty string does.
     */
    fun isNameEmpty(model: PaymentMethodsModel?): Boolean {
        return model != null && model.selectedCardName?.isEmpty() == true
    }

    private fun createNameWatcher(
        fragment: ChooseNewCreditCardFragment?,
        holder: CardViewHolder,
        model: PaymentMethodsModel): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            /**
             * Every edit revalidates the form, clears the name error, and copies the name into the
             * model when the card is expanded.
             */
            override fun afterTextChanged(s: Editable) {
                validateForm(fragment, holder)
                resetFieldStyle(holder, "")
                if (model.isCardExpanded) {
                    model.selectedCardName = holder.nameEdit.text.toString()
                }
            }
        }
    }

    /**
     * The error drawable replaces the background, the margins become 16 on top and end with none
     * at the bottom, and focus moves to the CVV.
     */
    fun showCvvError(text: String?, holder: CardViewHolder) {
        val errorView = holder.cvvErrorText
        errorView.show()
        errorView.text = text
        val layout = holder.cvvLayout
        layout.background = null
        layout.background = layout.context?.let {
            ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error)
        }
        val params = layout.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, getMargin16(layout), getMargin16(layout), 0)
        layout.layoutParams = params
        postFocusCvv(holder)
    }

    /**
     * Same styling as the CVV error, mirrored to start and top margins, without moving focus.
     */
    fun showDateError(text: String?, holder: CardViewHolder) {
        val errorView = holder.expiryErrorText
        errorView.show()
        errorView.text = text
        val layout = holder.expiryLayout
        layout.background = null
        layout.background = layout.context?.let {
            ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error)
        }
        val params = layout.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(getMargin16(layout), getMargin16(layout), 0, 0)
        layout.layoutParams = params
    }

    fun showNameError(holder: CardViewHolder) {
        val errorView = holder.nameErrorText
        errorView.show()
        errorView.text = errorView.context?.getString(R.string.card_name_error)
        val layout: View = holder.nameLayout
        layout.background = null
        layout.background = layout.context?.let {
            ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text_error)
        }
    }

    /**
     * Acts only when the matching error label is visible. "cvv" and "date" restore the normal
     * border and add a 16-pixel bottom margin again. Any other value, null included, resets the
     * name field, whose margins are not touched.
     */
    private fun resetFieldStyle(holder: CardViewHolder, field: String?) {
        if (field == "cvv") {
            if (holder.cvvErrorText.visibility == View.VISIBLE) {
                holder.cvvErrorText.hide()
                val layout = holder.cvvLayout
                layout.background = null
                layout.background = layout.context?.let {
                    ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text)
                }
                val params = layout.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, getMargin16(layout), getMargin16(layout), getMargin16(layout))
                layout.layoutParams = params
            }
        } else if (field == "date") {
            if (holder.expiryErrorText.visibility == View.VISIBLE) {
                holder.expiryErrorText.hide()
                val layout = holder.expiryLayout
                layout.background = null
                layout.background = layout.context?.let {
                    ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text)
                }
                val params = layout.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(getMargin16(layout), getMargin16(layout), 0, getMargin16(layout))
                layout.layoutParams = params
            }
        } else {
            if (holder.nameErrorText.visibility == View.VISIBLE) {
                holder.nameErrorText.hide()
                val layout: View = holder.nameLayout
                layout.background = null
                layout.background = layout.context?.let {
                    ContextCompat.getDrawable(it, R.drawable.border_curved_edit_text)
                }
            }
        }
    }

    /**
     * Validate the expanded card, then hand its details to the payment screen
     */
    fun saveCard(
        fragment: ChooseNewCreditCardFragment?,
        holder: CardViewHolder,
        model: PaymentMethodsModel?,
        position: Int
    ) {
        // Whitespace is removed from the masked number, so the payment screen receives it without
        // spaces.
        val cardNumber = model?.paymentCard?.maskedNumber.toString().replace("\\s".toRegex(), "")

        // First pass over the date: a date still containing the "Y" placeholder fails at once. A
        // complete one, e.g. "03/27", stores month 3 and year 27 in the fragment's view model
        // before the remaining checks.
        if (holder.expiryLayout.visibility == View.VISIBLE && model != null) {
            val selectedCardDate: CharSequence? = model.selectedCardDate
            if (selectedCardDate != null && selectedCardDate.length > 0) {
                val dateParts = selectedCardDate.split("/").toTypedArray()
                if (dateParts[1].contains("Y")) {
                    showDateError(fragment?.context?.getString(R.string.date_error), holder)
                    expiryError = true
                    return
                }
                fragment?.viewModel?.expirationMonth = dateParts[0].toInt()
                fragment?.viewModel?.expirationYear = dateParts[1].toInt()
            }
        }

        // Checks run in a fixed order, and the first failure shows its error and stops: name,
        // empty date, expired date, empty CVV, invalid CVV.
        if (isNameEmpty(model)) {
            showNameError(holder)
            return
        }

        if (isDateEmpty(holder, model, fragment)) {
            showDateError(fragment?.context?.getString(R.string.your_card_is_expired), holder)
            return
        }

        // An expired date also checks the CVV in the same pass, so both errors can show together.
        if (isDateExpired(holder, fragment)) {
            showDateError(fragment?.context?.getString(R.string.your_card_is_expired), holder)
            expiryError = true
            if (model != null && isCvvInvalid(fragment, model, holder)) {
                showCvvError(fragment?.context?.getString(R.string.cvv_validation), holder)
                cvvError = true
            }
            return
        }

        if (isCvvEmpty(model, fragment)) {
            showCvvError(fragment?.context?.getString(R.string.cvv_error), holder)
            cvvError = true
            return
        }

        if (model != null && isCvvInvalid(fragment, model, holder)) {
            showCvvError(fragment?.context?.getString(R.string.cvv_validation), holder)
            cvvError = true
            return
        }

        // The !! requires a non-null model from here on.
        getPaymentFragment(fragment)?.viewModel?.paymentInstrumentId = model?.paymentInstrumentId!!
        getPaymentFragment(fragment)?.viewModel?.cardNumber = cardNumber
        fragment?.viewModel?.cardNumber = cardNumber
        getPaymentFragment(fragment)?.viewModel?.cardHolderName = model?.selectedCardName.toString()
        getPaymentFragment(fragment)?.viewModel?.cardCvv = holder.cvvEdit.text.toString()
        fragment?.viewModel?.cardHolderName = model?.selectedCardName.toString()

        // Second pass over the date: it repeats the placeholder check, then writes month and year.
        // For example, "03/27" gives month 3, short year 27 and full year 2027; years of 100 or
        // more are kept as typed.
        if (holder.expiryLayout.visibility == View.VISIBLE && model != null) {
            val selectedCardDate: CharSequence? = model.selectedCardDate
            if (selectedCardDate != null && selectedCardDate.length > 0) {
                val dateParts = model.selectedCardDate?.split("/")?.toTypedArray()
                if (dateParts != null) {
                    val yearPart = dateParts[1]
                    if (yearPart.contains("Y")) {
                        showDateError(fragment?.context?.getString(R.string.your_card_is_expired), holder)
                        expiryError = true
                        return
                    }
                }
                getPaymentFragment(fragment)?.viewModel?.expirationMonth = (dateParts?.get(0) ?: "").toInt()
                fragment?.viewModel?.expirationMonth = (dateParts?.get(0) ?: "").toInt()
                var year = (dateParts?.get(1) ?: "").toInt()
                getPaymentFragment(fragment)?.viewModel?.expirationYearShort = year
                if (year < 100) {
                    year += 2000
                }
                getPaymentFragment(fragment)?.viewModel?.expirationYear = year
                fragment?.viewModel?.expirationYear = year
                getPaymentFragment(fragment)?.viewModel?.selectedCardType = model.paymentCard?.cardType
            }
        }

        // After everything is stored, the parent screen reloads, the listener receives "success",
        // and the fragment is closed with dismissAllowingStateLoss.
        getPaymentFragment(fragment)?.reloadData()
        fragment?.listener?.onObjectReady("success")
        fragment?.dismissAllowingStateLoss()
    }

    /**
     * Pads single-digit months with a leading zero, e.g. 3 gives "03" and 11 stays "11". The
     * padding test reads info.expirationMonth, while the text comes from the model's card.
     */
    fun formatExpiryMonth(model: PaymentMethodsModel?, info: PaymentCardInfo): String {
        var month: String = model?.paymentCard?.expirationMonth.toString()
        if (model?.paymentCard?.expirationMonth != null && info.expirationMonth!! < 10) month = ("0" + month)
        return month
    }
}
