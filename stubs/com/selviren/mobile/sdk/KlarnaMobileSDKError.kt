// Stand-in for the Klarna mobile SDK's error type (com.klarna.mobile:sdk, KlarnaMobileSDKError),
// which no registry here serves: the name, message and whether the error is fatal.
package com.selviren.mobile.sdk

open class KlarnaMobileSDKError(val name: String, val message: String, val isFatal: Boolean)
