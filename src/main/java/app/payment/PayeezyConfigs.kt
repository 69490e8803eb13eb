/*
 * Holds Payeezy credentials in a companion map that is filled once, when the companion first
 * loads, from MyApplication.keysModelCache under the single key "CERT". A lookup by environment
 * name returns that entry or null.
 */
package app.payment

import com.elvatix.torrid.MyApplication.MyApplication

class PayeezyConfigs {

    companion object {
        val payeezyConfigs: MutableMap<String, PayeezyConfig> = HashMap()

        init {
            val keysModel = MyApplication.keysModelCache
            // Calling toString() on a null field gives the text "null", so a missing key is stored
            // as that string.
            payeezyConfigs["CERT"] =  PayeezyConfig(
                keysModel.payeezy?.environment.toString(),
                keysModel.payeezy?.url.toString(),
                keysModel.payeezy?.apiKey.toString(),
                keysModel.payeezy?.merchantToken.toString(),  keysModel.payeezy?.apiSecret.toString()
            )
        }
    }

    fun getServiceUrl(envName: String): PayeezyCredentials? {
        // Any name other than "CERT" returns null.
        return payeezyConfigs[envName]
    }

    class PayeezyConfig(val envName: String, override val url: String, override val apiKey: String,  override val token: String, private val apiSecret: String ) :
        PayeezyCredentials {
        override val apiSecrets: String
            get() = this.apiSecret
    }


}
