/*
 * Builds a new ConstraintLayout.LayoutParams with wrap-content width and height on every invoke,
 * matching the sibling closure.
 */
package com.selviren.mobile.sdk.core.signin.renderer

import androidx.constraintlayout.widget.ConstraintLayout

internal class SignInButtonRendererApplyDisplayModeLogoWithTextClosure2 : Function0<ConstraintLayout.LayoutParams> {
    override fun invoke(): ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
}
