package com.elvatix.torrid.bag2

import android.view.View
import android.widget.CompoundButton
import app.util.AppSession
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.google.gson.JsonParser
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** Jane's rewards and Torrid cash on her bag: each switch applies hers to the shop's basket and takes them off. */
@RunWith(RobolectricTestRunner::class)
class RewardsInTheBagTest : WithShop() {

    private fun basket() = JsonParser.parseString(Shopper.shopCall("GET", "/baskets/${AppSession.basketId}")).asJsonObject

    private fun shownTotal(amount: Float) = "Est order total $ " + String.format(Locale.US, "%.2f", amount)

    /** Jane's bag; the panel's switch tapped on, then off: [applied] on the shop's basket and the bag's total lower, then neither. */
    private fun switchOnAndOff(panel: Int, switchId: Int, kind: String, applied: List<String>) {
        val base = Shopper.homeTab(Shopper.janeSignedInBefore())
        val bag = Shopper.bagWithTwoProducts(base)
        val switch = bag.requireView().findViewById<android.view.View>(panel).findViewById<CompoundButton>(switchId)
        val ids = { basket().getAsJsonArray(kind)?.map { it.asJsonObject["rewardID"].asString } ?: emptyList() }
        Phone.pumpUntil("the switch") { switch.isShown && switch.text == base.getString(R.string.apply_max_tc_not_underlined) }
        val before = basket()["order_total"].asFloat

        Phone.tap(switch)
        Phone.pumpUntil("hers in the basket") { ids() == applied }
        val after = basket()["order_total"].asFloat
        assertTrue("$after < $before", after < before)
        Phone.pumpUntil("the lower total") { shownTotal(after) in Phone.shown(base) }
        Phone.pumpUntil("the switch on") { switch.isChecked }

        Phone.tap(switch)
        Phone.pumpUntil("hers off the basket") { ids().isEmpty() }
        assertEquals(before, basket()["order_total"].asFloat, 0.001f)
        Phone.pumpUntil("the total again") { shownTotal(before) in Phone.shown(base) }
    }

    @Test
    fun theRewardsSwitchAppliesJanesRewardsToTheBasketAndTakesThemOff() =
        switchOnAndOff(R.id.layoutTorridRewards, R.id.applyRewardsSwitch, "c_appliedRewards", listOf("RWD-1001", "RWD-1002"))

    @Test
    fun theCashSwitchAppliesJanesCashToTheBasketAndTakesItOff() =
        switchOnAndOff(R.id.layoutTorridCash, R.id.tVApplyOrRemoveCashSwitch, "c_appliedTorridCash", listOf("TC-3001"))

    /**
     * Jane's bag with the blouse (the class's shop keeps her basket, and the tee's stock of 5 is
     * the other tests'): the rewards and cash panels' switches, each with its word: a tap shows the
     * panel's details, a second hides them.
     */
    @Test
    fun eachPanelsSwitchShowsItsDetailsAndHidesThemAgain() {
        val base = Shopper.homeTab(Shopper.janeSignedInBefore())
        Phone.look(3)
        Shopper.addFromPage(Shopper.openWithSizes(base, "blouse"), size = 0)
        val bag = Shopper.bagTab(base).requireView()
        fun tapTwice(panel: Int, switchId: Int, word: Int, vararg details: Int) {
            val root = bag.findViewById<View>(panel)
            val switch = root.findViewById<CompoundButton>(switchId)
            val shown = { details.map { root.findViewById<View>(it).isShown } }
            Phone.pumpUntil("the closed panel") { switch.isShown && shown().none { it } }
            assertEquals(bag.context.getString(word), switch.text)
            Phone.tap(switch)
            Phone.pumpUntil("its details") { shown().all { it } }
            Phone.tap(switch)
            Phone.pumpUntil("its details hidden") { shown().none { it } }
        }
        tapTwice(R.id.rewardsCashLayout, R.id.switchRewards, R.string.bag_panels_torrid_rewards, R.id.rlRewardsProgress, R.id.tvRedeem, R.id.cardViewRewardsAndCash)
        tapTwice(R.id.layoutRewardsCash, R.id.switchCashPanel, R.string.title_torrid_cash, R.id.cardViewRewardsAndCash)
    }
}
