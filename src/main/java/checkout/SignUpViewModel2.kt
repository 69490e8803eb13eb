package checkout

import androidx.databinding.ObservableField
import com.elvatix.torrid.model.SignUp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Sign-up step two (name, password and birthday): keeps step one's input and adds what is typed
 * and picked here. The step reports to its screen on [getErrorEvents]: "success", the picker's
 * focus and selection, the continue button's state, or an error message to show.
 */
class SignUpViewModel2 : BaseViewModel() {
    private lateinit var inputModel: SignUp.SignUpInputModel

    // The birthday picked on this step; empty until one is chosen.
    val birthday = ObservableField("")
    val firstName = ObservableField<String>()
    val lastName = ObservableField<String>()
    val password = ObservableField<String>()

    fun setInputModel(model: SignUp.SignUpInputModel) {
        inputModel = model
    }

    // Step one's input with this step's name, birthday and password.
    fun getInputModel(): SignUp.SignUpInputModel =
        inputModel.copy(
            profile = inputModel.profile?.copy(
                birthday = birthday.get().orEmpty(),
                firstName = firstName.get().orEmpty().trim(),
                lastName = lastName.get().orEmpty().trim()
            ),
            password = password.get().orEmpty()
        )

    // Continue: the first missing field or broken password rule is shown, else the step is done.
    fun onContinueClicked() {
        val message = when {
            firstName.get().isNullOrBlank() -> "First Name is required."
            lastName.get().isNullOrBlank() -> "Last Name is required."
            password.get().isNullOrBlank() -> "Password is required."
            password.get()!!.length < 8 -> "Password must be 8 characters or more."
            else -> "success"
        }
        viewModelScope.launch { priceEvents.emit(message) }
    }

    fun getErrorEvents(): MutableSharedFlow<String> = priceEvents

    fun clearData() {
        birthday.set("")
        firstName.set("")
        lastName.set("")
        password.set("")
    }
}
