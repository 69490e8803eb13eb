/*
 * Rewrites the field after every edit and remembers the last text it wrote in current.
 */
package com.elvatix.torrid.view.fragments

import android.text.Editable
import android.text.TextWatcher
import kotlin.collections.joinToString

// Keeps at most 16 digits in the field and shows them in groups of four.
class AddGiftCardFragmentCreditWatcherClosure : TextWatcher {
    private var current = ""
    override fun afterTextChanged(editable: Editable?) {
        // Skips the nested call that the replace below triggers, because that text equals current.
        if ("$editable" != current) {
            val formatted = AddCreditCardFragment.nonDigits.replace("$editable", "")
            if (formatted.length <= 16) {
                // For example, 123456789 becomes 1234 5678 9.
                current = formatted.chunked(4).joinToString(" ")
                editable?.filters = arrayOf()
            }
            // With more than 16 digits current is unchanged, so the previous text is put back.
            editable?.replace(0, editable.length, current, 0, current.length)
        }
    }
    override fun beforeTextChanged( p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
