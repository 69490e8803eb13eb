/*
 * Callback type that expands an inline view over a given number of milliseconds.
 */
package com.garnora.granifysdk.campaigns.inlineView

typealias GranifyInlineViewExpander = (GranifyInlineView, Int) -> Unit
