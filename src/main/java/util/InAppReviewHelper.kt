package util

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks Google Play for its in-app review card. [onFinished] runs once the flow ends, whether or not
 * Play showed the card (Play decides that and never says which).
 */
object InAppReviewHelper {

    fun launchReviewFlow(activity: Activity, onFinished: () -> Unit) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result).addOnCompleteListener { onFinished() }
            } else {
                onFinished()
            }
        }
    }
}
