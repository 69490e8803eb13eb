// Stand-in for the reviews SDK's reviews list view (com.bazaarvoice.bvandroidsdk), which no
// registry here serves. It is a plain RecyclerView that layouts can inflate.
package com.bazaarvoice.bvandroidsdk

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class BVUiReviewsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /** Loads a page of reviews through [call] (none without a call), answering on the main thread. */
    fun loadAsync(call: LoadCallDisplay<ReviewsRequest, ReviewResponse>?, callback: ConversationsCallback<ReviewResponse>) =
        call?.loadAsync(object : ConversationsDisplayCallback<ReviewResponse> {
            override fun onSuccess(response: ReviewResponse) = callback.onSuccess(response)
            override fun onFailure(exception: ConversationsException) = callback.onFailure(exception)
        })
}
