/*
 * Suspend closure that gifts the selected reward to a recipient whose verification has already
 * returned. It builds a GiftingTCModel from the signed-in customer's loyalty ID, the fragment's
 * chosen reward and the verified card number, then hands it to the fragment.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.GiftingTCModel
import com.elvatix.torrid.model.VerifyGiftRecipientResponseModel
import com.elvatix.torrid.view.activities.BaseActivity
import kotlinx.coroutines.CoroutineScope

internal class GiftingTCTRFragmentShowRecipientInfoClosure3x1(
    private val fragment: GiftingTCTRFragment,
    private val verifyGiftRecipientResponse: VerifyGiftRecipientResponseModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val profileResponseModel = BaseActivity.customerProfile
        // Each field calls toString on a nullable value, so a missing profile, reward or card
        // number becomes the text "null" instead of throwing.
        fragment.giftTCToRecipient(
            GiftingTCModel(
                fromCardNumber = profileResponseModel?.getCustomerProfileResponse?.loyaltyID.toString(),
                fromRewardCode = fragment.rewardsOrCash?.rewardID.toString(),
                rewardType = fragment.rewardsOrCash?.rewardType.toString(),
                toCardNumber = verifyGiftRecipientResponse.cardNumber.toString()
            )
        )
    }
}
