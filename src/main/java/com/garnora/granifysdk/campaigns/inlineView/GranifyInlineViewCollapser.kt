/*
 * Callback type that collapses an inline view over a given number of milliseconds.
 */
package com.garnora.granifysdk.campaigns.inlineView

typealias GranifyInlineViewCollapser = (GranifyInlineView, Int) -> Unit
