// Stand-in for the reviews SDK's set-up classes (com.bazaarvoice.bvandroidsdk), which no registry
// here serves: only the members the app calls. It keeps its configuration; ReviewsService answers its calls.
package com.bazaarvoice.bvandroidsdk

import android.app.Application

enum class BazaarEnvironment { STAGING, PRODUCTION }

class BVConfig private constructor(val apiKeyConversations: String?, val clientId: String?) {
    class Builder {
        private var apiKeyConversations: String? = null
        private var clientId: String? = null

        fun apiKeyConversations(key: String?): Builder = apply { apiKeyConversations = key }
        fun clientId(id: String?): Builder = apply { clientId = id }
        fun build(): BVConfig = BVConfig(apiKeyConversations, clientId)
    }
}

class BVSDK private constructor(val application: Application, val environment: BazaarEnvironment, val config: BVConfig) {
    var userAuthString: String? = null
        private set

    fun setUserAuthString(auth: String?) {
        userAuthString = auth
    }

    class Builder(private val application: Application, private val environment: BazaarEnvironment, private val config: BVConfig) {
        fun build(): BVSDK = BVSDK(application, environment, config).also { instance = it }
    }

    companion object {
        private var instance: BVSDK? = null

        @JvmStatic
        fun builderWithConfig(application: Application, environment: BazaarEnvironment, config: BVConfig): Builder =
            Builder(application, environment, config)

        @JvmStatic
        fun getInstance(): BVSDK = instance ?: throw IllegalStateException("BVSDK has not been built")
    }
}

class BVConversationsClient private constructor(val bvSdk: BVSDK, val bvConfig: BVConfig?) {
    class Builder(private val bvSdk: BVSDK) {
        private var config: BVConfig? = null

        fun bvConfig(config: BVConfig): Builder = apply { this.config = config }
        fun build(): BVConversationsClient = BVConversationsClient(bvSdk, config)
    }

    /**
     * Every prepared call here is answered on loadAsync from ReviewsService's in-memory data,
     * unlike the real client, which sends the request to the Conversations API over the network.
     */
    fun prepareCall(request: BulkRatingsRequest) = LoadCallDisplay<BulkRatingsRequest, BulkRatingsResponse>(request)
    fun prepareCall(request: ReviewsRequest) = LoadCallDisplay<ReviewsRequest, ReviewResponse>(request)
    fun prepareCall(request: ProductDisplayPageRequest) =
        LoadCallDisplay<ProductDisplayPageRequest, ProductDisplayPageResponse>(request)
    fun prepareCall(request: ReviewSubmissionRequest) =
        LoadCallSubmission<ReviewSubmissionRequest, ReviewSubmissionResponse>(request)
    fun prepareCall(request: FeedbackSubmissionRequest) =
        LoadCallSubmission<FeedbackSubmissionRequest, FeedbackSubmissionResponse>(request)
}
