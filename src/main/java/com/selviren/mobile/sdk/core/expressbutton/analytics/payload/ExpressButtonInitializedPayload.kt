/*
 * Carries the settings an Express Button was set up with and presents them as an analytics payload
 * under the identifier "expressButtonParams". Every field may be null, and payload() turns them
 * into a flat map of strings for the analytics layer.
 */
package com.selviren.mobile.sdk.core.expressbutton.analytics.payload

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class ExpressButtonInitializedPayload(
    val clientId: String?,
    val locale: String?,
    val buttonTheme: KlarnaButtonTheme?,
    val buttonShape: KlarnaButtonShape?,
    val buttonLabel: KlarnaButtonLabel?,
    val region: KlarnaRegion?,
    val environment: KlarnaEnvironment?,
    val theme: KlarnaTheme?,
    val resourceEndpoint: KlarnaResourceEndpoint?,
    val returnURL: String?
): AnalyticsPayload {

    override fun payload(): Map<String, String?> {
        // Enum fields become their toString() text, and null values stay null, so all ten keys are
        // always present. The map key is "returnUrl" while the property is returnURL.
        return mapOf(
            "clientId" to clientId,
            "locale" to locale,
            "buttonTheme" to buttonTheme?.toString(),
            "buttonShape" to buttonShape?.toString(),
            "buttonLabel" to buttonLabel?.toString(),
            "region" to region?.toString(),
            "environment" to environment?.toString(),
            "theme" to theme?.toString(),
            "resourceEndpoint" to resourceEndpoint?.toString(),
            "returnUrl" to returnURL
        )
    }

    override val identifier: String = "expressButtonParams"
}
