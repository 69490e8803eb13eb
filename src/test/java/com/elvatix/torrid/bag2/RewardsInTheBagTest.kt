package com.elvatix.torrid.bag2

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

    private fun rewardIds() = basket().getAsJsonArray("c_appliedRewards")?.map { it.asJsonObject["rewardID"].asString } ?: emptyList()

    private fun shownTotal(amount: Float) = "Est order total $ " + String.format(Locale.US, "%.2f", amount)

    @Test
    fun theRewardsSwitchAppliesJanesRewardsToTheBasketAndTakesThemOff() {
        val base = Shopper.homeTab(Shopper.janeSignedInBefore())
        val bag = Shopper.bagWithTwoProducts(base)
        val switch = bag.requireView().findViewById<android.view.View>(R.id.layoutTorridRewards)
            .findViewById<CompoundButton>(R.id.applyRewardsSwitch)
        Phone.pumpUntil("the rewards switch") { switch.isShown && switch.text == base.getString(R.string.apply_max_tc_not_underlined) }
        val before = basket()["order_total"].asFloat

        switch.performClick()
        Phone.pumpUntil("her rewards in the basket") { rewardIds() == listOf("RWD-1001", "RWD-1002") }
        val after = basket()["order_total"].asFloat
        assertTrue("$after < $before", after < before)
        Phone.pumpUntil("the lower total") { shownTotal(after) in Phone.shown(base) }

        switch.performClick()
        Phone.pumpUntil("her rewards off the basket") { rewardIds().isEmpty() }
        assertEquals(before, basket()["order_total"].asFloat, 0.001f)
        Phone.pumpUntil("the total again") { shownTotal(before) in Phone.shown(base) }
    }

    private fun cashIds() = basket().getAsJsonArray("c_appliedTorridCash")?.map { it.asJsonObject["rewardID"].asString } ?: emptyList()

    @Test
    fun theCashSwitchAppliesJanesCashToTheBasketAndTakesItOff() {
        val base = Shopper.homeTab(Shopper.janeSignedInBefore())
        val bag = Shopper.bagWithTwoProducts(base)
        val switch = bag.requireView().findViewById<android.view.View>(R.id.layoutTorridCash)
            .findViewById<CompoundButton>(R.id.tVApplyOrRemoveCashSwitch)
        Phone.pumpUntil("the cash switch") { switch.isShown && switch.text == base.getString(R.string.apply_max_tc_not_underlined) }
        val before = basket()["order_total"].asFloat

        switch.performClick()
        Phone.pumpUntil("her cash in the basket") { cashIds() == listOf("TC-3001") }
        val after = basket()["order_total"].asFloat
        assertTrue("$after < $before", after < before)
        Phone.pumpUntil("the lower total") { shownTotal(after) in Phone.shown(base) }

        Phone.pumpUntil("the switch reads max applied") { switch.isChecked && switch.text == base.getString(R.string.maxApplied) }
        switch.performClick()
        Phone.pumpUntil("her cash off the basket") { cashIds().isEmpty() }
        assertEquals(before, basket()["order_total"].asFloat, 0.001f)
        Phone.pumpUntil("the total again") { shownTotal(before) in Phone.shown(base) }
    }
}
