/*
 * Turns a match response JSON object into an immutable MatchResponseModel. The nested deserializer
 * reads each short key on its own. It hands the campaign blocks and the shown/not-shown block to
 * their own deserializers, and maps the group id onto a MatchingGroup entry. The "ct" key must
 * hold a number, while other keys may be absent, leaving the default null or false. Parsing the
 * "sns" block also bumps a shown or not-shown counter, so each toModel call can record a metric as
 * a side effect.
 */
package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.metrics.Counter
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.ShownNotShown
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.serializers.Deserializer
import java.util.Date
import org.json.JSONObject

data class MatchResponseModel(
    val currentTime: Date,
    val matchingGroup: MatchingGroup? = null,
    val trafficType: String? = null,
    val newSessionStart: Boolean = false,
    val visibility: HashMap<String, Boolean>? = null,
    val campaign: Campaign? = null,
    val multiMatchCampaign: Campaign? = null,
    val resetSessionId: Long? = null,
    val sessionId: Long? = null,
    val sns: ShownNotShown? = null,
    val campaignRestrictionFailure: String? = null
) {
    internal class MatchResponseDeserializer : Deserializer<MatchResponseModel> {
        override fun toModel(json: JSONObject): MatchResponseModel {
            // getLong throws when "ct" is missing; the value is read as epoch milliseconds by
            // java.util.Date.
            val currentTime = Date(json.getLong("ct"))
            val matchingGroup = getMatchingGroup(json)
            // The safe cast gives null when "tt" holds a non-string such as a number, instead of
            // throwing.
            val trafficType: String? = if (json.isNull("tt")) null else json.get("tt") as? String
            val newSessionStart = getNewSessionStart(json)
            val visibility = getVisibility(json)
            val campaign = getCampaign(json)
            val mmCampaign = getMMCampaign(json)
            // Accepting any Number lets both Int and Long JSON values become Long, while a string
            // like "12" yields null.
            val sessionId = if (json.isNull("s")) null else (json.get("s") as? Number)?.toLong()
            val resetSessionId = if (json.isNull("ss")) null else (json.get("ss") as? Number)?.toLong()
            val sns = getsns(json)
            val campaignRestrictionFailure: String? =
                if (json.isNull("crf")) null else json.get("crf") as? String

            // Arguments are positional, so resetSessionId must precede sessionId to match the
            // constructor order.
            return MatchResponseModel(
                currentTime,
                matchingGroup,
                trafficType,
                newSessionStart,
                visibility,
                campaign,
                mmCampaign,
                resetSessionId,
                sessionId,
                sns,
                campaignRestrictionFailure
            )
        }

        /**
         * Runs once per parsed "sns" block, choosing the counter from canShow.
         */
        private fun countSnsMetric(sns: ShownNotShown) {
            if (sns.canShow) Counter.count(Constants.Metrics.WIDGET_SHOWN)
            else Counter.count(Constants.Metrics.WIDGET_NOTSHOWN)
        }

        private fun getCampaign(json: JSONObject): Campaign? {
            return if (json.has("campaign"))
                Campaign.CampaignDeserializer().toModel(json.get("campaign") as JSONObject)
            else
                null
        }

        private fun getMMCampaign(json: JSONObject): Campaign? {
            return if (json.has("mm_campaign"))
                Campaign.MultiMatchCampaignDeserializer().toModel(json.get("mm_campaign") as JSONObject)
            else
                null
        }

        private fun getMatchingGroup(json: JSONObject): MatchingGroup? {
            // The Int cast makes an "mg" stored as a Long or Double read as null.
            val groupId = if (json.isNull("mg")) null else json.get("mg") as? Int

            // An id that matches no entry yields null.
            return MatchingGroup.values().firstOrNull { it.groupId == groupId }
        }

        private fun getNewSessionStart(json: JSONObject): Boolean {
            // A missing "nss" gives false without calling getInt, which would throw; only the
            // value 1 counts as a new session.
            return json.has("nss") && json.getInt("nss") == 1
        }

        private fun getVisibility(json: JSONObject): HashMap<String, Boolean>? {
            val visibilityJson = if (json.isNull("d")) null else json.get("d") as? JSONObject

            return visibilityJson?.let { parseVisibility(it) }
        }

        private fun getsns(json: JSONObject): ShownNotShown? {
            return if (json.has("sns")) {
                val sns =
                    ShownNotShown.ShownNotShownDeserializer().toModel(json.get("sns") as JSONObject)
                countSnsMetric(sns)
                sns
            } else
                null
        }

        private fun parseVisibility(json: JSONObject): HashMap<String, Boolean> {
            // Every value must be a Boolean or the cast throws, e.g. {"a":true} becomes {a=true};
            // the result is copied into a HashMap to fit the declared type.
            return json.keys().asSequence().associateWith { key -> json.get(key) as Boolean }
                .let { HashMap(it) }
        }
    }
}
