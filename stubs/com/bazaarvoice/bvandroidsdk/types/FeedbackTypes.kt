// Stand-in for the reviews SDK's feedback enums (com.bazaarvoice.bvandroidsdk.types), which no
// registry here serves: the values the review list submits.
package com.bazaarvoice.bvandroidsdk.types

enum class FeedbackType { HELPFULNESS, INAPPROPRIATE }

enum class FeedbackVoteType { POSITIVE, NEGATIVE }

enum class FeedbackContentType { REVIEW, QUESTION, ANSWER }
