/*
 * Prepares card tokenization calls. Card fields are concatenated and RSA-OAEP encrypted with a
 * Base64 X.509 public key, then wrapped in a request map that records each field's byte length.
 * Separately, HMAC-SHA256 headers are signed over the API key, a fresh request ID, a timestamp and
 * the JSON body. The signature covers the Gson JSON of bodyMap, so the body actually sent has to
 * serialize to the same text.
 */
package app.util

import android.util.Base64
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object PaymentTokenizer {

    fun encryptWithPublicKey(publicKey: String, plainText: String): String {
        val keyBytes = decodeBase64(publicKey)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        val key: PublicKey = keyFactory.generatePublic(keySpec)

        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // toByteArray uses UTF-8, and RSA-OAEP with SHA-256 caps how many bytes one block can
        // hold, so the concatenated card fields have to fit in a single doFinal.
        val encryptedBytes = cipher.doFinal(plainText.toByteArray())

        return encodeBase64(encryptedBytes)
    }

    fun buildTokenizationRequest(keyId: String, multiUsePublicKey: String, cardData: Map<String, Any>): Map<String, Any> {
        // Values are joined with no separator in map iteration order. The field list below walks
        // the same entries, so the block can be split again by the recorded lengths.
        val encryptedBlock = encryptWithPublicKey(
            publicKey = multiUsePublicKey,
            plainText = cardData.values.joinToString("")
        )

        // Each entry records its UTF-8 byte length; for example, a map of "cvv" to "123" yields
        // "card.cvv:3".
        val encryptionFieldsString = cardData.entries.joinToString(",") { "card.${it.key}:${it.value.toString().toByteArray().size}" }

        return mutableMapOf(
            "source" to mutableMapOf(
                "sourceType" to "PaymentCard",
                "encryptionData" to mutableMapOf(
                    "keyId" to keyId,
                    "encryptionType" to "RSA",
                    "encryptionBlock" to encryptedBlock,
                    "encryptionBlockFields" to encryptionFieldsString,
                    "encryptionTarget" to "MANUAL"
                )
            ),

            // Falls back to a default merchant when no tokenization config is loaded
            "merchantDetails" to mutableMapOf(
                "merchantId" to (MyApplication.tokenizationModal?.merchantId ?: "YOUR_MERCHANT_ID"),
            )
        )
    }

    private fun decodeBase64(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)

    fun buildAuthHeaders(apiKey: String, apiSecret: String, bodyMap: Map<String, Any?>?): Map<String, String> {
        val requestId = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis().toString()
        val bodyJson = Gson().toJson(bodyMap)
        // The signed text is the plain concatenation of apiKey, requestId, timestamp and bodyJson;
        // a null bodyMap serializes as "null".
        val fullPayload = apiKey + requestId + timestamp + bodyJson

        val secretKey = SecretKeySpec(apiSecret.toByteArray(), "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(secretKey)
        val signatureBytes = mac.doFinal(fullPayload.toByteArray())
        val authSignature = java.util.Base64.getEncoder().encodeToString(signatureBytes)

        return mapOf(
            "Client-Request-Id" to requestId,
            "Timestamp" to timestamp,
            "Api-Key" to apiKey,
            "Auth-Token-Type" to "HMAC",
            "Authorization" to authSignature,
            "Content-Type" to "application/json"
        )
    }

    private fun encodeBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

}
