package com.elvatix.torrid.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Both messages are nullable, so a form can be valid with no mail text set.
 */
@StabilityInferred(parameters = 1)
data class ContactUsModel(
    val sentMailToCS: String?,
    val sentConfirmaitonMail: String?,
    val error: Boolean,
    val isValidForm: Boolean
)
