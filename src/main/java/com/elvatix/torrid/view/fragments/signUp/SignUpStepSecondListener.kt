/*
 * Callbacks for the second sign-up step: success with the input model, and back press.
 */
package com.elvatix.torrid.view.fragments.signUp

import com.elvatix.torrid.model.SignUp

interface SignUpStepSecondListener {
    fun onSignUpStepSecondSuccess(inputModel: SignUp.SignUpInputModel)
    fun onSignUpStepSecondBackPress()
}
