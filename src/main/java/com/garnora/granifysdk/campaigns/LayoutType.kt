/*
 * Layout kinds, each carrying its lowercase string form.
 */
package com.garnora.granifysdk.campaigns

enum class LayoutType(val layout: String) {
    TALL("tall"),
    WIDE("wide"),
    INLINE("inline")
}
