package app.payment

/**
 * What a Payeezy environment gives the order review: the service URL, the API key, the merchant
 * token and the API secret used to sign requests.
 */
interface PayeezyCredentials {
    val url: String
    val apiKey: String
    val token: String
    val apiSecrets: String

    fun apiSecret(): String = apiSecrets
}
