/*
 * A RecyclerView adapter that draws one of four kinds of row, chosen once by the constructor's
 * rewardType: 1 for SbRewards, 2 for EpRewards, 3 for coupons and 4 for payment instruments paired
 * with gift card codes. onCreateViewHolder picks a layout from refreshMode and rewardType,
 * getItemCount sizes the list from the matching collection, and onBindViewHolder fills one shared
 * RewardViewHolder whose nullable views let a single holder class serve every layout. Taps and
 * switch toggles first set the item's isAppliedLocal flag and then pass the item to
 * CartActionListener; the adapter does not redraw itself after those calls. setExpiryText,
 * setIssuedDate and daysUntil turn yyyy-MM-dd strings into row text, and cashMode changes the
 * wording, colours and which controls show.
 */
package app.ui2

import com.elvatix.torrid.utils.formatWithDashes
import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.api3.CartActionListener
import app.ui.hide
import app.ui.show
import app.util.AppSession
import com.google.android.material.card.MaterialCardView
import com.elvatix.torrid.model.CouponItems
import com.elvatix.torrid.model.EpRewards
import com.elvatix.torrid.model.GiftCardResponse
import com.elvatix.torrid.model.PaymentInstruments
import com.elvatix.torrid.model.SbRewards
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.TimeZone

/**
 * The lists are held by reference, and rewardType is a val, so one adapter shows one kind of row
 * for its whole life. Only paymentInstruments and giftCards are replaced later, through
 * updateData. refreshMode is nullable and defaults to true; every check compares it with true, so
 * null behaves like false.
 */
class RewardsAdapter(
    val context: Context?,
    val cashRewards: MutableList<SbRewards>?=null,
    val epRewards: MutableList<EpRewards>?=null,
    var paymentInstruments: ArrayList<PaymentInstruments>?=null,
    var giftCards: ArrayList<GiftCardResponse>?=null,
    var coupons: ArrayList<CouponItems>? = null,
    val rewardType:Int,
    val listener: CartActionListener,
    var cashMode: Boolean,
    var refreshMode: Boolean?=true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies both incoming lists into new ArrayLists, so later changes the caller makes to its own
     * lists do not reach the adapter until the next call. A null promoFilter keeps the previously
     * stored filter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(
        list: List<PaymentInstruments>,
        listGiftNumbers: List<GiftCardResponse>,
        promoFilter: String?
    ) {
      if(promoFilter!=null){
          this.promoFilter=promoFilter
      }


        this.paymentInstruments = ArrayList<PaymentInstruments>(list)
        this.giftCards = ArrayList<GiftCardResponse>(listGiftNumbers)
        // Rebinds every row. Only paymentInstruments affects the row count (type 4); giftCards
        // supplies the code text for those same positions.
        notifyDataSetChanged()
    }
    /**
     * Starts empty and changes only when updateData receives a non-null filter.
     */
    var promoFilter: String = ""
    /**
     * viewType is ignored, so every row in one adapter shares a layout. With refreshMode true,
     * type 1 gets the refresh rewards row, type 4 the gift card row, and types 2 and 3 fall to the
     * cash row. Otherwise every type uses the generic rewards item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cv: View
        val layoutInflater = LayoutInflater.from(parent.context)
  if(refreshMode == true){
      when (rewardType) {
          1 -> { // Torrid rewards
            cv =
                layoutInflater.inflate(R.layout.layout_row_refresh_rewards, parent, false)
            return RewardViewHolder(cv)
          }
          4 -> { // gift cards
              cv =
                  layoutInflater.inflate(R.layout.layout_row_refresh_gift_cards, parent, false)
              return RewardViewHolder(cv)
          }
          else -> {
              cv =
                  layoutInflater.inflate(R.layout.layout_row_refresh_cash, parent, false)
              return RewardViewHolder(cv)
          }
      }


  }else{
       cv =
           layoutInflater.inflate(R.layout.layout_rewards_items, parent, false)
       return RewardViewHolder(cv)
  }

    }

    /**
     * Each rewardType counts its own list, and a null or empty list gives 0 rows. giftCards is
     * never counted, and any rewardType outside 1 to 4 yields an empty list, so onBindViewHolder
     * never runs for it.
     */
    override fun getItemCount(): Int {
        return when (rewardType) {
            1 -> if ( cashRewards.isNullOrEmpty() ) 0 else cashRewards.size
            2 -> if ( epRewards.isNullOrEmpty() ) 0 else epRewards.size
            4 -> if ( paymentInstruments.isNullOrEmpty()) 0 else paymentInstruments!!.size
            3 -> if ( coupons.isNullOrEmpty()) 0 else coupons!!.size
            else -> {
                0
            }
        }
    }

    /**
     * Holders are recycled between positions, so the first steps reset state a previous row may
     * have left behind: the applied layout and the error text are hidden, and the apply button is
     * shown or hidden by cashMode. The rewardType branch then fills the row and wires the
     * listeners. Each click listener captures the position it was bound with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds a RewardViewHolder.
        val cashViewHolder = holder as RewardViewHolder
        cashViewHolder.getBonusRewardTitle().text = cashRewards?.get(position)?.rewardName
        cashViewHolder.getAppliedLayout()?.visibility = View.GONE

        // In cashMode the text button is hidden and the switches below are the way to apply or
        // remove.
        if(cashMode){
            cashViewHolder.getApplyButton()?.visibility = View.GONE
        }else{
            cashViewHolder.getApplyButton()?.visibility =View.VISIBLE
        }

        cashViewHolder.getTcError().visibility = View.GONE

        when (rewardType) {
            1 -> { // Cash Torrid (SbRewards)
                cashViewHolder.getApplyRewardsSwitch()?.isClickable = true
                // The old listener is removed before highlightAppliedRewards or resetRewardsCard
                // sets isChecked. Without this, a recycled holder's listener from an earlier
                // position would fire and call applyReward for that position.
                cashViewHolder.getApplyRewardsSwitch()?.setOnCheckedChangeListener(null)

                // isAppliedLocal picks the row state. When true, the row shows a Remove label, the
                // applied status and the highlighted card. When false, it shows the apply label
                // and the plain card.
                if (cashRewards?.get(position)?.isAppliedLocal == true) {
                    val content = SpannableString(context?.getString(R.string.remove))
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    cashViewHolder.getApplyButton()?.text = content
                    cashViewHolder.getApplyButton()?.isAllCaps = false

                    // isAppliedSuccess is kept apart from isAppliedLocal. A reward marked applied
                    // locally whose apply did not succeed shows the not-applied text and the
                    // not-eligible error.
                    val isApplied = cashRewards?.get(position)?.isAppliedSuccess == true
                    if (isApplied) {
                        cashViewHolder.getAppliedSuccess()?.text = context?.getString(R.string.applied)
                        cashViewHolder.getTcError().visibility = View.GONE
                    } else {
                        cashViewHolder.getAppliedSuccess()?.text = context?.getString(R.string.not_applied)
                        cashViewHolder.getTcError().visibility = View.VISIBLE
                        cashViewHolder.getTcError().text = cashViewHolder.getTcError().context.getString(R.string.tr_error_not_eligible)
                    }

                    cashViewHolder.getAppliedLayout()?.visibility = View.VISIBLE

                    // Clears the local flag before notifying the listener. The row only changes
                    // once the list is rebound, because nothing here calls a notify method.
                    cashViewHolder.getApplyButton()?.setOnClickListener(View.OnClickListener {
                        cashRewards.get(position).isAppliedLocal = false

                        applyReward(position, cashRewards.get(position), null)

                    })

                    // Sets the switch to checked while no listener is attached, so no applyReward
                    // call follows.
                    highlightAppliedRewards(cashViewHolder)

                } else {
                    val content = SpannableString(context?.getString(R.string.apply_coupon))
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    cashViewHolder.getApplyButton()?.text = content
                    cashViewHolder.getApplyButton()?.isAllCaps = false

                    cashViewHolder.getApplyButton()?.setOnClickListener(View.OnClickListener {
                        cashRewards?.get(position)?.isAppliedLocal = true
                        applyReward(position, cashRewards?.get(position), null)
                    })

                    resetRewardsCard(cashViewHolder)
                }

                // Attached after the highlight or reset has set the switch's state. It does not
                // check isPressed, unlike the type 2 switch, so any later programmatic change to
                // isChecked also calls applyReward. Setting isChecked to the value it already
                // holds inside the callback does not fire it again, because CompoundButton only
                // notifies on a real change.
                cashViewHolder.getApplyRewardsSwitch()?.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        cashViewHolder.getApplyRewardsSwitch()?.isChecked = true

                        cashRewards?.get(position)?.isAppliedLocal = true
                        applyReward(position, cashRewards?.get(position), null)
                    } else {
                        cashViewHolder.getApplyRewardsSwitch()?.isChecked = false

                        cashRewards?.get(position)?.isAppliedLocal = false
                        applyReward(position, cashRewards?.get(position), null)

                    }
                }

                // Only the generic layout has its icon replaced; the refresh layouts keep the
                // drawable set in their XML.
                if(refreshMode !=true){
                    cashViewHolder.getRewardImage()
                        .setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.reward_icon) })
                }


                cashViewHolder.getBonusRewardTitle().text = cashRewards?.get(position)?.rewardName


                cashViewHolder.getDaysLeft().visibility = View.GONE
                // setExpiryText runs only when an expiry date exists; without one, the expire line
                // keeps whatever text the recycled holder last had.
                if(cashRewards != null  &&  cashRewards.get(position) != null  &&  cashRewards.get(position).expireEndOfDay != null) {
                    setExpiryText(
                        "Expires ",
                        cashRewards.get(position).expireEndOfDay!!,
                        cashViewHolder.getExpireDate(),
                        cashRewards.get(position).isExpired,
                        cashRewards.get(position).isRedeemed,
                        position,
                        cashViewHolder.getDaysLeft()
                    )
                }



                if(cashRewards != null  &&  cashRewards.get(position) != null  &&  cashRewards.get(position).expireEndOfDay != null) {
                    setExpiryText(
                        "Expires ",
                        cashRewards.get(position).expireEndOfDay!!,
                        cashViewHolder.getExpireDate(),
                        cashRewards.get(position).isExpired,
                        cashRewards.get(position).isRedeemed,
                        position,
                        cashViewHolder.getDaysLeft()
                    )
                }

                // The issue date line is filled only in cashMode. Outside cashMode it is hidden,
                // but only for items that have an issue date.
                if(cashMode){
                    if (cashRewards?.get(position)?.issueDate != null) {
                        cashViewHolder.getIssueDate().show()
                        setIssuedDate(cashRewards.get(position).issueDate, cashViewHolder.getIssueDate())
                    }

                }
                else{
                    if (cashRewards?.get(position)?.issueDate != null) {
                        cashViewHolder.getIssueDate().hide()
                    }

                }


                // Removes a trailing ".0" so whole amounts print without decimals: 10.0 becomes
                // "10", while 12.5 stays "12.5". A null rewardValue goes through Kotlin's nullable
                // toString and becomes the text "null".
                val amount=cashRewards?.get(position)?.rewardValue.toString()
                val formattedAmount=if (amount.endsWith(".0")) {
                    amount.removeSuffix(".0")
                } else {
                    amount
                }
                cashViewHolder.getRewardValue().text = formattedAmount


                // daysUntil must receive a yyyy-MM-dd string, and its parse error is not caught
                // here. The label text is set to "Today!" for 0 or "3 days left!" for 3 and left
                // unchanged for negative values, but in each of the three cases the view ends up
                // hidden.
                if(!cashMode) {
                    if (cashRewards?.get(position)?.expireEndOfDay != null) {

                        val daysLeft: Int = daysUntil(cashRewards.get(position).expireEndOfDay!!).toInt()

                        if (daysLeft == 0) {

                            cashViewHolder.getDaysLeft().text = "Today!"
                            cashViewHolder.getDaysLeft().hide()
                        }

                        else if (daysLeft > 0) {
                            cashViewHolder.getDaysLeft().text = "$daysLeft" + " days left!"
                            cashViewHolder.getDaysLeft().hide()
                        } else {
                            cashViewHolder.getDaysLeft().hide()
                        }
                    }
                }


                // In the refresh layout only the rewards switch is visible; in the generic layout
                // the parent and icon are forced visible in case a recycled holder hid them.
                if(refreshMode==true){
                    cashViewHolder.getApplyRewardsSwitch()?.show()
                    cashViewHolder.getApplyCashSwitch()?.hide()

                }
                else{
                    cashViewHolder.getRewardParent().visibility = View.VISIBLE
                    cashViewHolder.getRewardImage().visibility = View.VISIBLE
                }


            } // Cash Torrid ends here


            // Type 2 mirrors type 1 but drives the cash switch and cash card. It takes its error
            // text from the item's errorMessage, and its switch uses a press guard in place of
            // clearing the listener.
            2 -> { // Cash EP (EpRewards)
                // The old checked listener is not removed before isChecked is set below. The
                // isPressed check inside the listener is what keeps those programmatic changes
                // from calling applyReward.
                cashViewHolder.getApplyCashSwitch()?.isClickable = true

                if (epRewards?.get(position)?.isAppliedLocal == true) {

                    val content = SpannableString(context?.getString(R.string.remove))
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    cashViewHolder.getApplyButton()?.text = content
                    cashViewHolder.getApplyButton()?.isAllCaps = false
                    cashViewHolder.getAppliedLayout()?.visibility = View.VISIBLE
                    // The icon is set on success and cleared on failure, so a recycled holder
                    // never keeps a check mark from another row.
                    if (epRewards.get(position).isAppliedSuccess == true) {
                        cashViewHolder.getAppliedSuccess()?.text = context?.getString(R.string.applied)
                        cashViewHolder.getAppliedSuccess()?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle_outline,0,0,0)

                    } else {
                        cashViewHolder.getAppliedSuccess()?.text = context?.getString(R.string.not_applied)
                        cashViewHolder.getTcError().visibility = View.VISIBLE
                        cashViewHolder.getTcError().text = cashViewHolder.getTcError().context.getString(R.string.tc_error_not_eligible)
                        cashViewHolder.getAppliedSuccess()?.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                    }
                    cashViewHolder.getApplyButton()?.setOnClickListener(View.OnClickListener {
                        epRewards.get(position).isAppliedLocal = false
                        applyReward(position, null, epRewards?.get(position))

                    })

                    cashViewHolder.getApplyCashSwitch()?.isChecked = true

                    highlightAppliedCash(cashViewHolder)
                }
                else {

                    // An unapplied row shows the item's own errorMessage, if it has one, and
                    // otherwise clears and hides the error line.
                    if ( epRewards?.get(position)?.errorMessage.isNullOrEmpty() ) {
                        cashViewHolder.getTcError().text = ""
                        cashViewHolder.getTcError().visibility = View.GONE
                    } else {
                        cashViewHolder.getTcError().text = epRewards?.get(position)?.errorMessage ?: ""
                        cashViewHolder.getTcError().visibility = View.VISIBLE
                    }

                    val content = SpannableString(context?.getString(R.string.apply_coupon))
                    content.setSpan(UnderlineSpan(), 0, content.length, 0)
                    cashViewHolder.getApplyButton()?.text = content

                    cashViewHolder.getApplyButton()?.setOnClickListener(View.OnClickListener {
                        epRewards?.get(position)?.isAppliedLocal = true
                        applyReward(position, null, epRewards?.get(position))
                    })

                    cashViewHolder.getApplyCashSwitch()?.isChecked = false

                    resetCashCard(cashViewHolder)

                }

                // isPressed is true only while the user is touching the switch. Programmatic
                // isChecked calls during binding or highlighting therefore pass through without
                // reaching applyReward.
                cashViewHolder.getApplyCashSwitch()?.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        if (isChecked) {
                            cashViewHolder.getApplyCashSwitch()?.isChecked=true
                            epRewards?.get(position)?.isAppliedLocal = true
                            applyReward(position, null, epRewards?.get(position))
                        } else {
                            cashViewHolder.getApplyCashSwitch()?.isChecked=false
                            epRewards?.get(position)?.isAppliedLocal = false
                            applyReward(position, null, epRewards?.get(position))
                        }
                    }
                }

                if(refreshMode !=true){
                    cashViewHolder.getRewardImage().setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.torrid_cash) })
                }


                cashViewHolder.getBonusRewardTitle().text = epRewards?.get(position)?.rewardName


                // Only the prefix differs between modes: cashMode reads "Now thru ", and the other
                // mode reads "Expires ". setExpiryText uses that prefix only for type 2 rows whose
                // start date has passed.
                if(cashMode) {
                    if (epRewards?.get(position)?.expireEndOfDay != null) {
                        setExpiryText(
                            "Now thru ",
                            epRewards.get(position).expireEndOfDay!!,
                            cashViewHolder.getExpireDate(),
                            epRewards.get(position).isExpired,
                            epRewards.get(position).isRedeemed,
                            position,
                            cashViewHolder.getDaysLeft()
                        )
                    }
                }
                else{
                    if (epRewards?.get(position)?.expireEndOfDay != null) {
                        setExpiryText(
                            "Expires ",
                            epRewards.get(position).expireEndOfDay!!,
                            cashViewHolder.getExpireDate(),
                            epRewards.get(position).isExpired,
                            epRewards.get(position).isRedeemed,
                            position,
                            cashViewHolder.getDaysLeft()
                        )
                    }
                }

                // Only rows that are neither redeemed nor expired (both flags equal to 0) get a
                // days label. For today, the expires-today string is shown in cashMode with the
                // date hidden, and the reverse outside cashMode. A future value of 5 gives "5 days
                // left!", in parentheses outside cashMode. A past value of -2 gives "-2 days
                // ago!". Both of those labels stay hidden.
                if (epRewards?.get(position)?.expireEndOfDay != null) {
                    val daysLeft: Int = daysUntil(epRewards.get(position).expireEndOfDay!!).toInt()
                    if (daysLeft >= 0) {
                        if (epRewards.get(position).isRedeemed == 0 &&  epRewards.get(position).isExpired == 0) {


                            if (daysLeft == 0) {

                                cashViewHolder.getDaysLeft().text = context?.getString(R.string.expires_today_tc_rewards)

                                if (!cashMode) {
                                    cashViewHolder.getDaysLeft().hide()
                                    cashViewHolder.getExpireDate().show()
                                } else{
                                    cashViewHolder.getExpireDate().hide()
                                    cashViewHolder.getDaysLeft().show()
                                }
                            }

                            else{
                                var rewardMSg = "$daysLeft" + " days left!"

                                if (!cashMode) {
                                    rewardMSg = "($rewardMSg)"
                                }
                                cashViewHolder.getDaysLeft().text = rewardMSg
                                cashViewHolder.getDaysLeft().hide()
                            }

                        }
                    } else {
                        var rewardMSg = "$daysLeft" + " days ago!"


                        if (!cashMode) {
                            rewardMSg = "($rewardMSg)"
                        }
                        cashViewHolder.getDaysLeft().text = rewardMSg

                        cashViewHolder.getDaysLeft().visibility = View.GONE
                    }
                }


                // The refresh layout shows the cash switch and hides the rewards one. The generic
                // layout hides the icon for this type.
                if(refreshMode==true){
                    cashViewHolder.getRewardImage().visibility = View.VISIBLE
                    cashViewHolder.getApplyCashSwitch()?.show()
                    cashViewHolder.getApplyRewardsSwitch()?.hide()

                }
                else{
                    cashViewHolder.getRewardImage().visibility = View.GONE
                }


            }// Cash Ep ends here


            // Coupon rows always show the Remove action. statusCode is lowercased before
            // comparison, so "Applied" and "APPLIED" both count as applied, while a null status is
            // treated as not applied.
            3 -> { // coupons
                cashViewHolder.getRewardImage().setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_promo_tag_icon) })
                cashViewHolder.getDaysLeft().visibility = View.GONE

                val status=coupons?.get(position)?.statusCode?.lowercase()

                if(status.equals("applied")){
                    cashViewHolder.getAppliedSuccess()?.text = context?.getString(R.string.applied)

                }else{
                    cashViewHolder.getAppliedSuccess()?.text = context?.getString(R.string.not_applied)

                }
                cashViewHolder.getAppliedLayout()?.visibility = View.VISIBLE

                val content = SpannableString(context?.getString(R.string.remove))
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                cashViewHolder.getApplyButton()?.text = content
                cashViewHolder.getApplyButton()?.isAllCaps = false

                cashViewHolder.getBonusRewardTitle().text = coupons?.get(position)?.code

                // The expire-date line is reused to show a welcome line built from the coupon
                // code.
                cashViewHolder.getExpireDate().text = "Welcome ${coupons?.get(position)?.code}"

                cashViewHolder.getApplyButton()?.setOnClickListener { listener.removePromotion(position,coupons?.get(position)) }


            }

            // Gift card rows use btnApplyGc as their remove control. The balance is formatted
            // through GlobalFunctions.formatPrice only when both the amount and
            // AppSession.gePriceModel are present.
            4 -> { // gift cards

                cashViewHolder.getRewardImage().setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gift_card) })
                val content = SpannableString(context?.getString(R.string.remove))
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                cashViewHolder.getApplyGiftCard()?.text = content
                cashViewHolder.getApplyGiftCard()?.isAllCaps = false


                val currentPaymentInstrument = paymentInstruments?.get(position)
                val gcBalance = currentPaymentInstrument?.amount?.toFloat()

                val formattedBalance = gcBalance?.let { balance ->
                    AppSession.gePriceModel?.let { priceModel ->
                        GlobalFunctions.formatPrice(balance, priceModel)
                    }
                }


                val expireDate = cashViewHolder.getExpireDate()
                expireDate.text = "Amount: $formattedBalance"
                expireDate.show()

                // giftCards is indexed with the same position as paymentInstruments. Both lists
                // must therefore be in the same order, and giftCards must be at least as long
                // whenever it is non-empty.
                if(!giftCards.isNullOrEmpty()){
                    cashViewHolder.getRemainingBalance().text = formatWithDashes(giftCards?.get(position)?.code)
                }



                // Passes the bound position and instrument to the listener, which decides how to
                // remove it and refresh the list.
                cashViewHolder.getApplyGiftCard()?.setOnClickListener { listener.removePaymentInstrument(position,paymentInstruments?.get(position)) }

            }
        }

    }

    /**
     * Reformats a yyyy-MM-dd string as MM/dd/yyyy and writes "Issued on <date> |" in gray, but
     * only in cashMode. A null or empty input, or a parse failure, clears the text. isExpire is
     * never set to true, so the method returns false on every path. SimpleDateFormat here uses the
     * device's default locale and time zone.
     */
    private fun setIssuedDate(issuedTime: String?, txtView: TextView): Boolean {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd")
        val targetFormat = SimpleDateFormat("MM/dd/yyyy")
        var isExpire = false
        try {
            if (issuedTime != null && issuedTime.isNotEmpty()) {
                val d: String = targetFormat.format(originalFormat.parse(issuedTime))
                context?.getColor(R.color.torrid_signup_gray)?.let { txtView.setTextColor(it) }
                isExpire = false
                if (cashMode) {
                    txtView.setText("Issued on $d |")

                } else {
                    txtView.text = ""
                }
            } else {
                txtView.text = ""
            }

        } catch (e: Exception) {
            e.printStackTrace()
            txtView.text = ""
        }
        return isExpire
    }

    /**
     * Picks one of three states in priority order: redeemed, then expired, then active. It returns
     * true for redeemed, expired and active non-type-2 rows, and false for active type 2 rows. Any
     * exception, such as an unparsable date or a null redeemed timestamp, is caught; the text is
     * cleared and the method returns false because isExpire is assigned only after the when
     * finishes.
     */
    fun setExpiryText(expiryText: String, expireDateString: String, txtView: TextView, isExpired: Int?, isRedeemed: Int?,position: Int, txtViewRedeem: TextView): Boolean {

        val originalFormat = SimpleDateFormat("yyyy-MM-dd")
        val targetFormat = SimpleDateFormat("MM/dd/yyyy")
        var isExpire = false
        try {
            val d: String = targetFormat.format(originalFormat.parse(expireDateString))

            isExpire = when {
                // The redeemed date is read from the list matching rewardType.
                // SimpleDateFormat.parse reads only the leading yyyy-MM-dd part and ignores any
                // trailing time text.
                isRedeemed == 1 -> {
                    val redeem=  if (rewardType == 2){ // EpRewards

                        val partValue = epRewards?.get(position)?.redeemedTimeStamp
                        val formattedRedeem = targetFormat.format(originalFormat.parse(partValue))
                        // Type 2 hides the days label once the reward has been redeemed.
                        txtViewRedeem.visibility = View.GONE

                        formattedRedeem
                    } else{ // SbRewards

                        val partValue = cashRewards?.get(position)?.redeemedTimeStamp
                        targetFormat.format(originalFormat.parse(partValue))

                    }
                    if (!cashMode){
                        txtView.text = "(Redeemed on $redeem)"

                    }
                    else{
                        // Only cashMode recolours the text red; outside cashMode the text keeps
                        // the colour it already had.
                        context?.getColor(R.color.torrid_red)?.let { txtView.setTextColor(it) }
                        txtView.text = "(Redeemed on $redeem)"

                    }


                    true
                }
                isExpired == 1 -> {
                    if (!cashMode){
                        // The two modes word this differently: "(Expired d)" outside cashMode and
                        // "(Expired on d)" in cashMode.
                        txtView.text = "(Expired $d)"

                    }
                    else{
                        context?.getColor(R.color.torrid_red)?.let { txtView.setTextColor(it) }
                        txtView.text = "(Expired on $d)"

                    }
                    isExpired == 1
                }
                else -> {
                    // Active rows get green text in cashMode and gray text otherwise.
                    if(cashMode){
                        context?.getColor(R.color.torrid_green)?.let { txtView.setTextColor(it) }

                    }else{
                        context?.getColor(R.color.torrid_gray)?.let { txtView.setTextColor(it) }

                    }

                    // For type 2, a missing start date counts as already started. A start date
                    // before now gives "(" + prefix + end + ")". A future start shows the range
                    // "start - end" and hides the days label. The start date is parsed as local
                    // midnight and compared with the current instant.
                    if ( rewardType == 2){
                        val startDateTime = epRewards?.get(position)?.startDate?.let { originalFormat.parse(it) }

                        val hasEpRewardStarted=startDateTime?.before(Date()) ?: true

                        if(hasEpRewardStarted == true){

                            txtView.text = "($expiryText$d)"

                        }else if(rewardType==2){
                            txtView.text="${targetFormat.format(startDateTime)} - $d"
                            txtViewRedeem.visibility=View.GONE

                        }
                        false

                    }else{
                        // Non-type-2 rows always read "Expires" here, whatever prefix the caller
                        // passed.
                        txtView.text = "(Expires $d)"
                        true

                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            txtView.text = ""
        }
        return isExpire
    }
    /**
     * Callers pass exactly one of sbRewards and epRewards as non-null, matching the row type. This
     * is the single path by which applying or removing a reward reaches CartActionListener.
     */
    fun applyReward(position: Int, sbRewards: SbRewards?, epRewards: EpRewards?) {
        listener.applyTorridReward(position,sbRewards,epRewards)
    }

    /**
     * Counts whole calendar days from today in the device's default zone to the given yyyy-MM-dd
     * date. Today gives 0, tomorrow gives 1 and yesterday gives -1. Any other format throws
     * DateTimeParseException, which the callers in onBindViewHolder do not catch.
     */
    fun daysUntil(futureDate: String): Long {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val currentDate = LocalDate.now(ZoneId.of(TimeZone.getDefault().id))
        val fromDate = LocalDate.parse(futureDate, formatter)

        return ChronoUnit.DAYS.between(currentDate, fromDate)
    }

    /**
     * Gives a type 1 row its applied look. It checks the rewards switch, flattens the card by
     * zeroing its radius and stroke, turns the title, expiry and days text to the rewards amount
     * colour, and sets the selected background drawable. Callers detach the switch listener before
     * calling this.
     */
    fun highlightAppliedRewards(viewHolder: RewardViewHolder) {
        viewHolder.getApplyRewardsSwitch()?.isChecked = true
        viewHolder.getRewardsParent()?.background = null
        viewHolder.getRewardsCard()?.radius = 0f
        viewHolder.getRewardsCard()?.strokeWidth = 0
        context?.resources?.getColor(R.color.torrid_rewards_amount_color, null)
            ?.let { viewHolder.getBonusRewardTitle()?.setTextColor(it) }
        context?.resources?.getColor(R.color.torrid_rewards_amount_color, null)
            ?.let { viewHolder.getExpireDate()?.setTextColor(it) }


        context?.resources?.getColor(R.color.torrid_rewards_amount_color, null)
            ?.let { viewHolder.getDaysLeft()?.setTextColor(it) }
        viewHolder.getRewardsParent()?.background = context?.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.bg_torrid_rewards_cash_row_selected, null) }


    }

    /**
     * Does the same for the cash views used by type 2 rows. Here the switch listener is still
     * attached, and its isPressed guard keeps the isChecked change from calling applyReward.
     */
    fun highlightAppliedCash(viewHolder: RewardViewHolder) {
        viewHolder.getApplyCashSwitch()?.isChecked = true
        viewHolder.getCashParent()?.background = null
        viewHolder.getCashCard()?.radius = 0f
        viewHolder.getCashCard()?.strokeWidth = 0
        context?.resources?.getColor(R.color.torrid_rewards_amount_color, null)
            ?.let { viewHolder.getBonusRewardTitle()?.setTextColor(it) }
        context?.resources?.getColor(R.color.torrid_rewards_amount_color, null)
            ?.let { viewHolder.getExpireDate()?.setTextColor(it) }


        context?.resources?.getColor(R.color.torrid_rewards_amount_color, null)
            ?.let { viewHolder.getDaysLeft()?.setTextColor(it) }
        viewHolder.getCashParent()?.background = context?.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.bg_torrid_rewards_cash_row_selected, null) }


    }

    /**
     * Returns a type 2 row to its unapplied look: the switch is unchecked, the text uses the cash
     * amount colour, and the parent gets a flat row background colour in place of the selected
     * drawable.
     */
    fun resetCashCard(viewHolder: RewardViewHolder) {
        viewHolder.getApplyCashSwitch()?.isChecked = false
        viewHolder.getCashParent()?.background = null
        context?.resources?.getColor(R.color.torrid_cash_amount_color, null)
            ?.let { viewHolder.getBonusRewardTitle()?.setTextColor(it) }
        context?.resources?.getColor(R.color.torrid_cash_amount_color, null)
            ?.let { viewHolder.getExpireDate()?.setTextColor(it) }


        context?.resources?.getColor(R.color.torrid_cash_amount_color, null)
            ?.let { viewHolder.getDaysLeft()?.setTextColor(it) }
        val color = context?.resources?.let { ResourcesCompat.getColor(it, R.color.torrid_rewards_row_background, null) }
        color?.let { viewHolder.getCashParent()?.setBackgroundColor(it) }


    }

    /**
     * Returns a type 1 row to its unapplied look, in the same way resetCashCard does for the cash
     * views.
     */
    fun resetRewardsCard(viewHolder: RewardViewHolder) {
        viewHolder.getApplyRewardsSwitch()?.isChecked = false
        viewHolder.getRewardsParent()?.background = null
        context?.resources?.getColor(R.color.torrid_cash_amount_color, null)
            ?.let { viewHolder.getBonusRewardTitle()?.setTextColor(it) }
        context?.resources?.getColor(R.color.torrid_cash_amount_color, null)
            ?.let { viewHolder.getExpireDate()?.setTextColor(it) }


        context?.resources?.getColor(R.color.torrid_cash_amount_color, null)
            ?.let { viewHolder.getDaysLeft()?.setTextColor(it) }
        val color = context?.resources?.let { ResourcesCompat.getColor(it, R.color.torrid_rewards_row_background, null) }
        color?.let { viewHolder.getRewardsParent()?.setBackgroundColor(it) }


    }


    /**
     * One holder serves all four layouts. Views declared nullable may be absent from some layouts
     * and are reached with ?. by the adapter. Views declared non-null must exist in every layout
     * the adapter inflates, because Kotlin's null check on findViewById's platform type throws
     * during construction when one is missing.
     */
    class RewardViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        private val bonusRewardTitle: TextView = v.findViewById(R.id.tVBonusReward)
        private val bonusRewardExtra: TextView? = v.findViewById(R.id.tVBonusRewardExtra)
        private val daysLeft: TextView = v.findViewById(R.id.tVDaysLeft)
        private val rewardImage: ImageView = v.findViewById(R.id.imgViewReward)
        private val rewardParent: RelativeLayout = v.findViewById(R.id.llrewardParent)
        private val rewardValue: TextView = v.findViewById(R.id.tvreward)
        private val expireDate: TextView = v.findViewById(R.id.tVExpireDate)
        private val remainingBalance: TextView = v.findViewById(R.id.tVRewardRemainingBalance)
        private val issueDate: TextView = v.findViewById(R.id.tVIssueDate)
        private val applyButton: Button? = v.findViewById(R.id.btnApply)
        private val appliedLayout: RelativeLayout? = v.findViewById(R.id.rlApplied)
        private val appliedSuccess: TextView? = v.findViewById(R.id.tvAppliedSuccess)
        private val tcError: TextView = v.findViewById(R.id.tvTCError)
        private val applyRewardsSwitch: SwitchCompat? = v.findViewById(R.id.btnApplyRewards)
        private val applyCashSwitch: SwitchCompat? = v.findViewById(R.id.btnApplyCash)

        private val rewardsParent: RelativeLayout? = v.findViewById(R.id.relRewardsParent)
        private val cashParent: RelativeLayout? = v.findViewById(R.id.relCashParent)
        private val cashCard: MaterialCardView? = v.findViewById(R.id.rlLayoutCashParent)
        private val rewardsCard: MaterialCardView? = v.findViewById(R.id.rlLayoutRewardsParent)
        private val bonusCashLayout: RelativeLayout? = v.findViewById(R.id.rLayoutBonusCash)
        private val bonusRewardsLayout: RelativeLayout? = v.findViewById(R.id.rLayoutBonusRewards)
        private val applyGiftCard: TextView? = v.findViewById(R.id.btnApplyGc)

        fun getApplyButton(): Button? {
            return applyButton
        }

        fun getApplyCashSwitch(): SwitchCompat? {
            return applyCashSwitch
        }

        fun getApplyGiftCard(): TextView? {
            return applyGiftCard
        }

        fun getApplyRewardsSwitch(): SwitchCompat? {
            return applyRewardsSwitch
        }

        fun getRewardImage(): ImageView {
            return rewardImage
        }

        fun getCashParent(): RelativeLayout? {
            return cashParent
        }

        fun getRewardsParent(): RelativeLayout? {
            return rewardsParent
        }

        fun getRewardParent(): RelativeLayout {
            return rewardParent
        }

        fun getRewardValue(): TextView {
            return rewardValue
        }

        fun getAppliedLayout(): RelativeLayout? {
            return appliedLayout
        }

        fun getCashCard(): MaterialCardView? {
            return cashCard
        }

        fun getRewardsCard(): MaterialCardView? {
            return rewardsCard
        }


        fun getBonusRewardTitle(): TextView {
            return bonusRewardTitle
        }

        fun getDaysLeft(): TextView {
            return daysLeft
        }

        fun getExpireDate(): TextView {
            return expireDate
        }

        fun getIssueDate(): TextView {
            return issueDate
        }

        fun getAppliedSuccess(): TextView? {
            return appliedSuccess
        }

        fun getRemainingBalance(): TextView {
            return remainingBalance
        }

        fun getTcError(): TextView {
            return tcError
        }

    }
}
