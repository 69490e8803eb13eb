package checkout

import androidx.databinding.ObservableField
import com.elvatix.torrid.model.SignUp
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Sign-up step two (birthday): keeps step one's input and adds the birthday picked here. The step
 * reports to its screen on [getErrorEvents]: "success", the picker's focus and selection, the
 * continue button's state, or an error message to show.
 */
class SignUpViewModel2 : BaseViewModel() {
    private lateinit var inputModel: SignUp.SignUpInputModel

    // The birthday picked on this step; empty until one is chosen.
    val birthday = ObservableField("")

    fun setInputModel(model: SignUp.SignUpInputModel) {
        inputModel = model
    }

    // Step one's input with this step's birthday.
    fun getInputModel(): SignUp.SignUpInputModel =
        inputModel.copy(profile = inputModel.profile?.copy(birthday = birthday.get().orEmpty()))

    fun getErrorEvents(): MutableSharedFlow<String> = priceEvents

    fun clearData() {
        birthday.set("")
    }
}
