// Stand-in for the PayPal Android SDK's com.paypal.android.corepayments (not served by Maven
// Central here): only the members the app calls.
package com.paypal.android.corepayments

enum class Environment { LIVE, SANDBOX }

class CoreConfig(val clientId: String, val environment: Environment)

open class PayPalSDKError(val code: Int, val errorDescription: String) : Exception(errorDescription)
