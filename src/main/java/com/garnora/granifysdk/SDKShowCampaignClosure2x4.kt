/*
 * Formats the showCampaign completion message, printing a null campaign id as "null".
 */
package com.garnora.granifysdk

internal class SDKShowCampaignClosure2x4(
    private val sdk: SDK,
    private val campaignId: String?
) : () -> String {
    override fun invoke(): String {
        return "Completed: showCampaign (campaignId: ${campaignId})"
    }
}
