/*
 * Binds product reviews from the conversations SDK into rows, filling in photos, rating, relative
 * submission time, badge, nickname, title, text, recommendation line and helpful counts. Like,
 * dislike and report taps all go through submitVote, which builds a feedback request authenticated
 * with the session token and sends it asynchronously. ReviewVoteCallback then clears the shared
 * submitting flag and updates the tapped row's icon and count or shows a toast. Because that flag
 * belongs to the adapter, a pending vote on any row makes taps on every row return at once.
 */
package app.ui2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReviewBinding
import app.util.AppSession
import app.util.TimeAgoFormatter
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BVHostedAuthenticationProvider
import com.bazaarvoice.bvandroidsdk.BVSDK
import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionCallback
import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionException
import com.bazaarvoice.bvandroidsdk.FeedbackSubmissionRequest
import com.bazaarvoice.bvandroidsdk.FeedbackSubmissionResponse
import com.bazaarvoice.bvandroidsdk.Photo
import com.bazaarvoice.bvandroidsdk.Review
import com.bazaarvoice.bvandroidsdk.types.FeedbackContentType
import com.bazaarvoice.bvandroidsdk.types.FeedbackType
import com.bazaarvoice.bvandroidsdk.types.FeedbackVoteType
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.BaseFragment
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ReviewAdapter(
    private val context: Context,
    private var reviews: ArrayList<Review>,
    private val client: BVConversationsClient?,
    private val productId: String,
    private val fragmentRef: SoftReference<BaseFragment>?,
    private val onPhotosSelected: ((List<Photo>) -> Unit)?
) : RecyclerView.Adapter<ReviewAdapter.ReviewHolder>() {

    /**
     * Set by submitVote before a request is sent and cleared in both onFailure and handleResponse;
     * while true, every vote or report tap is ignored.
     */
    private var submitting = false

    /**
     * Reads AppSession.authToken, stores it back and returns it; the result may be null and is
     * handed unchanged to the authentication provider.
     */
    fun fetchAuthToken(): String? {
        val authToken = if (AppSession.isLoggedIn) AppSession.authToken else AppSession.authToken
        AppSession.authToken = authToken
        return authToken
    }

    fun setReviews(list: ArrayList<Review>) {
        // Copies the given list, so the adapter keeps its own list independent of the caller's.
        reviews = ArrayList(list)
        notifyDataSetChanged()
    }

    private fun applyTypefaces(holder: ReviewHolder) {
        // When the fragment reference is null or has been cleared, the row keeps whatever
        // typefaces it already had.
        fragmentRef?.get()?.let { f ->
            holder.ratingText.typeface       = f.fontSofiaBold
            holder.reviewerText.typeface     = f.fontSofiaRegular
            holder.daysAgoText.typeface      = f.fontSofiaRegular
            holder.recipientText.typeface    = f.fontSofiaSemiBold
            holder.titleText.typeface        = f.fontSofiaBold
            holder.descriptionText.typeface  = f.fontSofiaRegular
            holder.recommendText.typeface    = f.fontSofiaRegular
            holder.helpfulText.typeface      = f.fontSofiaRegular
            holder.likesText.typeface        = f.fontSofiaRegular
            holder.dislikesText.typeface     = f.fontSofiaRegular
            holder.reportText.typeface       = f.fontSofiaRegular
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewHolder {
        val binding = ReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Asks the fragment to load its fonts whenever a holder is created, before applyTypefaces
        // reads them at bind time.
        fragmentRef?.get()?.initTypeFace(fragmentRef?.get()?.context)
        return ReviewHolder(binding)
    }

    override fun getItemCount(): Int = reviews.size

    override fun onBindViewHolder(holder: ReviewHolder, position: Int) {
        applyTypefaces(holder)

        // ---- photos ----
        val hasPhotos = !reviews[position].photos.isNullOrEmpty()
        // A fresh PhotoAdapter and layout manager are set on every bind, so a recycled row never
        // shows another review's photos; with no photos the strip is hidden.
        if (hasPhotos) {
            holder.photosView.isVisible = true
            val panelListener: (List<Photo>) -> Unit = { list ->
                onPhotosSelected?.invoke(list)
            }
            val adapter = PhotoAdapter(context, reviews[position].photos as MutableList<Photo>, panelListener)
            holder.photosView.apply {
                layoutManager = LinearLayoutManager(this@ReviewAdapter.context, RecyclerView.HORIZONTAL, false)
                this.adapter = adapter
            }
        } else {
            holder.photosView.isVisible = false
        }

        // ---- rating / time ----
        holder.ratingText.text = String.format("%.1f", reviews[position].rating.toFloat())

        // The current time and the submission date both go through the same round trip, formatted
        // as GMT text and reparsed with a default-zone formatter, so they are compared in one form
        // to the second; a ParseException leaves daysAgoText as it was.
        val nowFormat = SimpleDateFormat("dd/M/yyyy HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT") }
        val submissionFormat = SimpleDateFormat("dd/M/yyyy HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT") }
        try {
            val timeAgo = TimeAgoFormatter()
            val sdf = SimpleDateFormat("dd/M/yyyy HH:mm:ss")
            val currentDate = sdf.parse(nowFormat.format(Date()))
            val eventDate = sdf.parse(submissionFormat.format(reviews[position].submissionDate))
            holder.daysAgoText.text = timeAgo.formatTimeAgo(eventDate, currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // ---- recipient / badge ----
        holder.recipientText.isVisible = !reviews[position].badgeList.isNullOrEmpty()
        holder.starImage.isVisible     = !reviews[position].badgeList.isNullOrEmpty()

        holder.reviewerText.text = reviews[position].userNickname
        holder.titleText.text    = reviews[position].title
        holder.descriptionText.text = reviews[position].reviewText

        // A null recommendation hides the line. True sets the positive wording and false the
        // negative one, so a recycled row never keeps the other review's.
        when (reviews[position].recommended) {
            true -> {
                holder.recommendText.text = context.getText(R.string.review_yes_recommend)
                holder.recommendText.isVisible = true
            }
            false -> {
                holder.recommendText.text = context.getText(R.string.no_i_recommend_this_product)
                holder.recommendText.isVisible = true
            }
            else -> holder.recommendText.isVisible = false
        }

        holder.avgRating.rating = reviews[position].rating.toFloat()
        // A null count yields null text, which leaves the field empty.
        holder.dislikesText.text = reviews[position].totalNegativeFeedbackCount?.toString()
        holder.likesText.text    = reviews[position].totalPositiveFeedbackCount?.toString()

        // ---- bold segment in recommend text ----
        val sb = holder.recommendText.text
        // Built after the recommendation wording has been chosen above, so the bold span covers
        // the first three characters of whichever text was set.
        val span = SpannableString(sb)
        span.setSpan(TypefaceSpan("sofia_pro_bold"), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // ---- icons ----
        holder.dislikeImage.setImageDrawable(getDrawable(context, R.drawable.ic_dislike_review_unselected))
        holder.starImage.setImageDrawable(getDrawable(context, R.drawable.ic_points_earned))
        holder.likeImage.setImageDrawable(getDrawable(context, R.drawable.ic_like_review_unselected))

        // Captured once so the click handlers act on the review bound here, not on whatever index
        // the row holds later.
        val review = reviews[position]

        // ---- voting / report ----
        holder.likeLayout.setOnClickListener {
            submitVote(review, FeedbackVoteType.POSITIVE, FeedbackType.HELPFULNESS, holder)
        }
        holder.dislikeLayout.setOnClickListener {
            submitVote(review, FeedbackVoteType.NEGATIVE, FeedbackType.HELPFULNESS, holder)
        }
        holder.reportText.setOnClickListener {
            submitVote(review, null, FeedbackType.INAPPROPRIATE, holder)
        }
        // Assigned last, replacing the plain recommendation text with the spanned version.
        holder.recommendText.text = span
    }

    /**
     * Returns at once while another request is pending. A null vote, used for reports of type
     * INAPPROPRIATE, adds no vote to the request, and a new client is built from
     * BVSDK.getInstance() for every call.
     */
    fun submitVote(review: Review, vote: FeedbackVoteType? = null, type: FeedbackType, holder: ReviewHolder) {
        if (submitting) return
        submitting = true
        val authToken = fetchAuthToken()

        val provider = BVHostedAuthenticationProvider(authToken)
        val builder = FeedbackSubmissionRequest.Builder(review.id)
            .authenticationProvider(provider)
            .feedbackType(type)
            .feedbackContentType(FeedbackContentType.REVIEW)
        vote?.let { builder.feedbackVote(it) }

        BVConversationsClient.Builder(BVSDK.getInstance()).build()
            .prepareCall(builder.build())
            .loadAsync(ReviewVoteCallback(holder, vote))
    }

    /**
     * Holds the views of one review row, taken from the binding once so binding does not look them
     * up again.
     */
    class ReviewHolder(view: ReviewBinding) : RecyclerView.ViewHolder(view.root) {
        val starImage: ImageView        = view.imgViewStar
        val titleText: TextView         = view.tVTitle
        val reviewerText: TextView      = view.tVReviewer
        val daysAgoText: TextView       = view.tVDaysAgo
        val recipientText: TextView     = view.tVRecipient
        val ratingText: TextView        = view.tVRating
        val recommendText: TextView     = view.tVRecommend
        val descriptionText: TextView   = view.tVDescription
        val avgRating: RatingBar        = view.avgRating
        val likeImage: ImageView        = view.imgViewLike
        val likesText: TextView         = view.tvLikes
        val dislikesText: TextView      = view.tvDisLikes
        val dislikeImage: ImageView     = view.imgViewDislike
        val likeLayout: RelativeLayout  = view.rlLike
        val dislikeLayout: RelativeLayout = view.rlDislike
        val reportText: TextView        = view.tvReport
        val photosView: RecyclerView    = view.recyclerViewImages
        val helpfulText: TextView       = view.tVHelpful
    }

    /*** Vote callback ***/
    inner class ReviewVoteCallback(
        private val holder: ReviewHolder,
        private val vote: FeedbackVoteType?
    ) : ConversationsSubmissionCallback<FeedbackSubmissionResponse> {
        /**
         * Success and failure both end by clearing submitting, which lets the next tap on any row
         * send a request.
         */
        override fun onSuccess(response: FeedbackSubmissionResponse) = handleResponse(response)
        override fun onFailure(exception: ConversationsSubmissionException) {
            submitting = false
            GlobalFunctions.showToastSafely(holder.itemView.context, " failed")
        }
        /**
         * A NEGATIVE vote marks the dislike icon selected and adds one to the count on screen, so
         * "12" becomes "13"; POSITIVE does the same for likes; a null vote means a report and only
         * shows a toast. Counts are raised locally and are not fetched again.
         */
        private fun handleResponse(response: FeedbackSubmissionResponse) {
            submitting = false
            if (vote == FeedbackVoteType.NEGATIVE) {
                holder.dislikeImage.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_dislike_review_selected))
                val v = (holder.dislikesText.text.toString().toInt() + 1)
                holder.dislikesText.text = v.toString()
            } else if (vote == FeedbackVoteType.POSITIVE) {
                holder.likeImage.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_like_review_selected))
                val v = (holder.likesText.text.toString().toInt() + 1)
                holder.likesText.text = v.toString()
            } else {
                GlobalFunctions.showToastSafely(holder.itemView.context, " reported successfully")
            }
        }
    }
}
