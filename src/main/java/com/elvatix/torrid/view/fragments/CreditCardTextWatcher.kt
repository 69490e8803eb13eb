/*
 * Formats card-number input as it is typed, regrouping up to 16 digits in blocks of four and
 * writing the result back into the edited text.
 */
package com.elvatix.torrid.view.fragments

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

class CreditCardTextWatcher: TextWatcher {
    private var current = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // The replace below fires this watcher again, and the text then matches current, which
        // ends the loop.
        if(editable.toString() != current) {
            val clean = AddCreditCardFragment.nonDigits.replace(editable.toString(), "")
            // Group the digits in blocks of four, e.g. "1234 5678 ..."
            if(clean.length <= 16) {
                current = clean.chunked(4).joinToString(" ")
                editable?.filters = emptyArray<InputFilter>()
            }
            // Past 16 digits current keeps its old value, so writing it back undoes the extra
            // input.
            editable?.replace(0, editable.length, current, 0, current.length)
        }
    }
}
