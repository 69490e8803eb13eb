/*
 * Callbacks for the first sign-up step: success with the input model, back press, and item update.
 */
package com.elvatix.torrid.view.fragments.signUp

import com.elvatix.torrid.model.SignUp

interface SignUpStepFirstListener {
    fun onSignUpStepFirstSuccess(inputModel: SignUp.SignUpInputModel)
    fun onSignUpStepFirstBackPress()
    fun onSignUpStepFirstUpdateItem()
}
