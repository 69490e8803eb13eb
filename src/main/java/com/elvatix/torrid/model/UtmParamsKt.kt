/*
 * Reads the five utm_* parameters from an Android Uri by merging its query string with any
 * query-style text after a "?" in the fragment. Both sources go through parseParams, and when a
 * key appears in both, the query's value wins.
 */
package com.elvatix.torrid.model

import android.net.Uri
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

fun extractUTMParams(uri: Uri): UtmParams {
    // The encoded forms are read so that each key and value is URL-decoded exactly once, inside
    // parseParams.
    val paramsFromQuery: Map<String, String> = parseParams(uri.encodedQuery)
    val paramsFromFragment: Map<String, String> = parseParams(
        uri.encodedFragment?.substringAfter("?", "")?.let {
            // For fragment "p??utm_source=x", substringAfter leaves "?utm_source=x", so one more
            // leading "?" is dropped; a fragment without "?" yields "" and so no parameters.
            if (it.startsWith("?")) it.substring(1) else it
        }
    )
    // Query parameters take precedence over fragment parameters
    val paramsMap = paramsFromFragment + paramsFromQuery
    return UtmParams(
        utmSource = paramsMap["utm_source"],
        utmMedium = paramsMap["utm_medium"],
        utmCampaign = paramsMap["utm_campaign"],
        utmTheme = paramsMap["utm_theme"],
        utmContent = paramsMap["utm_content"],
    )
}

private fun parseParams(query: String?): Map<String, String> {
    if (query.isNullOrEmpty()) return mapOf()
    val paramsList = query.split("&").map {
        val indexOfEqualsSign = it.indexOf("=")
        // Pairs with no "=", an empty key or an empty value are skipped; only the first "="
        // splits, so "a=b=c" gives key "a" and value "b=c".
        if (indexOfEqualsSign <= 0 || indexOfEqualsSign == it.length - 1) null
        else try { URLDecoder.decode(it.substring(0, indexOfEqualsSign), StandardCharsets.UTF_8.name()) to URLDecoder.decode(
            it.substring(indexOfEqualsSign + 1), StandardCharsets.UTF_8.name()
        ) } catch (e: IllegalArgumentException) { null }
    }.filterNotNull()
    // When a key repeats, the later pair's value is kept.
    return mapOf(*paramsList.toTypedArray())
}
