package com.elvatix.torrid.payment

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.binding.AddressFormBindingBase
import app.util.AppSession
import app.ui2.PaymentMethodsAdapter2
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.AddCreditCardFragment
import com.elvatix.torrid.view.fragments.AddGiftCardFragment
import com.elvatix.torrid.view.fragments.CartFragment
import com.elvatix.torrid.view.fragments.ChooseNewCreditCardFragment
import com.elvatix.torrid.view.fragments.InsiderCheckoutFragment
import com.elvatix.torrid.view.fragments.PaymentFragment
import com.elvatix.torrid.view.fragments.OrderReviewFragment
import com.elvatix.torrid.view.fragments.MyOrdersListFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.ShippingMethodsFragment
import com.elvatix.torrid.view.fragments.AccountOrderDetailsFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import com.torrid.android.R
import java.time.Clock
import org.robolectric.Shadows
import server.shop.ShopServer

/**
 * The shopper types an address into the shipping step's address form ([step]'s e-mail field too when
 * [email] is given; a null [city] is left empty).
 */
internal fun typeAddress(
    step: InsiderCheckoutFragment, form: AddressFormBindingBase, first: String, last: String, street: String, zip: String,
    city: String?, email: String? = null, state: String = "Texas", phone: String = "5125550100"
) {
    email?.let { step.binding.inputPostalCode.setText(it) }
    form.firstName.setText(first)
    form.lastName.setText(last)
    form.country.setText("United States")
    form.phone.setText(phone)
    form.searchInput.setText(street)
    form.zipCode.setText(zip)
    city?.let { form.zipCodeState.setText(it) }
    form.stateName.setText(state)
}

/** The shipping step shows the basket's shipping methods: the first one offered, in its shipping-method block. */
internal fun methodsShown(step: InsiderCheckoutFragment) = "Standard Shipping" in Shopper.texts(step.binding.layoutShippingMethod.root)

/** The step's shipping method Edit, and express (the sheet's second method) picked and saved in its sheet. */
internal fun chooseExpress(checkout: FragmentActivity, step: InsiderCheckoutFragment) {
    Phone.tapFound { Shopper.withWord(step.binding.layoutShippingMethod.root, "Edit") }
    Phone.pumpUntil("the shipping methods sheet") { checkout.supportFragmentManager.fragments.any { it is ShippingMethodsFragment && it.view != null } }
    val sheet = checkout.supportFragmentManager.fragments.filterIsInstance<ShippingMethodsFragment>().first()
    Phone.pumpUntil("the methods listed") { sheet.binding.rvShippingMethods.childCount == 3 }
    Phone.tapFound { sheet.binding.rvShippingMethods.getChildAt(1) }
    Phone.tap(sheet.binding.btnSave)
}

/**
 * The steps before and on the checkout's payment step, as jane takes them: signed in, two products
 * in her basket, whose shipping address and method the shipping step has set.
 */
internal class PaymentSteps(private val shop: ShopServer) {
    lateinit var base: BaseActivity
    lateinit var checkoutIntent: Intent
    lateinit var checkout: FragmentActivity
    lateinit var payment: PaymentFragment

    /** A new process's statics, as StartTest's @After leaves them. */
    fun newProcess() {
        Phone.newProcess(session = true)
        MyApplication.getInstance().ocpData = null
        shop.approvePayments(false)
    }

    fun shopGet(path: String) = Shopper.shopCall("GET", path)

    /**
     * From the launcher to the payment step: the home tab, jane's bag with two products, the bag's
     * checkout button ([inBag] done first), the shipping step with her saved address and the shop's
     * preselected method, then its Continue.
     */
    fun paymentStep(inBag: (CartFragment) -> Unit = {}) {
        val bag = janesBag()
        inBag(bag)
        Phone.tap(bag.requireView().findViewById<View>(R.id.btnCheckout))
        val next = Phone.nextAppScreen()
        checkoutIntent = next
        checkout = Phone.open(next) as FragmentActivity
        Phone.pumpUntil("the shipping step's basket") { "3 items" in Phone.shown(checkout) }
        val shipping = checkout.supportFragmentManager.fragments.first { it is InsiderCheckoutFragment } as InsiderCheckoutFragment
        val basketId = AppSession.basketId
        Phone.pumpUntil("her address and method on the basket") {
            shopGet("/baskets/$basketId").let { "\"address1\":\"100 Main St\"" in it && "\"id\":\"standard\"" in it }
        }
        Phone.look(2)
        Phone.tap(shipping.binding.layoutPlaceOrderBottom.btnPlaceOrder)
        val payTag = checkout.getString(R.string.fragment_id_payment)
        Phone.pumpUntil("the payment step") { checkout.supportFragmentManager.findFragmentByTag(payTag) is PaymentFragment }
        payment = checkout.supportFragmentManager.findFragmentByTag(payTag) as PaymentFragment
        Phone.pumpUntil("the payment methods") { payment.binding.payments.adapter?.itemCount == 3 }
    }

    /** jane's bag with the tee twice and the blouse, added from their product pages, and [more] on its basket. */
    fun janesBag(more: (String) -> Unit = {}): CartFragment {
        // The phone's clock shows today's date (the card form checks the expiry against it).
        SystemClock.setCurrentTimeMillis(Clock.systemUTC().millis())
        base = Shopper.homeTab(Shopper.janeSignedInBefore())
        // The keys her start fetches for a known customer.
        Phone.pumpUntil("the keys") { MyApplication.tokenizationModal?.publicKey != null }
        return Shopper.bagWithTwoProducts(base, more)
    }

    /** The shopper scrolls to the payment method at [position]: its row, as the screen lays it out. */
    fun method(position: Int): PaymentMethodsAdapter2.PaymentViewHolder {
        val list = payment.binding.payments
        list.scrollToPosition(position)
        return Shopper.rowsOf(list).findViewHolderForAdapterPosition(position) as PaymentMethodsAdapter2.PaymentViewHolder
    }

    /** The texts the method's row shows. */
    fun row(position: Int) = texts(method(position).itemView)

    /** The shopper taps the payment method at [position]. */
    fun tapMethod(position: Int) = Phone.tap(method(position).payLayout)

    fun texts(v: View) = Shopper.texts(v)

    /** The card row tapped: the card chooser with jane's saved cards and its "add" row. */
    fun chooser(): ChooseNewCreditCardFragment {
        tapMethod(0)
        Phone.pumpUntil("the card chooser") { payment.childFragmentManager.findFragmentByTag("pick_up") is ChooseNewCreditCardFragment }
        val chooser = payment.childFragmentManager.findFragmentByTag("pick_up") as ChooseNewCreditCardFragment
        Phone.pumpUntil("jane's cards") { (chooser.view?.let { chooser.binding.rvCards.adapter?.itemCount } ?: 0) == 3 }
        return chooser
    }

    /** The chooser's row at [position], its list scrolled to it, as the screen lays it out. */
    fun cardRow(chooser: ChooseNewCreditCardFragment, position: Int): View {
        val list = chooser.binding.rvCards
        list.scrollToPosition(position)
        return Shopper.rowsOf(list).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A new card through the card chooser: jane's saved cards, then "add", the form, save. */
    fun newCard(): ChooseNewCreditCardFragment {
        val chooser = chooser()
        val shown = texts(chooser.binding.rvCards)
        Phone.tapFound { Shopper.withWord(cardRow(chooser, 2), "ADD CREDIT CARD") }
        Phone.pumpUntil("the new card form") { checkout.supportFragmentManager.findFragmentByTag("add_card") is AddCreditCardFragment }
        val add = checkout.supportFragmentManager.findFragmentByTag("add_card") as AddCreditCardFragment
        Phone.pumpUntil("the form") { add.view != null }
        (Shopper.withWord(add.requireView(), "Name on card*") as EditText).setText("Jane Shopper")
        (Shopper.withWord(add.requireView(), "Card number*") as EditText).setText("4111111111111111")
        (Shopper.withWord(add.requireView(), "Expiration*") as EditText).setText("12/30")
        (Shopper.withWord(add.requireView(), "CVV*") as EditText).setText("123")
        (Shopper.withWord(add.requireView(), "Save this card") as CheckBox).isChecked = false
        Phone.tapFound { Shopper.withWord(add.requireView(), "SAVE") }
        Phone.pumpUntil("the card on the payment step") { !add.isAdded }
        chooserCards = shown
        return chooser
    }

    var chooserCards: List<String> = emptyList()

    /**
     * The payment step's gift card row tapped: its sheet. The step's own loading events may still
     * arrive and replace the tap's (the step collects only the latest); a shopper who sees no sheet
     * after a second taps again.
     */
    fun giftCardSheet(): AddGiftCardFragment {
        var ticks = 0
        Phone.pumpUntil("the gift card sheet") {
            val sheet = payment.childFragmentManager.findFragmentByTag("add_gift_card")
            if (sheet == null && ticks++ % 50 == 0) Phone.tap(payment.binding.txtNotAppliedGc)
            sheet?.isResumed == true
        }
        return payment.childFragmentManager.findFragmentByTag("add_gift_card") as AddGiftCardFragment
    }

    /** The payment step's Continue: the order review, once it shows the basket. */
    fun review(): OrderReviewFragment {
        Phone.tapFound { Shopper.withWord(payment.requireView(), "PROCEED TO REVIEW") }
        val tag = checkout.getString(R.string.fragment_id_order)
        Phone.pumpUntil("the order review") { checkout.supportFragmentManager.findFragmentByTag(tag) is OrderReviewFragment }
        val review = checkout.supportFragmentManager.findFragmentByTag(tag) as OrderReviewFragment
        Phone.pumpUntil("the reviewed basket") { review.view?.let { "Relaxed Fit Crew Tee" in texts(it) } == true }
        return review
    }

    /** The shop approves payments and the shopper places the order: its number, once the checkout closes with it. */
    fun placeOrder(review: OrderReviewFragment): String {
        shop.approvePayments(true)
        Phone.pumpUntil("the place-order button") { review.binding.btnPlaceOrder.isEnabled }
        Phone.tap(review.binding.btnPlaceOrder)
        Phone.pumpUntil("the order") { checkout.isFinishing }
        return MyApplication.getInstance().ocpData!!.orderPlacedModel!!.createPlaceOrderResponse!!.orderNo!!
    }

    /** The payments of the order the shop holds: one, of the order's total; that payment. */
    fun onePayment(orderNo: String): JsonObject {
        val order = JsonParser.parseString(shopGet("/orders/$orderNo")).asJsonObject
        val payments = order.getAsJsonArray("payment_instruments")
        assertEquals(payments.toString(), 1, payments.size())
        val paid = payments[0].asJsonObject
        assertEquals(paid.toString(), 0, order["order_total"].asBigDecimal.compareTo(paid["amount"].asBigDecimal))
        return paid
    }

    /** Her account's orders, the order's row tapped: its details, once they show [line]. */
    fun orderDetails(orderNo: String, line: String): List<String> {
        Phone.tap(base.findViewById<View>(R.id.action_profile))
        Phone.pumpUntil("her account") { Shopper.top(base) is ProfileFragment && "Orders" in texts(Shopper.top(base)!!.requireView()) }
        Shopper.tapText(Shopper.top(base)!!.requireView(), "Orders")
        Phone.pumpUntil("the order in her list") { (Shopper.top(base) as? MyOrdersListFragment)?.view?.let { orderNo in texts(it).joinToString() } == true }
        Shopper.tapText(Shopper.top(base)!!.requireView(), orderNo)
        Phone.pumpUntil("the order's details") { Shopper.top(base) is AccountOrderDetailsFragment && line in Phone.shown(base) }
        // The shipment's lines scroll sideways: each in turn.
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        val items = lists(Shopper.top(base)!!.requireView()).first { line in texts(it) }
        return (0 until items.adapter!!.itemCount).flatMap { i ->
            items.scrollToPosition(i)
            texts(Shopper.rowsOf(items).findViewHolderForAdapterPosition(i)!!.itemView)
        }
    }

    /** The system hands the finished checkout's result (what it set) back to the bag's screen. */
    fun checkoutReturns() {
        val done = Shadows.shadowOf(checkout)
        Shadows.shadowOf(base).receiveResult(checkoutIntent, done.resultCode, done.resultIntent)
    }
}
