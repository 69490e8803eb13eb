/*
 * Supplies fresh ConstraintLayout layout params sized wrap-content in both width and height every
 * time it is invoked.
 */
package com.selviren.mobile.sdk.core.signin.renderer

import androidx.constraintlayout.widget.ConstraintLayout

internal class SignInButtonRendererApplyDisplayModeLogoWithTextClosure : Function0<ConstraintLayout.LayoutParams> {
    override fun invoke(): ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
}
