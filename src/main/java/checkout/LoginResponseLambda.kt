/*
 * Handles a login response string for ProfileViewModel2: network and auth failures become events,
 * and a success saves the typed email and password to AppSession unless loading is set.
 */
package checkout

import app.util.AppSession

class LoginResponseLambda(
    private val response: String?,
    private val profileViewModel: ProfileViewModel2
) {
    suspend operator fun invoke() {
        // A null response throws here.
        val isNetworkError = response!!.contains("Internet")
        if (isNetworkError) {
            profileViewModel.priceEvents.emit("error_internet")
        } else {
            val isSuccess = response.contains("Success")
            if (isSuccess) {
                // When loading is true, nothing is saved and only "hide loader" is emitted.
                if (!profileViewModel.loading) {
                    AppSession.saveCredentials(
                        profileViewModel.emailField.get().toString(),
                        profileViewModel.passwordField.get().toString()
                    )
                    profileViewModel.priceEvents.emit("success")
                } else {
                    profileViewModel.priceEvents.emit("hide loader")
                }
            } else {
                profileViewModel.priceEvents.emit("error_auth")
            }
        }
    }
}
