package checkout

import app.util.AppSession

class LoginResponseLambda(
    private val response: String?,
    private val profileViewModel: ProfileViewModel2
) {
    /**
     * Throws if response is null; a network error wins over "Success" when both appear.
     */
    suspend operator fun invoke() {
        val hl = response!!.contains("Internet")
        if (hl) {
            profileViewModel.priceEvents.emit("error_internet")
        } else {
            val hs = response.contains("Success")
            if (hs) {
                // Credentials are saved and "success" emitted only when no load is running;
                // otherwise the loader is just hidden.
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
