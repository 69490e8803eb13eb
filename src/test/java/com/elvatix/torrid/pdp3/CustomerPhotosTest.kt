package com.elvatix.torrid.pdp3

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ServiceUrls
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcDetailFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcErrorFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcImageUploadLanding
import com.elvatix.torrid.view.fragments.ugc.BvUgcListingFragment
import com.elvatix.torrid.view.fragments.ugc.BvUgcMediaSubmitFragment
import com.torrid.android.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The product page's customer photos (Curalate's media API, answered by the shop stand-in), from the start. */
@RunWith(RobolectricTestRunner::class)
class CustomerPhotosTest : WithShop() {

    /** The phone's photos, as its picker hands one out: a content Uri of an image (its bytes registered with the resolver). */
    class PhonePhotos : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor {
            val f = File.createTempFile("picked", ".jpg").apply { writeBytes(PHOTO); deleteOnExit() }
            // Left open: Robolectric's closing of a file descriptor needs java.io opened to it.
            val fd = object : ParcelFileDescriptor(ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY)) {
                override fun close() {}
            }
            return AssetFileDescriptor(fd, 0, f.length())
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        val PHOTO = ByteArray(2048) { it.toByte() }
    }

    @Test
    fun theLinenTeesPageShowsItsPhotosOneOpensAndAPickedPhotoIsUploadedAndSubmitted() {
        val base = Shopper.startBrowsing()
        // The tee's sub-brand's gallery: its first page of photos, then the second as the row scrolls.
        val (_, ugc) = Shopper.pagePart(base, "linen", R.id.ugc_container, BvUgcListingFragment::class.java,
            R.id.rvUgcList, "the customer photos")
        assertTrue(asked("/curalate/v1/media/active-photos").isNotEmpty())
        val photos = ugc.requireView().findViewById<RecyclerView>(R.id.rvUgcList)
        assertEquals("Customer Photos", ugc.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(4, photos.adapter!!.itemCount)

        // The first photo opens with the two products it shows.
        Shopper.tapRow(photos, 0)
        Phone.pumpUntil("the photo") { Shopper.find(base, BvUgcDetailFragment::class.java)?.view != null }
        val photo = Shopper.find(base, BvUgcDetailFragment::class.java)!!.requireView()
        assertEquals("2 items", photo.findViewById<TextView>(R.id.txtItemCount).text.toString())
        // Its image buttons show their art with their words.
        listOf("Next", "Share on Facebook", "Share on Pinterest", "Share on Twitter").forEach { assertNotNull(it, (Shopper.withWord(photo, it) as ImageView).drawable) }
        // The photo shows in the viewer's list; Next moves to the next photo, of one product.
        val images = photo.findViewById<RecyclerView>(R.id.recyclerViewImages)
        Phone.pumpUntil("the photo shown") {
            Shopper.rowsOf(images).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.imgViewBvProductDetail)
                ?.let { it.isShown && it.drawable != null && it.width > 0 && it.height > 0 && it.getGlobalVisibleRect(Rect()) } == true
        }
        Phone.tapFound { Shopper.withWord(photo, "Next") }
        Phone.pumpUntil("the next photo") {
            (images.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 1 && photo.findViewById<TextView>(R.id.txtItemCount).text.toString() == "1 item"
        }
        Phone.tapFound { Shopper.withWord(photo, "Close") }
        Phone.pumpUntil("the photo closed") { Shopper.find(base, BvUgcDetailFragment::class.java)?.isAdded != true }

        // The about-you sheet's Terms & Conditions open the terms page, whose Close shuts it; its own Close
        // shuts every upload sheet.
        Robolectric.setupContentProvider(PhonePhotos::class.java, "phone.photos")
        var about = aboutYouSheet(base, ugc, 1)
        Phone.tapFound { Shopper.withWord(about, "Terms & Conditions") }
        Phone.pumpUntil("the terms page") { (base.supportFragmentManager.findFragmentByTag("web_view") as? WebViewFragment)?.view != null }
        val terms = base.supportFragmentManager.findFragmentByTag("web_view") as WebViewFragment
        assertEquals(ServiceUrls.ambassadorUrl("prod"), terms.requireArguments().getString("url"))
        Phone.tapFound { Shopper.withWord(terms.requireView(), "Close") }
        Phone.pumpUntil("the terms page closed") { !terms.isAdded }
        Phone.tapFound { Shopper.withWord(about, "Close") }
        Phone.pumpUntil("the upload sheets closed") { Shopper.find(base, BvUgcImageUploadLanding::class.java) == null }

        about = aboutYouSheet(base, ugc, 2)
        // The sheet's words: its fields' hints, Submit and the terms link; no message yet.
        assertEquals("First name* Email* Submit Terms & Conditions", listOf(R.id.nameInput, R.id.emailInput, R.id.submitButton, R.id.termsLink)
            .joinToString(" ") { about.findViewById<TextView>(it).run { if (this is EditText) hint else text }.toString() })
        val termsMessage = about.findViewById<TextView>(R.id.termsErrorText)
        assertFalse(termsMessage.isShown)
        about.findViewById<EditText>(R.id.nameInput).setText("Jane")
        about.findViewById<EditText>(R.id.emailInput).setText("jane@example.com")
        // Without the terms ticked the sheet says so and sends nothing.
        Phone.tapFound { Shopper.withWord(about, "Submit") }
        assertTrue(termsMessage.isShown && termsMessage.text.toString() == "This field is required.")
        assertTrue(shop.curalate.submissions().isEmpty())
        Phone.tapFound { Shopper.withWord(about, "I agree to the terms and conditions") }
        Phone.tapFound { Shopper.withWord(about, "Submit") }
        Phone.pumpUntil("the thanks") { Shopper.find(base, BvUgcErrorFragment::class.java)?.view != null }
        assertTrue(Shopper.texts(Shopper.find(base, BvUgcErrorFragment::class.java)!!.view).contains("Thank you!"))

        val sent = shop.curalate.submissions().single()
        assertEquals("Jane", sent["displayName"].asString)
        assertEquals("upload-2", sent["media"].asJsonArray[0].asJsonObject["curalateMediaId"].asString)
    }

    /** "Add media" on the gallery [ugc], the phone's picker answering with its photo [n]; Next on the upload and edit sheets: the about-you sheet. */
    private fun aboutYouSheet(base: BaseActivity, ugc: Fragment, n: Int): View {
        // "Add media": the gallery's upload button, the phone's picker answers with one of its photos.
        Phone.tapFound { Shopper.withWord(ugc.requireView(), "Add media") }
        Phone.pumpUntil("the upload sheet") { Shopper.find(base, BvUgcImageUploadLanding::class.java)?.view != null }
        val landing = Shopper.find(base, BvUgcImageUploadLanding::class.java)!!
        // Next waits for a photo.
        assertFalse(Shopper.withWord(landing.requireView(), "Next").isEnabled)
        Phone.tapFound { Shopper.withWord(landing.requireView(), "Upload media") }
        Phone.pumpUntil("the choice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        Phone.tapFound { Shopper.withWord(ShadowDialog.getLatestDialog().window!!.decorView, "Choose from gallery") }
        val picker = shadowOf(base).nextStartedActivityForResult
        val picked = Uri.parse("content://phone.photos/picked/$n")
        shadowOf(base.contentResolver).registerInputStream(picked, PHOTO.inputStream())
        shadowOf(base).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        Phone.pumpUntil("the uploaded photo") { (landing.requireView().findViewById<RecyclerView>(R.id.recyclerViewMedia).adapter?.itemCount ?: 0) > 0 }
        assertTrue(asked("POST /curalate/v1/upload/active-photos").isNotEmpty())

        // The sheet's Close shows with its word; Next goes on.
        assertNotNull((Shopper.withWord(landing.requireView(), "Close") as ImageView).drawable)
        Phone.tapFound { Shopper.withWord(landing.requireView(), "Next") }
        Phone.pumpUntil("the edit sheet") { base.supportFragmentManager.findFragmentByTag("bottom_sheet_edit_content")?.view != null }
        val edit = base.supportFragmentManager.findFragmentByTag("bottom_sheet_edit_content")!!.requireView()
        // It holds the photo; its Back and Close show with their words, as does its Remove all.
        assertEquals(1, edit.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        listOf("Back", "Close", "Remove all").forEach { Shopper.withWord(edit, it) }
        Phone.tapFound { Shopper.withWord(edit, "Next") }
        Phone.pumpUntil("the about-you sheet") { Shopper.find(base, BvUgcMediaSubmitFragment::class.java)?.view != null }
        return Shopper.find(base, BvUgcMediaSubmitFragment::class.java)!!.requireView()
    }
}
