// Stand-in for the reviews SDK's reviews list view (com.bazaarvoice.bvandroidsdk), which no
// registry here serves. It is a plain RecyclerView that layouts can inflate.
package com.bazaarvoice.bvandroidsdk

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class BVUiReviewsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /** Loads a page of reviews through [call]; with no service to reach it reports a failure. */
    fun loadAsync(call: LoadCallDisplay<ReviewsRequest, ReviewResponse>?, callback: ConversationsCallback<ReviewResponse>) =
        callback.onFailure(ConversationsException(NO_SERVICE))
}
