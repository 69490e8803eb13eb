package app.network

/**
 * Hears what a request reports outside its result: "Auth error"/"Auth Error", "login_failed",
 * "Internet error"/"Internet Error" and "Success" (a 204 on PUT or DELETE).
 */
fun interface ResponseListener {
    fun onResponse(response: String?)
}
