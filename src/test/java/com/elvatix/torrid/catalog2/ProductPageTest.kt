package com.elvatix.torrid.catalog2

import android.view.View
import android.webkit.WebView
import com.elvatix.torrid.view.fragments.ReviewsFragment
import com.elvatix.torrid.view.fragments.SizeFitGuideFragment
import org.robolectric.Shadows.shadowOf
import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.fragments.ProductImagesFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bazaarvoice.bvandroidsdk.ReviewsService
import com.elvatix.torrid.view.fragments.SelectSortFragment
import com.elvatix.torrid.view.fragments.bazzarvoice.WriteAReviewFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product page from the start: a one-colour product's sizes, price and add; its images, size guide, reviews and a review written. */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest : WithShop() {

    private fun sizes(pdp: ProductDetailFragment) = pdp.binding!!.promoSection.recyclerPdpSize

    @Test
    fun aOneColourProductShowsItsSizesAndPriceAndGoesIntoTheBag() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openFirst(base, "cami")

        Phone.pumpUntil("the cami's sizes") { (sizes(pdp).adapter?.itemCount ?: 0) > 0 }
        assertEquals("$ 29.90", pdp.binding!!.variantSection.priceText.text.toString())
        assertEquals(View.VISIBLE, pdp.binding!!.promoSection.sizeGroup.visibility)
        assertEquals(3, sizes(pdp).adapter!!.itemCount)
        Shopper.tapRow(sizes(pdp), 1)
        Phone.look(1)
        // The cami's variants are 10010002001 to ...003 for sizes 1 to 3; size 1 is sold out.
        val size = Shopper.texts(sizes(pdp).findViewHolderForAdapterPosition(1)!!.itemView).first()
        assertEquals("1001000200$size", pdp.productID)
        Phone.tap(pdp.binding!!.priceSection.leftContainer)
        Phone.pumpUntil("the add") { AppSession.cartCount == 1 }
        assertEquals(1, asked("POST /s/retailer/dw/shop/v21_10/baskets/${AppSession.basketId}/items").size)
    }

    @Test
    fun beforeAStoreIsChosenThePickUpTextNamesTheStoreItIsAt() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openWithSizes(base, "dress")
        Shopper.tapRow(pdp.binding!!.promoSection.recyclerPdpSize, 1)
        Phone.pumpUntil("the size's inventory") { pdp.isbopisFragmentInitialized && pdp.bopisFulfillmentFragment.getInventoryModel()?.pid == pdp.productID }
        Phone.look(1)

        // Size 1 of the dress: the first pick-up store that holds it is City of Industry.
        val shown = Shopper.texts(pdp.bopisFulfillmentFragment.view)
        assertTrue(shown.toString(), shown.any { it.contains("City of Industry") })
        assertTrue(shown.toString(), shown.none { it.contains(" at .") })
        assertTrue(asked("Bopis-GetDeliveryOptions").isNotEmpty())
    }

    @Test
    fun aTappedImageOpensTheImagesScreen() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openFirst(base, "blouse")

        val images = pdp.binding!!.reviewSection.imagesList
        Phone.pumpUntil("the images") { (images.adapter?.itemCount ?: 0) > 0 }
        Shopper.tapRow(images, 0)
        Phone.pumpUntil("the images screen") { Shopper.find(base, ProductImagesFragment::class.java)?.view != null }
        val shown = Shopper.find(base, ProductImagesFragment::class.java)!!
        assertEquals(R.id.rlBaseActivity, (shown.requireView().parent as View).id)
        assertTrue(shown.requireArguments().getString("product_images")!!.contains("10020001_large.jpg"))
    }

    @Test
    fun theImagesScreensFirstVideoStillPlaysAfterTheSecond() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openFirst(base, "henley")

        // The henley's image, then its two videos.
        val images = pdp.binding!!.reviewSection.imagesList
        Phone.pumpUntil("the images") { (images.adapter?.itemCount ?: 0) == 3 }
        Shopper.tapRow(images, 0)
        Phone.pumpUntil("the images screen") { Shopper.find(base, ProductImagesFragment::class.java)?.view != null }
        val list = Shopper.find(base, ProductImagesFragment::class.java)!!.binding.recyclerImages
        val player = { at: Int -> list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<StyledPlayerView>(R.id.videoViewBanner)?.player }
        list.scrollToPosition(1)
        Phone.pumpUntil("the first video") { player(1) != null }
        val first = player(1)!!
        list.scrollToPosition(2)
        Phone.pumpUntil("the second video") { player(2) != null }
        // Back on the first video: its player is the one it had, not released by the second's.
        list.scrollToPosition(1)
        Phone.look(1)
        assertTrue(player(1) === first)
        assertTrue("state ${first.playbackState}", first.playWhenReady && first.playbackState != Player.STATE_IDLE)
    }

    @Test
    fun sizeAndFitOpensTheProductsSizeGuide() {
        val base = Shopper.startBrowsing()
        val pdp = Shopper.openFirst(base, "jean")

        Phone.tapFound { Shopper.withWord(pdp.requireView(), "Size & fit") }
        Phone.pumpUntil("the size guide") { Shopper.find(base, SizeFitGuideFragment::class.java)?.view != null }
        val web = Shopper.find(base, SizeFitGuideFragment::class.java)!!.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://www.retailer.example/size-guide/jeans.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theBlousesReviewsGiveItsRatingAReviewWrittenOnThePageIsListedAndTheListSorts() {
        // The reviews SDK is set up once a process (a static flag); this test's start is a new process.
        MyApplication::class.java.getDeclaredField("isBazaarVoiceInitialized").apply { isAccessible = true }.setBoolean(null, false)
        val base = Shopper.signInJane()
        // The reviews client is built from the SDK keys that the signed-in start fetches.
        Phone.pumpUntil("the reviews client") { MyApplication.getInstance().bvConversationsClient != null }
        // The cami has no reviews: its summary shows no rating (no "null"). Back to the home tab.
        val cami = Shopper.openFirst(base, "cami")
        Phone.pumpUntil("the cami's summary") { cami.binding!!.priceText4.text.toString() == "BASED ON 0 REVIEW" }
        assertTrue(Shopper.texts(cami.view).none { it.contains("null") })
        repeat(3) { base.onBackPressedDispatcher.onBackPressed(); Phone.look(1) }
        val pdp = Shopper.openFirst(base, "blouse")

        // Its three reviews in the reviews stand-in: 5, 3 and 4 stars. It has no sub-brand, so no customer photos.
        Phone.pumpUntil("the reviews' rating") { pdp.binding!!.reviewSection.ratingLabel.text.toString() == "4.0 (3)" }
        assertNull(pdp.childFragmentManager.findFragmentById(R.id.ugc_container))

        Phone.tap(pdp.binding!!.applyButton)
        Phone.pumpUntil("the review form's questions") {
            Shopper.find(base, WriteAReviewFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rvProductReview)?.adapter?.itemCount == 3
        }
        val form = Shopper.find(base, WriteAReviewFragment::class.java)!!.requireView()
        assertTrue(Shopper.withWord(form, "Close") is ImageButton)
        form.findViewById<RatingBar>(R.id.ratingBar).rating = 2f
        form.findViewById<EditText>(R.id.edtReviewTitle).setText("Runs short")
        // The body's counter counts down the characters still needed (100), and is gone once they are typed.
        val body = form.findViewById<EditText>(R.id.edtMyReview)
        body.setText("The hem sits at the hip and the sleeves run short on me.")
        assertEquals("44 more characters needed", form.findViewById<TextView>(R.id.tvCharacterNeeded).text.toString())
        body.setText("${body.text} Size up if you are tall; the georgette is soft and light.")
        assertFalse(form.findViewById<TextView>(R.id.tvCharacterNeeded).isShown)
        form.findViewById<EditText>(R.id.edtDisplayName).setText("janedoe")
        form.findViewById<EditText>(R.id.edtFirstName).setText("Jane")
        form.findViewById<EditText>(R.id.edtLastName).setText("Doe")
        form.findViewById<EditText>(R.id.edtEmail).setText("jane@example.com")
        Phone.tap(form.findViewById(R.id.rbMember))
        // A required question left open keeps the review from going.
        Phone.tap(form.findViewById(R.id.tvWriteAReview))
        Phone.look(1)
        assertTrue(ReviewsService.submitted.isEmpty())
        // Its overall fit, chosen by a tap: "True to size", the fit's value 3.
        Shopper.tapText(form.findViewById(R.id.rvProductReview), "True to size")
        // The form's second question, under the first as the form scrolls: its quality "Good", value 3.
        Shopper.tapText(form.findViewById(R.id.rvProductReview), "Good")
        Phone.tap(form.findViewById(R.id.tvWriteAReview))
        Phone.pumpUntil("the review kept") { ReviewsService.submitted.size == 1 }
        assertEquals(3, ReviewsService.submitted.single().fields["rating_Fit_22"])
        assertEquals(3, ReviewsService.submitted.single().fields["rating_Quality"])

        Phone.tap(pdp.binding!!.reviewCountText)
        Phone.pumpUntil("the reviews screen") { Shopper.find(base, ReviewsFragment::class.java)?.binding?.reviewsTitle?.text.toString() == "4 of 4 reviews" }
        val reviews = Shopper.find(base, ReviewsFragment::class.java)!!
        val list = reviews.binding!!.reviewsDisplay
        assertEquals(listOf("My go-to blouse", "Nice for work", "Sheer in the light", "Runs short"), Shopper.rowTexts(list, R.id.tVTitle))
        // The first review's photo has its room in the row's list of photos.
        val photo = Shopper.rowsOf(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.recyclerViewImages)).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue("${photo.width}x${photo.height}", photo.isShown && photo.width > 0 && photo.height > 0)
        // A review's Helpful counts one more vote, and so does the next review's after it.
        for (at in 0..1) {
            val likes = list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<TextView>(R.id.tvLikes)
            val before = likes.text.toString().toInt()
            Phone.tapFound { Shopper.withWord(list.findViewHolderForAdapterPosition(at)!!.itemView, "Helpful") }
            Phone.pumpUntil("the vote on review $at") { likes.text.toString() == "${before + 1}" }
        }
        Phone.tap(reviews.binding!!.sortButton)
        Phone.pumpUntil("the sort sheet") { Shopper.find(base, SelectSortFragment::class.java)?.view != null }
        Shopper.tapText(Shopper.find(base, SelectSortFragment::class.java)!!.requireView(), "Lowest rated")
        Phone.pumpUntil("the lowest rated first") { Shopper.rowTexts(list, R.id.tVTitle).firstOrNull() == "Runs short" }
        assertEquals("Sheer in the light", Shopper.rowTexts(list, R.id.tVTitle)[1])
    }
}
