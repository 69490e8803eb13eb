/*
 * Wraps replacement candidates, grouped into lists under string keys.
 */
package com.melrifen.styliticsdata.model

import com.google.gson.annotations.Expose

data class ReplacementItems (
    @Expose val items: Map<String, List<ReplacementItem>>
)
