package com.elvatix.torrid.shellnav

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentValues
import com.elvatix.torrid.pushNotification.MyFirebaseMessagingService
import com.elvatix.torrid.view.fragments.AirshipMessageCenterFragment
import com.elvatix.torrid.view.fragments.BrandHomeFragment
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.LookBookFragment
import com.elvatix.torrid.view.fragments.MessageDetailFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.google.firebase.messaging.RemoteMessage
import androidx.core.graphics.ColorUtils
import com.google.android.material.shape.MaterialShapeDrawable
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.DatabaseProvider
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.catalog.Shopper
import com.elvatix.torrid.catalog.Shopper.texts
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithOutfits
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.SplashActivity
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.KeysModel
import com.torrid.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shell's jobs from the app's start (splash, onboarding skipped, "start browsing"), against the
 * shop stand-in: the menu tab and what it opens, the home banners, the bell, a push's link.
 */
@RunWith(RobolectricTestRunner::class)
class ShellNavTest : WithOutfits() {

    // What a new process starts with: no SDK keys (WithShop resets the splash's statics).
    @After
    fun newProcess() {
        MyApplication.keysModelCache = KeysModel()
    }

    private fun authRequests() = shop.requests().count { it.contains("/customers/auth") }

    @Test
    fun theMenuTabListsTheShopsCategoriesWithoutRefreshingTheTokenOverAndOver() {
        val base = Shopper.guestStart()
        // The user opens the menu tab at once, before the home tab has brought the categories.
        Phone.tap(base.findViewById<View>(R.id.action_menu))
        val menu = { texts(base.findViewById<RecyclerView>(R.id.rvMenu)) }
        Phone.pumpUntil("the menu's categories") { menu().contains("TOPS") }
        // The token is refreshed for the menu once at most; then the shop hears no more of it.
        Phone.look(2)
        val auths = authRequests()
        Phone.look(3)

        // The Festi entry that its switch adds, then the stand-in's top categories in its order, as
        // many as the screen has room for.
        assertEquals(listOf("FESTI", "NEW ARRIVALS", "TOPS", "DRESSES", "JEANS"), menu().take(5))
        assertEquals("no token refresh while the menu shows", auths, authRequests())
    }

    @Test
    fun aCategorysSubCategoryOpensByAFingerWithItsProducts() {
        val base = Shopper.guestStart()
        // TOPS opens its sub-categories over the menu, which they cover; "Tees", tapped, lists the tees.
        Shopper.openFromMenu(base, "TOPS")
        val sub = { base.supportFragmentManager.findFragmentByTag(base.getString(R.string.fragment_id_category))?.view }
        Phone.pumpUntil("the sub-categories") { "Tees" in texts(sub()?.findViewById<RecyclerView>(R.id.rvMenu)) }
        Shopper.tapText(sub()!!, "Tees")
        assertTrue(Shopper.listedNames(base).contains("Relaxed Fit Crew Tee"))
        assertTrue(shop.requests().any { it.contains("/product_search?") && it.contains("cgid%3Dtees") })
    }

    @Test
    fun aHomeBannerOpensItsCategoryList() {
        val base = Shopper.guestStart()
        // The user scrolls to "Shop by Category" and taps its first banner, "Tops": the list of the
        // banner's category opens and asks the shop for that category's products.
        Shopper.topsList(base)
        assertTrue(shop.requests().any { it.contains("/product_search?") && it.contains("cgid%3Dtops") })
    }

    @Test
    fun theHomesFirstBannerOpensTheNewArrivalsWithTheirProducts() {
        val base = Shopper.guestStart()
        // The hero banner shows its image, as wide as the screen, and no video player or its buttons.
        val home = { base.findViewById<RecyclerView>(R.id.recyclerViewAmplience) }
        Phone.pumpUntil("the hero banner") {
            home()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.recyclerViewHomeList)?.findViewHolderForAdapterPosition(0) != null
        }
        val hero = home().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerViewHomeList).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(hero.findViewById<View>(R.id.imgViewBanner).let { it.isShown && it.width == hero.width && it.height > 0 })
        assertFalse(listOf(R.id.playerViewBanner, R.id.playButton, R.id.volumeButton).any { hero.findViewById<View>(it).isShown })
        // The hero banner, "New Arrivals": the list of its category, with the products the shop lists in it.
        Shopper.tapHomeBanner(base, 0)
        assertTrue(Shopper.listedNames(base).containsAll(listOf("Ruched Side Tee", "Graphic Slub Tee", "Long Sleeve Layering Tee")))
        assertTrue(shop.requests().any { it.contains("/product_search?") && it.contains("cgid%3Dnew-arrivals") })
    }

    @Test
    fun aBrandCategoryOpensItsBrandHomeWithItsOwnSlotAndRecommendations() {
        val base = Shopper.guestStart()
        Shopper.openFromMenu(base, "ACTIVE")

        val tag = base.getString(R.string.fragment_id_brand_home_screen)
        Phone.pumpUntil("the brand home") { base.supportFragmentManager.findFragmentByTag(tag) is BrandHomeFragment }
        Phone.pumpUntil("the brand's slot") { shop.requests().any { it.contains("slotid=ngaconnect-active-layout") } }
        Phone.pumpUntil("the brand's title") { Phone.shown(base).contains("ACTIVE") }

        val brand = base.supportFragmentManager.findFragmentByTag(tag) as BrandHomeFragment
        // The title reads on its bar: its words stand out from the bar's colour.
        val bar = (brand.requireView().findViewById<View>(R.id.appBarLayout).background as MaterialShapeDrawable).fillColor!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(brand.requireView().findViewById<TextView>(R.id.titleText).currentTextColor, bar) >= 4.5)

        // Its recommendations; a tapped one opens its product page.
        val list = Shopper.recommendations(brand, R.id.fragmentMonetateRecommendations)
        assertTrue(shop.requests().any { it.contains("/monetate/api/engine/v1/decide/") })
        // Asked with no product, the shop recommends the catalogue's first: the crew tee.
        Shopper.firstRecommendationOpens(base, list, "Relaxed Fit Crew Tee")
    }

    @Test
    fun theLookBookShowsTheOutfitsOfItsTag() {
        // What a sign-in leaves in the app's preferences; the outfit keys come with the customer's.
        val base = Shopper.janeSignedInBefore()
        Phone.pumpUntil("the outfit keys") { MyApplication.keysModelCache.melrifen?.Melrifen_User_Name != null }
        val home = base.getString(R.string.fragment_id_home)
        Phone.pumpUntil("the home tab") { base.supportFragmentManager.findFragmentByTag(home) is HomeFragment }
        // The expired session is renewed first; the home tab is rebuilt once the profile is back.
        Phone.pumpUntil("the renewed session") { shop.requests().count { it.contains("/customers/abcCustomer0001") } >= 2 }
        Phone.pumpUntil("the home tab") { base.supportFragmentManager.findFragmentByTag(home)?.isResumed == true }
        Shopper.openFromMenu(base, "LOOK BOOK")

        val tag = base.getString(R.string.fragment_id_brand_home_screen)
        Phone.pumpUntil("the look book") { base.supportFragmentManager.findFragmentByTag(tag) is LookBookFragment }
        val lookBook = base.supportFragmentManager.findFragmentByTag(tag) as LookBookFragment
        val list = { lookBook.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // The outfit stand-in holds two outfits tagged "fall".
        Phone.pumpUntil("the fall outfits") { list()?.adapter?.itemCount == 2 }
        // Its Back leaves it.
        Phone.tapFound { Shopper.withWord(lookBook.requireView(), "Back") }
        Phone.pumpUntil("the look book left") { !lookBook.isAdded }
    }

    @Test
    fun theBellOpensTheInboxWhichIsEmpty() {
        val base = Shopper.guestStart()
        Phone.pumpUntil("the home tab") { base.findViewById<View>(R.id.notificationIcon) != null }
        // The bell: an icon-sized image, with its word.
        val bell = base.findViewById<ImageView>(R.id.notificationIcon)
        assertEquals(bell.drawable.intrinsicWidth to bell.drawable.intrinsicHeight, bell.width to bell.height)
        assertEquals("Notifications", bell.contentDescription)
        Phone.tap(bell)

        val tag = base.getString(R.string.fragment_id_message_center)
        Phone.pumpUntil("the inbox") { base.supportFragmentManager.findFragmentByTag(tag) is AirshipMessageCenterFragment }
        Phone.pumpUntil("its empty state") { Phone.shown(base).contains(base.getString(R.string.inbox_empty)) }
        // Its Close shuts it.
        val inbox = base.supportFragmentManager.findFragmentByTag(tag)!!
        Phone.tapFound { Shopper.withWord(inbox.requireView(), "Close") }
        Phone.pumpUntil("the inbox closed") { !inbox.isAdded }
    }

    @Test
    fun aMessageInTheInboxOpensInItsDetailWhoseButtonsWork() {
        val base = Shopper.guestStart()
        // What the push SDK's inbox cache holds once a message has come in.
        val link = "https://retailer.app.link/knits"
        val db = DatabaseProvider(base).database!!.writableDatabase
        db.insert("inboxmessage", null, ContentValues().apply {
            put("MC_ID", "m1"); put("IS_READ", 0); put("SENT_AT", "2026-12-01T10:00:00Z")
            put("INBOX_PREVIEW_DATA", "{\"title\":\"Fall sale\",\"subtitle\":\"30% off knits\",\"deepLink\":\"$link\",\"ctaTitle\":\"Shop knits\"}")
        })
        db.insert("inboxmessagecontent", null, ContentValues().apply { put("MC_ID", "m1"); put("INBOX_MESSAGE_CONTENT", "{}") })
        // An older one, whose content is not in the cache.
        db.insert("inboxmessage", null, ContentValues().apply {
            put("MC_ID", "m2"); put("IS_READ", 0); put("SENT_AT", "2026-11-01T10:00:00Z")
            put("INBOX_PREVIEW_DATA", "{\"title\":\"Sizes back\",\"subtitle\":\"Your size is in\"}")
        })

        Phone.pumpUntil("the home tab") { base.findViewById<View>(R.id.notificationIcon) != null }
        Phone.tap(base.findViewById<View>(R.id.notificationIcon))
        val inbox = base.getString(R.string.fragment_id_message_center)
        Phone.pumpUntil("the inbox") { base.supportFragmentManager.findFragmentByTag(inbox) is AirshipMessageCenterFragment }
        val rows = { base.supportFragmentManager.findFragmentByTag(inbox)?.view?.findViewById<RecyclerView>(R.id.itemList) }
        val row = { rows()?.findViewHolderForAdapterPosition(0)?.itemView as TextView? }
        Phone.pumpUntil("the message") { row() != null }
        // Its row reads the message's title and subtitle.
        assertEquals("Fall sale\n30% off knits", row()!!.text.toString())
        Phone.tap(row()!!)

        // The message has no HTML, so the detail shows its preview.
        val tag = base.getString(R.string.fragment_id_message_details)
        val detail = { base.supportFragmentManager.findFragmentByTag(tag) as? MessageDetailFragment }
        Phone.pumpUntil("the message's detail") { detail()?.isResumed == true }
        Phone.pumpUntil("its preview") { Phone.shown(base).containsAll(listOf("Fall sale", "30% off knits")) }
        // Its Back leaves it for the inbox.
        Phone.tapFound { Shopper.withWord(detail()!!.requireView(), "Back") }
        Phone.pumpUntil("the detail left") { detail() == null }
        Phone.pumpUntil("the inbox again") { row() != null }

        // Its button, worded with the message's call to action, opens the message's link.
        Phone.tap(row()!!)
        Phone.pumpUntil("the message's detail again") { detail()?.isResumed == true }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        Phone.tapFound { Shopper.withWord(detail()!!.requireView(), "Shop knits") }
        assertEquals(link, Phone.nextAppScreen().getStringExtra("branch"))
        // Its Delete takes it out of the inbox and goes back there.
        Phone.tapFound { Shopper.withWord(detail()!!.requireView(), "Delete") }
        Phone.pumpUntil("the detail left after its delete") { detail() == null }
        Phone.pumpUntil("the inbox, with the older message") { row()?.text?.toString() == "Sizes back\nYour size is in" }
        assertEquals(1, rows()!!.adapter!!.itemCount)

        // A message whose content does not load shows no button.
        Phone.tap(row()!!)
        Phone.pumpUntil("the older message's detail") { detail()?.isResumed == true && detail()!!.binding!!.progressLoader.visibility == View.GONE }
        assertFalse(detail()!!.requireView().findViewById<View>(R.id.btnRetry).isShown)
    }

    @Test
    fun aTappedPushOpensTheProductItLinks() {
        // A guest who started the app, its session still fresh, has closed it when a push comes in.
        Shopper.guestStart()
        Phone.close()
        Phone.newProcess()
        val message = RemoteMessage.Builder("app@fcm").setMessageId("p1")
            .setData(mapOf("title" to "Back in stock", "deepLink" to "https://www.retailer.example/product/10030001.html"))
            .build()
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        // The user taps the notification: a new process starts the screen it names.
        val app = RuntimeEnvironment.getApplication()
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        shadowOf(app).clearNextStartedActivities()
        Phone.open(tap)

        val base = Phone.open(Phone.nextAppScreen()) as BaseActivity
        val pdp = base.getString(R.string.fragment_id_product_detail)
        Phone.pumpUntil("the linked product") { base.supportFragmentManager.findFragmentByTag(pdp) is ProductDetailFragment }
        Phone.pumpUntil("the product asked of the shop") { shop.requests().any { it.contains("/products/10030001") } }
    }

    @Test
    fun theOlderOfTwoPushesOpensItsOwnLink() {
        Shopper.guestStart()
        Phone.close()
        Phone.newProcess()
        val older = "https://www.retailer.example/product/10030001.html"
        for ((id, title, link) in listOf(Triple("p1", "Back in stock", older), Triple("p2", "New in", "https://www.retailer.example/product/10010001.html"))) {
            val message = RemoteMessage.Builder("app@fcm").setMessageId(id).setData(mapOf("title" to title, "deepLink" to link)).build()
            Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        }

        // The user taps the older notification: the app opens its link, not the newer one's.
        val app = RuntimeEnvironment.getApplication()
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "Back in stock" }.contentIntent).savedIntent
        shadowOf(app).clearNextStartedActivities()
        Phone.open(tap)
        assertEquals(older, Phone.nextAppScreen().getStringExtra("uri"))
    }
}
