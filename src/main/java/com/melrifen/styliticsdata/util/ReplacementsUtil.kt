/*
 * Adapts a replacements response keyed by string into one carrying a ReplacementItems wrapper, and
 * passes it to the callback. Success wraps the body and keeps its headers, ApiError keeps the
 * headers and error, and NetworkError keeps the throwable, so only the success payload type
 * changes.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.model.ReplacementItem
import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.network.NetworkResponse

class ReplacementsUtil {
    internal companion object{
        internal fun replacements(replacements: NetworkResponse<Map<String, List<ReplacementItem>>>, response: (NetworkResponse<ReplacementItems?>) -> Unit) {
            val resp = when(replacements){
                is NetworkResponse.Success -> NetworkResponse.Success(
                    ReplacementItems(
                        replacements.body
                    ),
                    replacements.headers
                )
                is NetworkResponse.ApiError -> NetworkResponse.ApiError(
                    replacements.headers,
                    replacements.error,
                )
                is NetworkResponse.NetworkError -> NetworkResponse.NetworkError(replacements.throwable)
            }
            response.invoke(resp)
        }
    }
}
