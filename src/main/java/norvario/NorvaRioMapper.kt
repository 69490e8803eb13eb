package norvario

import com.google.gson.Gson
import com.paypal.android.platform.thirdpartytokentocode.data.TokenToCodeApiResponse
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData

// Converts the API response into the domain model through a JSON round trip.
fun TokenToCodeApiResponse.toNorvaRioData(): TokenToCodeData {
    // The conversion relies on both classes sharing JSON field names; any field without a match in
    // TokenToCodeData is dropped.
    val gson = Gson()
    val jsonString = gson.toJson(this)
    return gson.fromJson(jsonString, TokenToCodeData::class.java)
}
