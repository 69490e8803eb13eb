/*
 * Public SDK settings; @JvmOverloads lets Java callers omit childSiteId and codeVersion, which
 * default to null and "unknown".
 */
package com.garnora.granifysdk.config

import android.content.Context
import com.garnora.granifysdk.models.SiteIdentifier

data class GranifyConfiguration @JvmOverloads constructor(
    val applicationContext: Context,
    val siteId: SiteIdentifier,
    val childSiteId: SiteIdentifier? = null,
    val codeVersion: String = "unknown"
)
