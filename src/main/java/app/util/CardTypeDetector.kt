/*
 * Classifies payment card numbers by their leading digits and checks that a CVV length fits the
 * matched scheme. Each function returns a plain string: a scheme name ("Visa", "Amex", "Master
 * Card", "Discover", "Brand"), an error message, or, from validateCardTypeCvv, an empty string, so
 * callers must compare against these exact literals. detectCardType matches on prefixes alone and
 * so accepts partial input, while validateCardNumber also requires an exact length per scheme. The
 * functions share no state and can be called in any order.
 */
package app.util

import android.text.TextUtils

object CardTypeDetector {

    /**
     * Checks run top to bottom and the first match wins. Prefix-only checks such as "4", "65" and
     * "6011" don't require digits, so "4abc" still yields Visa.
     */
    fun detectCardType(cardNumber: String): String {
        // Every whitespace character is removed, so "4111 1111" is tested as "41111111"; other
        // separators such as dashes stay and make the digits-only checks below fail.
        val trimmedNumber = cardNumber.replace("\\s".toRegex(), "")

        if (trimmedNumber.startsWith("4")) {
            return "Visa"
        }
        // By operator precedence the length limit binds only to "34": a "37" prefix matches at any
        // length, a "34" prefix only below 16 characters.
        if ((trimmedNumber.length < 16 && trimmedNumber.startsWith("34")) || trimmedNumber.startsWith("37")) {
            return "Amex"
        }
        // The first three digits are read as a number, e.g. "2221000000000009" gives 222, inside
        // 222 to 272, so Master Card; otherwise the first two digits are tried against 51 to 55.
        if (trimmedNumber.length >= 4 && TextUtils.isDigitsOnly(trimmedNumber)) {
            val firstThreeDigits = trimmedNumber.subSequence(0, 3).toString().toInt()
            if (firstThreeDigits in 222 until 273) {
                return "Master Card"
            }
            val firstTwoDigits = trimmedNumber.subSequence(0, 2).toString().trim().toLong()
            if (firstTwoDigits in 51L until 56L) {
                return "Master Card"
            }
        }
        // Six-digit prefixes 622126 through 622925 count as Discover; input under 7 characters
        // skips this check.
        if (trimmedNumber.length >= 7 && TextUtils.isDigitsOnly(trimmedNumber)) {
            val firstSixDigits = trimmedNumber.subSequence(0, 6).toString().toInt()
            if (firstSixDigits in 622126 until 622926) {
                return "Discover"
            }
        }
        if (trimmedNumber.startsWith("65")) {
            return "Discover"
        }
        if (trimmedNumber.length >= 4 && TextUtils.isDigitsOnly(trimmedNumber)) {
            val firstThreeDigits = trimmedNumber.subSequence(0, 3).toString().trim().toLong()
            if (firstThreeDigits in 644L until 650L) {
                return "Discover"
            }
        }
        if (trimmedNumber.startsWith("6011")) {
            return "Discover"
        }
        // The first 16 digits are parsed into a Long and tested against a half-open range, so the
        // number must start with 585637952 through 585637959; e.g. 5856379530000000 falls inside
        // and 5856379510000000 falls below.
        if (trimmedNumber.length >= 16 && TextUtils.isDigitsOnly(trimmedNumber)) {
            val cardIIN = trimmedNumber.subSequence(0, 16).toString().trim().toLong()
            if (cardIIN in 5856379520000000L until 5856379600000000L) {
                return "Brand"
            }
        }
        // With the "5856" prefix, lengths 5 to 15 match nothing above and fall through to the
        // error message.
        if (trimmedNumber.length == 4 && trimmedNumber.startsWith("5856")) {
            return "Brand"
        }
        return "Please check your Credit Card number."
    }

    /**
     * Visa, Amex, Master Card and Discover are recognised only when cvvEntered is exactly false;
     * true or null goes to the else branch, where only the 16-digit Brand range is accepted. A
     * null cvvLength passes every CVV check, while a non-null one must equal 3, or 4 for Amex.
     */
    fun validateCardNumber(cardNumber: String, cvvLength: Int?, cvvEntered: Boolean?): String {
        val trimmedNumber = cardNumber.replace("\\s".toRegex(), "")

        if (cvvEntered == false) {
            if ((trimmedNumber.length == 13 || trimmedNumber.length == 16) && trimmedNumber.startsWith("4")) {
                return if ((cvvLength != null && cvvLength == 3) || cvvLength == null) {
                    "Visa"
                } else {
                    "Please enter valid CVV"
                }
            } else if (trimmedNumber.length == 15 && (trimmedNumber.startsWith("34") || trimmedNumber.startsWith("37"))) {
                // Amex needs exactly 15 characters and a 4-digit CVV.
                return if ((cvvLength != null && cvvLength == 4) || cvvLength == null) {
                    "Amex"
                } else {
                    "Please enter valid CVV"
                }
            } else if (trimmedNumber.length == 16 && TextUtils.isDigitsOnly(trimmedNumber)) {
                val firstThreeDigits = trimmedNumber.subSequence(0, 3).toString().toInt()
                // This range (222 through 272) is the same as the one in
                // detectCardType.
                if (firstThreeDigits in 222 until 273) {
                    return if ((cvvLength != null && cvvLength == 3) || cvvLength == null) {
                        "Master Card"
                    } else {
                        "Please enter valid CVV"
                    }
                } else {
                    val firstTwoDigits = trimmedNumber.subSequence(0, 2).toString().trim().toLong()
                    if (firstTwoDigits in 51L until 56L) {
                        return if ((cvvLength != null && cvvLength == 3) || cvvLength == null) {
                            "Master Card"
                        } else {
                            "Please enter valid CVV"
                        }
                    }
                }
            }
            // A 16-digit number that is not a Master Card may still be a Discover card
            if (trimmedNumber.length == 16 && TextUtils.isDigitsOnly(trimmedNumber)) {
                val firstSixDigits = trimmedNumber.subSequence(0, 6).toString().toInt()
                if (firstSixDigits in 622126 until 622926) {
                    return if ((cvvLength != null && cvvLength == 3) || cvvLength == null) {
                        "Discover"
                    } else {
                        "Please enter valid CVV"
                    }
                }
                val firstThreeDigits = trimmedNumber.subSequence(0, 3).toString().trim().toLong()
                // "65" and "6011" are recognised here only on full 16-digit input.
                if (firstThreeDigits in 644L until 650L || trimmedNumber.startsWith("65") || trimmedNumber.startsWith("6011")) {
                    return if ((cvvLength != null && cvvLength == 3) || cvvLength == null) {
                        "Discover"
                    } else {
                        "Please enter valid CVV"
                    }
                }
            } else {
                // Any input not 16 digits long that missed Visa and Amex ends here, while a
                // 16-digit number matching nothing reaches the final return.
                return "Please check your Credit Card number."
            }
        } else {
            if (trimmedNumber.length == 16 && TextUtils.isDigitsOnly(trimmedNumber)) {
                val cardIIN = trimmedNumber.subSequence(0, 16).toString().trim().toLong()
                if (cardIIN in 5856379520000000L until 5856379600000000L) {
                    return "Brand"
                }
            }
        }
        return "Please check your Credit Card number."
    }

    /**
     * Returns the chosen scheme only when the CVV length fits it, 4 for Amex and 3 for the others.
     * A null cvvLength, a mismatched length, or any other name such as "Brand" gives an empty
     * string.
     */
    fun validateCardTypeCvv(selectedCardType: String, cvvLength: Int?): String {
        if (selectedCardType == "Visa" && cvvLength != null && cvvLength == 3) {
            return "Visa"
        } else if (selectedCardType == "Amex" && cvvLength != null && cvvLength == 4) {
            return "Amex"
        } else if (selectedCardType == "Master Card" && cvvLength != null && cvvLength == 3) {
            return "Master Card"
        } else if (cvvLength != null && cvvLength == 3 && selectedCardType == "Discover") {
            return "Discover"
        }
        return ""
    }

}
