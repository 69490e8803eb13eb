package app.network

/**
 * The Volley client under the name the order review gives it: built with the response class and
 * handed to RetrofitApiClient, as `RetrofitApiClient(VolleyApiClient(X::class.java))`.
 */
typealias ResponseTypeHolder<T> = VolleyApiClient<T>
