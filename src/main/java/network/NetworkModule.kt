package network

import app.network.RetrofitProvider

/** Builds the shared HTTP client at start, once the service URLs are final. */
object NetworkModule {
    fun init() {
        RetrofitProvider.retrofit
    }
}
