package network

/**
 * The Volley client under the name the payment view models give it: built with the response
 * class and handed to RetrofitApiClient, as `RetrofitApiClient(VolleyApiClient(X::class.java))`.
 */
typealias ResponseTypeHolder<T> = app.network.VolleyApiClient<T>
