/*
 * Holds the access token and intent name for one exchange; either may be null.
 */
package norvario

data class NorvaRioInputData(
    val accessToken: String?,
    val intentName: String?
)
