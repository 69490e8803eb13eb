package app.ui2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.binding.HomeBannerItemBinding
import app.binding.HomeCategoryItemBinding
import app.binding.HomeProductItemBinding
import app.ui.hide
import app.ui.show
import app.util.AppSession
import app.util.EmbraceLogger
import app.util.PlayerManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.imageview.ShapeableImageView
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.model.CategoriesModel
import com.elvatix.torrid.model.HomeComponentsModel
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.model.ProductsModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

/**
 * The context is cast to AppCompatActivity for every navigation and to Activity for display
 * metrics below Android R, so it has to be an activity. recyclerView is only used to remove
 * listeners from its tree observer and to sweep attached children for players. When addToBackStack
 * is true, navigation replaces the container's content; otherwise the new fragment is added on top
 * of it, and in both cases the transaction goes onto the back stack. onNavigate runs before a
 * product detail or product list fragment is opened.
 */
class HomeListAdapter(
    private val context: Context,
    private val homeComponentsModel: HomeComponentsModel,
    private val recyclerView: RecyclerView?,
    private var addToBackStack: Boolean?,
    private var brandCategoryId: String?,
    private val onNavigate: (() -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {

        /**
         * A single main-looper handler shared by every adapter instance; it runs the delayed
         * visibility checks of video holders, and because removeCallbacks matches by Runnable
         * instance, each holder's current pendingRunnable must be removed before it is replaced.
         */
        private val MAIN_HANDLER = Handler(Looper.getMainLooper())


        /**
         * The detached check runs first because this is posted from onViewDetachedFromWindow and
         * may only run after the view has left the window. The cast inside runCatching means a
         * holder that is not a ViewHolderBanner is skipped without error, and the outer try
         * catches anything runCatching does not.
         */
        inline fun resetMuteIconIfAttached(holder: RecyclerView.ViewHolder) {
            try {
                if (!holder.itemView.isAttachedToWindow) return
                runCatching {
                    val bvh = holder as ViewHolderBanner
                    bvh.volumeButton.setImageResource(R.drawable.ic_volume_mute)
                }
            } catch (_: Throwable) { /* best-effort */ }
        }

        /**
         * The button is read from the AtomicReference when the posted action runs, not when it was
         * posted, and a null reference makes this a no-op.
         */
        inline fun resetMuteIconOnRef(mappedBtn: AtomicReference<ImageView?>) {
            try {
                // If button lost parent it may be stale; still setImageResource is safe
                runCatching { mappedBtn.get()?.setImageResource(R.drawable.ic_volume_mute) }
            } catch (_: Throwable) {}
        }
        /**
         * Called from the video visibility check when the player view scrolls out of view, after
         * the player has been muted, so the icon matches the muted state.
         */
        inline fun resetMuteIcon(holder: ViewHolderBanner) {
            try {
                holder.volumeButton.setImageResource(R.drawable.ic_volume_mute)
            } catch (_: Throwable) {
                // If view not attached or other transient error, ignore.
            }
        }

    }

    /**
     * Guards against opening a second product list while one is shown: openCategoryList checks
     * isAdded and isVisible on the current instance and only then replaces it with a new fragment.
     * Because this is a SoftReference, the garbage collector may clear it, in which case get()
     * returns null, the guards pass, and the ?.let calls in openCategoryList simply skip the step.
     */
    private var cachedFragmentRef: SoftReference<ProductListMasterFragment> =
        SoftReference(ProductListMasterFragment())

    /**
     * URLs of banners and video banners that have already produced an INTERNAL_PROMO_VIEW event.
     * The same list object is passed to every BannerDrawListener as bannersCashed, so holders and
     * adapter methods deduplicate against one list for the adapter's lifetime. Click events never
     * add to it.
     */
    private val cachedBanners = mutableListOf<String?>()
    /**
     * URLs of categories that have already produced an INTERNAL_PROMO_VIEW event, shared by
     * reference with every BannerDrawListener as categoriesCashed, so each category URL is
     * reported at most once per adapter.
     */
    private val cachedCategories = mutableListOf<String?>()
    /**
     * One web view fragment is reused for the adapter's lifetime. onBannerClick only opens it when
     * it is neither added nor visible, and overwrites its arguments with the new URL each time.
     */
    private val webViewFragment = WebViewFragment()
    /**
     * Holds at most one entry per holder: the view whose tree observer the current draw listener
     * was added to, and that listener. Keeping the view lets clearDrawListener remove the exact
     * listener from the observer it was registered with.
     */
    private val drawListeners =
        HashMap<RecyclerView.ViewHolder, Pair<View, ViewTreeObserver.OnDrawListener>>()

    /** Removes the holder's current draw listener from the tree it was added to. */
    private fun clearDrawListener(holder: RecyclerView.ViewHolder) {
        // remove returns null for a holder that never got a draw listener or was already cleared,
        // so there is nothing to do.
        val (view, listener) = drawListeners.remove(holder) ?: return
        // A dead ViewTreeObserver throws IllegalStateException on removal, hence the isAlive
        // check, with runCatching as a further guard.
        runCatching { view.viewTreeObserver.takeIf { it.isAlive }?.removeOnDrawListener(listener) }
        // While a view is detached, its listeners live on its own observer and are merged into the
        // window's observer once it attaches. The RecyclerView's observer is that window observer
        // while attached, so removing from both catches the listener wherever it currently sits.
        runCatching { recyclerView?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnDrawListener(listener) }
    }


    /**
     * Used for every view type except products and categories, which covers the banner,
     * video_banner, storeComponent and unknown component types. playInitiated records that the
     * promo view was tracked, not that playback started. player is owned by this holder and
     * released on recycle or rebind. offscreen holds the last result of the visibility check so
     * the mute happens once per exit, and listenerAttached stops the scroll and layout listeners
     * from being added twice before recycling.
     */
    class ViewHolderBanner(view: HomeBannerItemBinding) :
        RecyclerView.ViewHolder(view.root) {
        //ViewBinding
        var playInitiated : Boolean = false
        val imageView: ImageView = view.imgViewBanner
        val playerView : PlayerView = view.playerViewBanner
        val playButton = view.playButton
        var player: ExoPlayer? = null
        val volumeButton: ShapeableImageView = view.volumeButton
        var pendingRunnable: Runnable? = null
        var offscreen: Boolean = false
        /**
         * Runs whatever runnable is current when the event fires, synchronously and without the
         * handler. After recycling, pendingRunnable is null, so a listener that is still
         * registered does nothing.
         */
        val scrollListener = ViewTreeObserver.OnScrollChangedListener {
            pendingRunnable?.run()
        }
        /**
         * Shares the same runnable as the scroll listener, so a layout change that moves the
         * player view is checked the same way as a scroll.
         */
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            pendingRunnable?.run()
        }
        var listenerAttached: Boolean = false

    }

    /**
     * isLoaded means the category's promo view has been tracked for the current binding;
     * onViewRecycled resets it so the next item bound here can be tracked.
     */
    class ViewHolderTrending(view: HomeCategoryItemBinding) :
        RecyclerView.ViewHolder(view.root) {
        //ViewBinding
        val imageView: ImageView = view.imgViewCategory
        val titleView: TextView = view.tVCategoryTitle
        var isLoaded: Boolean = false
    }

    /**
     * isBound is set by the draw listener on the first visible frame, but no analytics event is
     * sent for products. onViewRecycled does not reset it, so once it is set, later binds of this
     * holder add no draw listener.
     */
    class ViewHolderNew(view: HomeProductItemBinding) :
        RecyclerView.ViewHolder(view.root) {
        //ViewBinding
        val imageView: ImageView = view.imgViewProduct
        val titleView: TextView = view.tVProductTitle
        val priceView: TextView = view.tVPrice
        val discountPriceView: TextView = view.tVDiscountPrice
        val ratingView: TextView = view.tVRating
        val ratingIconView: ImageView = view.imgViewRating
        var isBound = false
    }

    /**
     * A new instance is created on each bind that has not yet tracked its view. The position is
     * captured at bind time and indexes the banners or categories list, and the two shared lists
     * provide the per-adapter URL deduplication.
     */
    class BannerDrawListener(
        viewBinding: RecyclerView.ViewHolder,
        private val position: Int,
        private val homeComponentsModel: HomeComponentsModel,
        private val bannersCashed: MutableList<String?>,
        private val categoriesCashed: MutableList<String?>,
    ) :
        ViewTreeObserver.OnDrawListener {
        /**
         * Held weakly so that a listener still registered on an observer does not keep the holder
         * alive. Once the holder is collected, get() returns null, no branch below matches, and
         * onDraw does nothing.
         */
        private val viewRef = WeakReference(viewBinding)

        /**
         * This runs on every frame drawn. The holder's playInitiated, isLoaded and isBound flags
         * make sure each holder reports its promo view at most once per bound item. The shared cached lists make
         * sure each URL is reported only once per adapter, even across holders.
         */
        override fun onDraw() {
            val holder = viewRef.get()
            if (holder is ViewHolderBanner) {
                // The component type is checked on every frame. A storeComponent holder is also a
                // ViewHolderBanner but matches neither type here, so it never sends an event.
                if (homeComponentsModel.type == "banner") {
                    if (isViewVisible(holder.imageView)) {
                        // The flag is set before tracking, so a null URL or an already-recorded
                        // URL still stops this holder from trying again on later frames.
                        if (!holder.playInitiated) {
                            holder.playInitiated = true

                            trackBannerDrawPromo(
                                homeComponentsModel.banners?.get(position),
                                AnalyticsEvent2.INTERNAL_PROMO_VIEW
                            )
                        }

                    }

                } else if (homeComponentsModel.type == "video_banner") {
                    // The player view is tested for video banners because binding sets the image
                    // view to GONE when a video URL exists, and a GONE view would never count as
                    // visible.
                    if (isViewVisible(holder.playerView)) {
                        if (!holder.playInitiated) {
                            holder.playInitiated = true
                            trackVideoDrawPromo(
                                homeComponentsModel.banners?.get(position),
                                AnalyticsEvent2.INTERNAL_PROMO_VIEW
                            )
                        }
                    }
                }

            } else if (holder is ViewHolderTrending) {
                if (isViewVisible(holder.imageView)) {
                    if (!holder.isLoaded) {
                        holder.isLoaded = true
                        trackTrendingPromo(
                            homeComponentsModel.categories?.get(position),
                            AnalyticsEvent2.INTERNAL_PROMO_VIEW
                        )
                    }
                }
            } else if (holder is ViewHolderNew) {
                // Product cards only set their flag; no promo event is built for them.
                if (isViewVisible(holder.imageView)) {
                    if (!holder.isBound) {
                        holder.isBound = true

                    }

                }
            }

        }

        /**
         * isShown fails when the view or any ancestor is hidden or detached, and
         * getGlobalVisibleRect returns false when no part is visible after clipping by its
         * parents. The remaining rectangle is then tested against the full screen size from system
         * display metrics. Rect.intersects uses strict comparisons, so a view whose top edge is at
         * y=2400 on a 2400-pixel-high screen does not count.
         */
        private fun isViewVisible(view: View): Boolean {
            if (!view.isShown) return false
            val globalRect = Rect()
            val visible = view.getGlobalVisibleRect(globalRect)
            val screenSize = Rect(
                0,
                0,
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels
            )
            return visible && Rect.intersects(globalRect, screenSize)
        }


        /**
         * Does nothing without a URL. For view events, the URL is checked against and then added
         * to categoriesCashed, so only the first view of a given URL passes. The promo fields come
         * from the URL's query parameters, each wrapped in a one-element array. A missing
         * parameter gives null, and null.toString() yields the text "null"; for example
         * "?promo_id=7&promo_name=spring" sends promo_id ["7"], promo_name ["spring"], and
         * promo_creative and promo_position ["null"].
         */
        private fun trackTrendingPromo(
            categories: CategoriesModel?,
            promoEvent: AnalyticsEvent2
        ) {
            if ((categories?.url != null)) {
                if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW) {
                    if (categoriesCashed.contains(categories.url))
                        return
                }
                // The URL is recorded before the send is attempted, so if no clientId is
                // configured the URL is still marked as reported and later views of it are
                // skipped.
                if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW) {
                    categoriesCashed.add(categories.url)
                }

                val uri = Uri.parse(categories.url)
                val params = mapOf(
                    "enh_action" to promoEvent.value,
                    "promo_creative" to arrayOf(
                        uri.getQueryParameter(
                            "promo_creative"
                        ).toString()
                    ),
                    "promo_id" to arrayOf(
                        uri.getQueryParameter(
                            "promo_id"
                        ).toString()
                    ),
                    "promo_position" to arrayOf(
                        uri.getQueryParameter(
                            "promo_position"
                        ).toString()
                    ),
                    "promo_name" to arrayOf(
                        uri.getQueryParameter(
                            "promo_name"
                        ).toString()
                    )
                )
                // Events are only handed to TealiumTracker when the cached keys model has a
                // non-null clientId; otherwise the params are built and dropped.
                if (MyApplication.keysModelCache.tealiumAndorid?.clientId != null) {
                    TealiumTracker.trackEvent(promoEvent.value, params)
                }
            }


        }

        /**
         * Works like trackTrendingPromo but deduplicates against bannersCashed, the list shared
         * with video banners and with the adapter's own banner tracking.
         */
        private fun trackBannerDrawPromo(
            banners: BannerModel?,
            promoEvent: AnalyticsEvent2
        ) {
            if ((banners?.url != null)) {
                if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW) {
                    if (bannersCashed.contains(banners.url))
                        return
                }
                if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW) {
                    bannersCashed.add(banners.url)
                }


                val uri = Uri.parse(banners.url)
                val params = mapOf(
                    "enh_action" to promoEvent.value,
                    "promo_creative" to arrayOf(
                        uri.getQueryParameter(
                            "promo_creative"
                        ).toString()
                    ),
                    "promo_id" to arrayOf(
                        uri.getQueryParameter(
                            "promo_id"
                        ).toString()
                    ),
                    "promo_position" to arrayOf(
                        uri.getQueryParameter(
                            "promo_position"
                        ).toString()
                    ),
                    "promo_name" to arrayOf(
                        uri.getQueryParameter(
                            "promo_name"
                        ).toString()
                    )
                )
                if (MyApplication.keysModelCache.tealiumAndorid?.clientId != null) {
                    TealiumTracker.trackEvent(promoEvent.value, params)
                }

            }


        }
        /**
         * Unlike image banners, only promo_creative comes from the URL. promo_id is the banner's
         * action, promo_position is the constant "video_banner", and promo_name is
         * destination.toString(), which gives "null" for a null destination. Deduplication uses
         * the same bannersCashed list as image banners.
         */
        private fun trackVideoDrawPromo(
            videoBanners: BannerModel?,
            promoEvent: AnalyticsEvent2
        ) {

            if ((videoBanners?.url != null)){
                if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW){
                    if (bannersCashed.contains(videoBanners.url))
                        return
                }
                if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW){
                    bannersCashed.add(videoBanners.url)
                }

                val uri = Uri.parse(videoBanners.url)
                // A missing promo_creative becomes "". Values longer than five characters are cut
                // after "_vid/", and substringAfter returns the whole string when the delimiter is
                // absent. For example "home_vid/clip1" gives "clip1", "springsale" gives
                // "springsale", and "abc" gives "".
                val promoCreative = (uri.getQueryParameter(
                    "promo_creative"
                ) ?: "")
                val params = mapOf(
                    "enh_action" to promoEvent.value,

                    "promo_creative" to arrayOf(
                        if (promoCreative.length > 5)
                            promoCreative.substringAfter("_vid/")
                        else
                            ""
                    ),

                    "promo_id" to arrayOf(videoBanners.action),
                    "promo_position" to arrayOf("video_banner"),
                    "promo_name" to arrayOf(videoBanners.destination.toString())
                )
                if (MyApplication.keysModelCache.tealiumAndorid?.clientId != null) {
                    TealiumTracker.trackEvent(promoEvent.value, params)
                }

            }



        }
    }

    /**
     * onNavigate runs before the transaction is built. item_id is always sent as an empty string,
     * and product_id is null when the products list is null. Navigation happens before the click
     * is tracked, so a tracking failure cannot stop the screen change.
     */
    private fun onProductClick(position: Int, viewType: Int){
        if (onNavigate != null) {
            onNavigate!!.invoke()
        }
        val fragment = ProductDetailFragment()
        val bundle = Bundle()
        bundle.putString("item_id", "")
        bundle.putString(
            "product_id",
            homeComponentsModel.products?.get(position)?.productID
        )
        bundle.putString("brand_category_id", brandCategoryId)
        fragment.arguments = bundle
        navigateToProductDetail(fragment)
        trackProductClick(position, homeComponentsModel.products?.get(position))
    }

    /**
     * Sends the click event first, then opens the product list with no display name, so the list
     * gets no viewAllCategoryTitle even when addToBackStack is true. Click events skip the
     * cachedCategories check, so every click is reported.
     */
    private fun onCategoryClick(position: Int, viewType: Int){
        trackCategoryPromo(homeComponentsModel.categories?.get(position), AnalyticsEvent2.INTERNAL_PROMO_CLICK)
        openCategoryList(homeComponentsModel.categories?.get(position),null)
    }

    /**
     * The click is tracked for every banner that has a URL, before the action is inspected.
     * Actions are compared in lower case, so "PLP" and "plp" both open a product list, and
     * "WebView" opens the web view. Any other action, or a null banner or action, results only in
     * the tracking call.
     */
    private fun onBannerClick(position: Int, viewType: Int){

        if (homeComponentsModel.type == "video_banner"){
            trackVideoBannerPromo(homeComponentsModel.banners?.get(position), AnalyticsEvent2.INTERNAL_PROMO_CLICK)
        }else{
            trackBannerPromo(homeComponentsModel.banners?.get(position), AnalyticsEvent2.INTERNAL_PROMO_CLICK)
        }

        val myBanner = homeComponentsModel.banners?.get(position)

        when (myBanner?.action?.lowercase()) {
            "plp" -> {
                // A CategoriesModel is built from the banner: the destination is used as the
                // category ID and PageTitle as the name, falling back to "" when the title is
                // null. The component's c_ngaCategoryDisplayName is passed along for the list
                // title.
                val categories = CategoriesModel()
                categories.categoryID = myBanner.destination
                categories.categoryName = myBanner.PageTitle ?: ""
                openCategoryList(categories, homeComponentsModel.c_ngaCategoryDisplayName)
            }

            "webview" -> {
                // The shared fragment is only reconfigured and committed while it is not on
                // screen; a second tap while it is showing is ignored.
                if (!webViewFragment.isAdded && !webViewFragment.isVisible) {
                    val bundle = Bundle()
                    bundle.putString("url", myBanner.destination)
                    webViewFragment.arguments = bundle
                    navigateToWebView()
                }
            }
        }
    }


    /**
     * The guards check the previous fragment, so a tap while a product list opened from this
     * adapter is still added returns before onNavigate runs. Each open then builds a new fragment
     * whose arguments carry an LHNCategoriesModel with the category's name and ID, plus isFromHome
     * = true. The display name is only copied when addToBackStack is true.
     */
    private  fun openCategoryList(categories: CategoriesModel?, categoryDisplayName: String?) {

        if ((cachedFragmentRef.get()?.isAdded == true))
            return
        if ((cachedFragmentRef.get()?.isVisible == true))
            return

        if (onNavigate != null) {
            onNavigate.invoke()
        }
        cachedFragmentRef = SoftReference(ProductListMasterFragment())
        val bundle = Bundle()
        val categoryModel = LHNCategoriesModel()
        categoryModel.name = categories?.categoryName
        categoryModel.id = categories?.categoryID
        if (addToBackStack == true)
            categoryModel.viewAllCategoryTitle = categoryDisplayName
        bundle.putSerializable("categories", categoryModel)
        bundle.putBoolean("isFromHome", true)
        cachedFragmentRef.get()?.arguments = bundle

        cachedFragmentRef.get()?.let { navigateToProductList(it) }
    }



    /**
     * The web view goes into rlBaseActivity, unlike the product screens, which use
     * rlHomeWithNavBar. Both branches tag the fragment and name the back-stack entry with the same
     * string, and they differ only in replace versus add. This uses commit(), which throws
     * IllegalStateException if called after the activity has saved its state, whereas
     * navigateToProductList uses commitAllowingStateLoss.
     */
    private fun navigateToWebView() {
        if (addToBackStack == true) {
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                .replace(
                    R.id.rlBaseActivity,
                    webViewFragment,
                    context.getString(R.string.fragment_id_webview)
                )
                .addToBackStack(context.getString(R.string.fragment_id_webview))
                .commit()
        } else{
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                .add(
                    R.id.rlBaseActivity,
                    webViewFragment,
                    context.getString(R.string.fragment_id_webview)
                )
                .addToBackStack(context.getString(R.string.fragment_id_webview))
                .commit()
        }
    }


    /**
     * Returns the back-stack entry identifier from commitAllowingStateLoss; the only caller in
     * this adapter ignores it. Using the state-loss variant lets the transaction go through even
     * after the activity's state has been saved.
     */
    private fun navigateToProductList(fragment: ProductListMasterFragment): Int {
        if (addToBackStack == true) {
            return (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                .replace(
                    R.id.rlHomeWithNavBar,
                    fragment,
                    context.getString(R.string.fragment_id_product_list)
                )
                .addToBackStack(context.getString(R.string.fragment_id_product_list))
                .commitAllowingStateLoss()
        } else {
            return (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                .add(
                    R.id.rlHomeWithNavBar,
                    fragment,
                    context.getString(R.string.fragment_id_product_list)
                )
                .addToBackStack(context.getString(R.string.fragment_id_product_list))
                .commitAllowingStateLoss()
        }
    }

    /**
     * Replaces or adds the product detail fragment in rlHomeWithNavBar, tagged and put on the back
     * stack under the product-detail fragment ID, and commits with commit().
     */
    private fun navigateToProductDetail(fragment: ProductDetailFragment) {
        if (addToBackStack == true) {
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                .replace(
                    R.id.rlHomeWithNavBar,
                    fragment,
                    context.getString(R.string.fragment_id_product_detail)
                )
                .addToBackStack(context.getString(R.string.fragment_id_product_detail)).commit()
        } else {
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.fragment_in,
                    R.anim.exit,
                    R.anim.exit,
                    R.anim.fragment_out
                )
                .add(
                    R.id.rlHomeWithNavBar,
                    fragment,
                    context.getString(R.string.fragment_id_product_detail)
                )
                .addToBackStack(context.getString(R.string.fragment_id_product_detail)).commit()

        }
    }

    /**
     * Release ALL active players and keep global structures consistent.
     */
    fun releaseAllPlayers() {
        // snapshot to avoid CME and reduce synchronized work
        val activeSnapshot = synchronized(HomeFragment.activePlayers) {
            // The copy is made under the lock so that releasing players, which re-enters the lock
            // in releasePlayer, never iterates a set that is being modified.
            HomeFragment.activePlayers.toList()
        }

        // Each player is released, PlayerManager.stopMoment is called once per player, and the
        // player is removed from the shared set and button map. Holders still point to these
        // players afterwards, which is why releaseVisiblePlayers runs at the end to clear the
        // references held by attached holders.
        for (player in activeSnapshot) {
            try {
                // Release is a no-op on a player that was already released
                runCatching {
                    player.release()
                }
            } catch (e: Throwable) {
                EmbraceLogger.logInfoWithProps(
                    "HomeListAdapter:releaseAllPlayers",
                    mapOf("Error line:813" to (e.message ?: "unknown"))
                )
            } finally {
                // stop perf monitor regardless
                try { PlayerManager.stopMoment() } catch (_: Throwable) {}
            }

            // We don't have the holder here generally, pass null so only global cleaned.
            releasePlayer(player, null)
        }

        // final cleanup sweep of RecyclerView children (cheap)
        releaseVisiblePlayers()
    }

    /**
     * Defensive release helper for a single ViewHolderBanner.
     */
    private fun releasePlayers(holder: ViewHolderBanner) {
        // Does nothing when the holder has no player. The steps run in a fixed order: release the
        // player, stop monitoring, remove it from the shared structures and post the mute icon,
        // then clear both the holder's and the PlayerView's references so later bind or click code
        // sees no player.
        holder.player?.let { player ->
            try {
                player.release()
            } catch (e: Throwable) {
                EmbraceLogger.logInfoWithProps(
                    "HomeListAdapter:releasePlayers",
                    mapOf("Error line:842" to (e.message ?: "unknown"))
                )
            } finally {
                // stop monitoring
                try { PlayerManager.stopMoment() } catch (_: Throwable) {}
            }
            // remove mapping
            releasePlayer(player, holder)
            holder.player = null
            // avoid leaving PlayerView with stale reference
            try { holder.playerView.player = null } catch (e: Throwable) {
                EmbraceLogger.logInfoWithProps(
                    "HomeListAdapter:releasePlayers",
                    mapOf("Error line:849" to (e.message ?: "unknown"))
                )
            }
        }
    }

    /**
     * The adapter-level category tracker deduplicates view events against cachedCategories, the
     * same list object the draw listeners use as categoriesCashed. onCategoryClick only passes
     * click events, so the dedupe branch does not run for those calls.
     */
    private fun trackCategoryPromo(categories: CategoriesModel?, promoEvent: AnalyticsEvent2) {
        if (categories?.url != null) {
            if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW) {
                if (cachedCategories.contains(categories.url))
                    return
            }
            if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW) {
                cachedCategories.add(categories.url)
            }

            val uri = Uri.parse(categories.url)
            val params = mapOf(
                "enh_action" to promoEvent.value,
                "promo_creative" to arrayOf(
                    uri.getQueryParameter(
                        "promo_creative"
                    ).toString()
                ),
                "promo_id" to arrayOf(uri.getQueryParameter("promo_id").toString()),
                "promo_position" to arrayOf(
                    uri.getQueryParameter(
                        "promo_position"
                    ).toString()
                ),
                "promo_name" to arrayOf(uri.getQueryParameter("promo_name").toString())
            )
            if (MyApplication.keysModelCache.tealiumAndorid?.clientId != null) {
                TealiumTracker.trackEvent(promoEvent.value, params)
            }
        }
    }

    /**
     * Sends nothing when the product is null. Every field is wrapped in an array except
     * event_action, event_category, event_label and product_list, and the price fields fall back
     * to each other when one is missing.
     */
    private fun trackProductClick(
        index: Int,
        products: ProductsModel?
    ) {
        products?.let {
            // The discount is the difference between list price and price, each falling back to
            // the other and then to 0. For example list 50 and price 35 gives 15, and "%.2f" sends
            // "15.00". With only a price of 35, both sides are 35 and the result is "0.00".
            var discountAmount =
                (products.listPrice ?: products.price ?: 0.0).toFloat() -
                        (products.price ?: products.listPrice ?: 0.0).toFloat()
            // Makes the amount positive when the price is above the list price; for example list
            // 30 and price 40 gives -10, which becomes 10.
            if (discountAmount < 0) discountAmount = abs(discountAmount)

            val params = mapOf(
                "event_action" to AnalyticsEvent2.PRODUCT_CLICK.value,
                "event_category" to "ecommerce",
                "event_label" to (products.productID + " : " + products.name),
                "product_id" to arrayOf(products.productID),
                "product_name" to arrayOf(products.name),
                "product_final_price" to arrayOf(
                    products.price
                        ?: products.listPrice
                ),
                "product_original_price" to arrayOf(
                    products.listPrice
                        ?: products.price
                ),
                "product_price" to arrayOf(
                    (products.listPrice
                        ?: products.price).toString()
                ),
                "product_position" to arrayOf("${index + 1}"),
                "product_sku" to arrayOf(products.productID),
                "product_list" to "Homepage",
                "product_size" to arrayOf(products.productSize),
                "class_code" to
                        products.cClassCode?.let { arrayOf(it) }.orEmpty(),
                "subclass_code" to
                        products.cSubclassCode?.let { arrayOf(it) }.orEmpty(),
                "dept_code" to
                        products.cDeptCode?.let { arrayOf(it) }.orEmpty(),
                "product_brand" to arrayOf(products.productBrand),
                "product_category" to arrayOf(products.productCategory1),
                "product_category2" to arrayOf(products.productCategory2),
                "product_category3" to arrayOf(products.productCategory3),
                "product_category4" to arrayOf(products.productCategory4),
                "product_category5" to arrayOf(products.productCategory5),
                "product_color" to arrayOf(products.productColor),
                "product_is_clearance" to arrayOf(products.isClearance),
                "product_primary_category" to arrayOf(products.productPrimaryCategory),

                "product_subcategory" to arrayOf(products.productSubcategory),
                "product_promo_code" to (products.promoCodes?.split(",") ?: emptyList()),
                "product_list" to arrayOf("homepage"),
                "product_carousel_selected" to arrayOf(
                    products.selectedCarousel
                        ?: ""
                ),
                "product_coupon_discount" to arrayOf("%.2f".format(discountAmount)),
                "product_coupon_promo" to products.promoCodes?.split(
                    ","
                )?.toTypedArray(),
                "product_subbrand" to arrayOf(products.cSubBrand ?: "")
            )
            if (MyApplication.keysModelCache.tealiumAndorid?.clientId != null) {
                TealiumTracker.trackEvent("product_click", params)
            }
        }
    }


    /**
     * Used for click tracking on image banners. View events are deduplicated against
     * cachedBanners, and every promo field comes from the URL's query parameters, with missing
     * ones sent as "null".
     */
    private fun trackBannerPromo(
        banners: BannerModel?,
        promoEvent: AnalyticsEvent2
    ) {
        if ((banners?.url != null)){
            if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW){
                if (cachedBanners.contains(banners.url))
                    return
            }
            if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW){
                cachedBanners.add(banners.url)
            }


            val uri = Uri.parse(banners.url)
            val params = mapOf(
                "enh_action" to promoEvent.value,
                "promo_creative" to arrayOf(
                    uri.getQueryParameter(
                        "promo_creative"
                    ).toString()
                ),
                "promo_id" to arrayOf(
                    uri.getQueryParameter(
                        "promo_id"
                    ).toString()
                ),
                "promo_position" to arrayOf(
                    uri.getQueryParameter(
                        "promo_position"
                    ).toString()
                ),
                "promo_name" to arrayOf(
                    uri.getQueryParameter(
                        "promo_name"
                    ).toString()
                )
            )
            if (MyApplication.keysModelCache.tealiumAndorid?.clientId != null) {
                TealiumTracker.trackEvent(promoEvent.value, params)
            }
        }


    }

    /**
     * Click-time counterpart of trackVideoDrawPromo with the same field rules. promo_creative is
     * cut after "_vid/" when it is longer than five characters, promo_id is the banner's action,
     * and promo_name is the destination.
     */
    private fun trackVideoBannerPromo(videoBanners: BannerModel?, promoEvent: AnalyticsEvent2) {

        if ((videoBanners?.url != null)){
            if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW){
                if (cachedBanners.contains(videoBanners.url))
                    return
            }
            if (promoEvent == AnalyticsEvent2.INTERNAL_PROMO_VIEW){
                cachedBanners.add(videoBanners.url)
            }

            val uri = Uri.parse(videoBanners.url)
            val promoCreative = (uri.getQueryParameter(
                "promo_creative"
            ) ?: "")
            val params = mapOf(
                "enh_action" to promoEvent.value,
                "promo_creative" to arrayOf(
                    if (promoCreative.length > 5)
                        promoCreative.substringAfter("_vid/")
                    else
                        ""
                ),
                "promo_id" to arrayOf(videoBanners.action),
                "promo_position" to arrayOf("video_banner"),
                "promo_name" to arrayOf(videoBanners.destination.toString())
            )
            if (MyApplication.keysModelCache.tealiumAndorid?.clientId != null) {
                TealiumTracker.trackEvent(promoEvent.value, params)
            }
        }


    }

    /**
     * The count follows the component type, not the view type. storeComponent always shows exactly
     * one item, and unknown types fall back to the banner count, which is 0 when the banners list
     * is null.
     */
    override fun getItemCount(): Int {
        return when (homeComponentsModel.type) {
            "banner" -> {
                homeComponentsModel.banners?.size ?: 0
            }

            "video_banner" -> {
                homeComponentsModel.banners?.size ?: 0
            }

            "storeComponent" -> {
                1
            }

            "single-plp-carousel" -> {
                homeComponentsModel.products?.size ?: 0
            }

            "single-category-carousel" -> {
                homeComponentsModel.categories?.size ?: 0
            }

            else -> {
                homeComponentsModel.banners?.size ?: 0
            }
        }
    }

    /**
     * Every position in one adapter gets the same view type, because it depends only on the
     * component type. banner, video_banner and unknown types all map to 0, which
     * onCreateViewHolder handles in its else branch together with storeComponent's 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when (homeComponentsModel.type) {
            "single-plp-carousel" -> {
                1
            }

            "single-category-carousel" -> {
                2
            }

            "storeComponent" -> {
                3
            }


            else -> {
                0
            }
        }
    }

    /**
     * Each holder gets its click listener here, once, through listen. The handler is chosen by
     * view type: 1 goes to products, 2 to categories, and everything else to banners, so the
     * storeComponent logo also routes taps to onBannerClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                /** Product item */
                val productItemLayoutBinding = HomeProductItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderNew(productItemLayoutBinding).listen { position, viewType ->
                    onProductClick(position, viewType)
                }
            }

            2 -> {
                /** Category item */
                val categoryItemLayoutBinding = HomeCategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderTrending(categoryItemLayoutBinding).listen { position, viewType ->
                    onCategoryClick(position, viewType)
                }
            }
            else -> {
                /** Banner item */
                val bannerItemLayoutBinding = HomeBannerItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHolderBanner(bannerItemLayoutBinding).listen { position, viewType ->
                    onBannerClick(position, viewType)
                }
            }
        }
    }

    /**
     * Setting the icon is wrapped in try because these calls are posted and may run after the
     * holder's view has been detached.
     */
    private fun setVolumeFull(holder: ViewHolderBanner) {
        try {
            holder.volumeButton.setImageResource(R.drawable.ic_volume_full)
        } catch (_: Throwable) { /* view detached or transient error - ignore */ }
    }
    private fun setVolumeMute(holder: ViewHolderBanner) {
        try {
            holder.volumeButton.setImageResource(R.drawable.ic_volume_mute)
        } catch (_: Throwable) { /* ignore - view detached */ }
    }
    /**
     * Same drawable as setVolumeMute; it is used from the volume toggle's catch block so the icon
     * falls back to muted when changing the volume throws.
     */
    private fun setVolumeMuteOnError(holder: ViewHolderBanner) {
        try {
            holder.volumeButton.setImageResource(R.drawable.ic_volume_mute)
        } catch (_: Throwable) { /* ignore */ }
    }
    /** Remove one player from the global mappings and reset the holder's mute icon */
    private fun releasePlayer(player: ExoPlayer, holder: ViewHolderBanner?) {
        // Remove global mappings safely
        synchronized(HomeFragment.activePlayers) {
            // The player is removed from the shared set and from the button map under one lock, so
            // other code holding the same lock never sees one without the other.
            if (HomeFragment.activePlayers.isNotEmpty()) HomeFragment.activePlayers.remove(player)
            if (HomeFragment.activePlayerVolumeButtons.isNotEmpty()) HomeFragment.activePlayerVolumeButtons.remove(player)
        }

        // If we have a holder, update UI safely on holder's itemView
        holder?.let {
            // The icon update is posted to the item view so it runs on the main thread after the
            // current release work completes.
            val v = it.itemView
            (v.post {
                // Set icon to mute safely
                setVolumeMute(it)
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding branch is chosen from the component type, and the cast in each branch relies
        // on onCreateViewHolder having built the matching holder for that type.
        when (homeComponentsModel.type) {
            "banner" -> {
                val bannerViewHolder = holder as ViewHolderBanner
                val bannerModel = homeComponentsModel.banners?.get(position)
                bannerViewHolder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Glide caches both the original and transformed images on disk and keeps memory
                // caching on, so rebinding the same banner usually loads without network.
                Glide.with(context).load(bannerModel?.imageSrc).diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).skipMemoryCache(false).into(
                    bannerViewHolder.imageView
                )

                // The banner height is derived from the screen width so the image keeps the
                // component's aspect ratio. For example imgWidth 1200 and imgHeight 600 give a
                // ratio of 2, so on a 1080-pixel-wide screen the height becomes 540. The layout
                // params are changed in place and take effect on the next layout pass.
                if (homeComponentsModel.imgWidth != null && homeComponentsModel.imgHeight != null) {
                    val ratio = homeComponentsModel.imgWidth!! / homeComponentsModel.imgHeight!!
                    val displayMetrics = DisplayMetrics()

                    // On Android R and newer the display comes from the context and getRealMetrics
                    // includes system decorations; older versions read the activity's default
                    // display through getMetrics.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val display: Display = context.display
                        display.getRealMetrics(displayMetrics)
                    } else {
                        val windowManager = (context as Activity).windowManager
                        val defaultDisplay = windowManager.defaultDisplay
                        defaultDisplay.getMetrics(displayMetrics)
                    }

                    val params = bannerViewHolder.imageView.layoutParams

                    params.height = (displayMetrics.widthPixels / ratio).toInt()
                }

                // playInitiated is set once the promo view has been tracked. After that, rebinding
                // this holder adds no further draw listener. Until then, every bind replaces the
                // holder's earlier listener.
                if (!bannerViewHolder.playInitiated) {
                    // The same holder can be bound again without being recycled, for example after
                    // an item change, so the previous listener is removed first to avoid two
                    // listeners on one holder.
                    clearDrawListener(bannerViewHolder)
                    val observer = bannerViewHolder.imageView.viewTreeObserver
                    // The listener is registered on the image view's observer, and drawListeners
                    // records that image view so clearDrawListener removes it from the same
                    // observer.
                    observer.addOnDrawListener(
                        BannerDrawListener(
                            bannerViewHolder,
                            position,
                            homeComponentsModel,
                            cachedBanners,
                            cachedCategories
                        ).also { drawListeners[bannerViewHolder] = bannerViewHolder.imageView to it }
                    )
                }
            }
            "video_banner" -> {
                val holderBanner = holder as ViewHolderBanner
                val videoBannerModel = homeComponentsModel.banners?.get(position)
                holderBanner.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(context).load(videoBannerModel?.imageSrc).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(holderBanner.imageView)

                if (homeComponentsModel.imgWidth != null && homeComponentsModel.imgHeight != null) {
                    // The computed height is applied to both the player view and the placeholder
                    // image, so switching between them does not change the item's size.
                    val ratio = homeComponentsModel.imgWidth!! / homeComponentsModel.imgHeight!!
                    val displayMetrics = DisplayMetrics()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val display: Display = context.display
                        display.getRealMetrics(displayMetrics)
                    } else {
                        val windowManager = (context as Activity).windowManager
                        val defaultDisplay = windowManager.defaultDisplay
                        defaultDisplay.getMetrics(displayMetrics)
                    }
                    val params = holderBanner.playerView.layoutParams
                    params.height = (displayMetrics.widthPixels / ratio).toInt()
                    holderBanner.imageView.layoutParams.height = (displayMetrics.widthPixels / ratio).toInt()
                }
                // Without a video URL the branch is skipped, so no player is created and the
                // holder shows only the placeholder image.
                videoBannerModel?.url?.let { videoUrl ->
                    // hide image placeholder and show playerView
                    holderBanner.imageView.visibility = View.GONE
                    holderBanner.playerView.visibility = View.VISIBLE

                    // --- 0) Release existing player safely ---
                    holderBanner.player?.let { oldPlayer ->
                        try {
                            oldPlayer.release()
                        } catch (e: Throwable) {
                            EmbraceLogger.logInfoWithProps(
                                "HomeListAdapter:onBindViewHolder",
                                mapOf("Error line:367" to (e.message ?: "unknown"))
                            )
                        }
                        releasePlayer(oldPlayer, holderBanner)   // safe global cleanup
                    }
                    holderBanner.player = null
                    holderBanner.playerView.player = null

                    // --- 01) Create new player ---
                    val player = ExoPlayer.Builder(holderBanner.playerView.context).build().apply {
                        repeatMode = Player.REPEAT_MODE_ONE
                        playWhenReady = true
                    }

                    // start player perf monitor for this player
                    PlayerManager.startMoment()
                    // ensure initial muted state
                    player.volume = 0f

                    // register player = shared sets
                    synchronized(HomeFragment.activePlayers) {
                        HomeFragment.activePlayers.add(player)
                    }


                    holderBanner.player = player
                    holderBanner.playerView.player = player
                    // The button is only recorded when the shared map already holds entries, so
                    // into an empty map nothing is written here. The same guarded write is
                    // repeated after the listeners are set up.
                    synchronized(HomeFragment.activePlayers) {
                        // defensive: only if mapping exists
                        if (HomeFragment.activePlayerVolumeButtons.isNotEmpty()) {
                            HomeFragment.activePlayerVolumeButtons[player] =
                                WeakReference(holderBanner.volumeButton)
                        }
                    }



                    // The data source comes from PlayerManager. A progressive media source is
                    // built for the URL and prepared, and then a RedirectRetryListener created for
                    // this player and banner model is added.
                    val dataSourceFactory = PlayerManager.createDataSourceFactory(holderBanner.playerView.context)
                    val resolveBannerUri = MediaItem.fromUri(videoUrl)
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(resolveBannerUri)

                    player.setMediaSource(mediaSource)
                    player.prepare()
                    player.addListener(RedirectRetryListener(player, videoBannerModel))

                    // The play button starts with the pause icon because playback begins
                    // automatically. The click handler reads holder.player at click time, so after
                    // recycling has cleared it, taps do nothing.
                    holderBanner.playButton.show()
                    holderBanner.playButton.setImageResource(R.drawable.ic_pause)
                    holderBanner.playButton.setOnClickListener { v ->
                        val p: Player = holderBanner.player ?: return@setOnClickListener
                        if (p.isPlaying) {
                            p.pause()
                            holderBanner.playButton.setImageResource(R.drawable.ic_play_video)
                        } else {
                            p.play()
                            holderBanner.playButton.setImageResource(R.drawable.ic_pause)
                        }
                    }


                    // The earlier runnable is cancelled before being replaced, since
                    // removeCallbacks can only match the instance that was actually posted.
                    holderBanner.pendingRunnable?.let { MAIN_HANDLER.removeCallbacks(it) }
                    holderBanner.pendingRunnable = Runnable {
                        // The check runs from the scroll and layout listeners as well as from the
                        // handler, and returns early once the item has left the window.
                        if (!holderBanner.itemView.isAttachedToWindow) return@Runnable
                        try {
                            val r = android.graphics.Rect()
                            val visible = holderBanner.playerView.getGlobalVisibleRect(r)
                            // visiblePx is the visible height in pixels. A player view scrolled
                            // fully off screen reports not visible, which gives 0 and counts as
                            // out of view.
                            val visiblePx = if (visible) r.height() else 0
                            val shouldPause = (!visible || visiblePx == 0)

                            // only act on state change to avoid repeated calls
                            if (shouldPause && !holderBanner.offscreen) {
                                // mute when scrolled out of view
                                holderBanner.player?.let { p ->
                                    runCatching { p.volume = 0f }
                                    holderBanner.volumeButton.post {
                                        resetMuteIcon(holderBanner)
                                    }
                                }
                            }

                            // offscreen is updated on every run. For example, a view that scrolls
                            // out gets muted and offscreen becomes true, further scrolls while it
                            // is out do nothing, and scrolling back in sets it to false so the
                            // next exit mutes again.
                            holderBanner.offscreen = shouldPause
                        } catch (_: Throwable) {
                        }
                    }

                    // attach listeners once
                    if (!holderBanner.listenerAttached) {
                        runCatching {
                            val obs = holderBanner.playerView.viewTreeObserver
                            if (obs.isAlive) obs.addOnScrollChangedListener(holderBanner.scrollListener)
                        }
                        runCatching {
                            val obs = holderBanner.playerView.viewTreeObserver
                            if (obs.isAlive) obs.addOnGlobalLayoutListener(holderBanner.globalLayoutListener)
                        }
                        holderBanner.listenerAttached = true
                    }
                    // initial quick check
                    holderBanner.pendingRunnable?.let { MAIN_HANDLER.removeCallbacks(it) }
                    // The first check runs 120 ms after binding, giving layout time to place the
                    // view. pendingRunnable was assigned above, and the removal just before this
                    // line leaves at most one pending post.
                    MAIN_HANDLER.postDelayed(holderBanner.pendingRunnable!!, 120)

                    holderBanner.volumeButton.visibility = View.VISIBLE
                    runCatching { holderBanner.volumeButton.setImageResource(R.drawable.ic_volume_mute) }

                    synchronized(HomeFragment.activePlayers) {
                        if (HomeFragment.activePlayerVolumeButtons.isNotEmpty())
                            HomeFragment.activePlayerVolumeButtons[player] = WeakReference(holderBanner.volumeButton)
                    }
                    // The toggle reads the current volume: 0 becomes 1 with the full icon, and any
                    // other value becomes 0 with the mute icon. The icon change is posted to the
                    // button so it runs after the click is handled.
                    holderBanner.volumeButton.setOnClickListener {
                        val p: Player = holderBanner.player ?: return@setOnClickListener
                        try {
                            if (p.volume == 0f) {
                                p.volume = 1f
                                holderBanner.volumeButton.post {
                                    setVolumeFull(holderBanner)
                                }
                            } else {
                                p.volume = 0f
                                holderBanner.volumeButton.post {
                                    setVolumeMute(holderBanner)
                                }
                            }
                        } catch (e: Throwable) {
                            holderBanner.volumeButton.post {
                                setVolumeMuteOnError(holderBanner)
                            }
                        }
                    }
                }

                // attach draw listener once per binding
                if (!holderBanner.playInitiated) {
                    clearDrawListener(holderBanner)
                    // The player view's observer is used because the image view is hidden when a
                    // video URL exists, and drawListeners records the player view for later
                    // removal.
                    val obs = holderBanner.playerView.viewTreeObserver
                    obs.addOnDrawListener(
                        BannerDrawListener(holderBanner, position, homeComponentsModel, cachedBanners, cachedCategories)
                            .also { drawListeners[holderBanner] = holderBanner.playerView to it }
                    )
                }
            }
            "storeComponent" -> {
                // The store component shows a bundled logo drawable with CENTER_INSIDE and
                // registers no draw listener, so it never sends a promo view. A tap still reaches
                // onBannerClick with position 0.
                val bannerViewHolder = holder as ViewHolderBanner
                val imgTorridLogo = ContextCompat.getDrawable(context, R.drawable.ic_torrid_logo_med)
                bannerViewHolder.imageView.setImageDrawable(imgTorridLogo)
                bannerViewHolder.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }

            "single-plp-carousel" -> {
                val productViewHolder = holder as ViewHolderNew
                val products = homeComponentsModel.products?.get(position)
                productViewHolder.titleView.text = products?.name
                // The raw rating is set first and then replaced with a formatted text or hidden,
                // depending on the checks below.
                productViewHolder.ratingView.setText(products?.rating)
                // The strings "null", "0.0" and "0" count as no rating. A rating is truncated, not
                // rounded, to three characters; for example "4.56789" with a review count of 12
                // becomes "4.5 (12)".
                if (products?.rating != null && products.rating != "null" && products.rating != "0.0" && products.rating != "0") {
                    productViewHolder.ratingIconView.visibility = View.VISIBLE
                    productViewHolder.ratingView.visibility = View.VISIBLE
                    var rating = products.rating.toString()
                    if (rating.length > 3)
                        rating = rating.substring(0, 3)
                    productViewHolder.ratingView.setText(rating + " (" + products.reviewCount + ")")
                } else {
                    productViewHolder.ratingView.visibility = View.GONE
                    productViewHolder.ratingIconView.visibility = View.GONE
                }
                // A kill-switch model with hasRatingsV1 false hides the rating even when the
                // product has one.
                if (MyApplication.killSwitchModel != null) {
                    if (MyApplication.killSwitchModel?.hasRatingsV1 == false) {
                        productViewHolder.ratingView.visibility = View.GONE
                        productViewHolder.ratingIconView.visibility = View.GONE
                    }
                }
                Glide.with(context).load(products?.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(productViewHolder.imageView)

                // When a list price exists and differs from the price, the sale price shows in the
                // discount view and the list price is struck through in a regular font. For
                // example list 50 and price 35 shows 35 next to a struck 50. If
                // AppSession.gePriceModel is null, run returns null and the text is empty.
                if (products?.listPrice != null && products.listPrice != products.price) {
                    productViewHolder.discountPriceView.visibility = View.VISIBLE
                    productViewHolder.discountPriceView.text = products.price?.let { price -> AppSession.gePriceModel?.run { GlobalFunctions.formatPrice( price.toFloat(), this ) } }
                    productViewHolder.priceView.text = AppSession.gePriceModel?.run { GlobalFunctions.formatPrice( products.listPrice?.toFloat() ?: 0.0f, this ) }
                    productViewHolder.priceView.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_regular)
                    productViewHolder.priceView.paintFlags = productViewHolder.priceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                } else {
                    productViewHolder.priceView.text = products?.price?.let { price -> AppSession.gePriceModel?.run { GlobalFunctions.formatPrice( price.toFloat(), this ) } }
                    productViewHolder.priceView.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_bold)
                    // The strike-through flag is cleared explicitly because a recycled holder may
                    // still carry it from a discounted product.
                    productViewHolder.priceView.paintFlags = productViewHolder.priceView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    productViewHolder.discountPriceView.visibility = View.GONE
                }
                // Prices are shown only when the global price flag is on and the country code is
                // "US"; otherwise both views are hidden, whatever the branch above decided.
                if (MyApplication.killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true && AppSession.countryCode == "US") {
                    productViewHolder.priceView.show()
                    if (products?.listPrice != null && products.listPrice != products.price)
                        productViewHolder.discountPriceView.show()
                }else{
                    productViewHolder.priceView.hide()
                    productViewHolder.discountPriceView.hide()
                }
                // The draw listener for products only sets isBound and sends no event, and because
                // isBound is never reset, a holder gets this listener only until its first visible
                // frame.
                if (!productViewHolder.isBound) {
                    clearDrawListener(productViewHolder)
                    val observer = productViewHolder.imageView.viewTreeObserver
                    observer.addOnDrawListener(
                        BannerDrawListener(
                            productViewHolder,
                            position,
                            homeComponentsModel,
                            cachedBanners,
                            cachedCategories
                        ).also { drawListeners[productViewHolder] = productViewHolder.imageView to it }
                    )
                }

            }

            "single-category-carousel" -> {
                // Binds the category name and image. The draw listener is added until isLoaded is
                // set, and onViewRecycled clears isLoaded so the next category bound to this
                // holder is tracked again.
                val categoryViewHolder = holder as ViewHolderTrending
                val categories = homeComponentsModel.categories?.get(position)
                categoryViewHolder.titleView.text = categories?.categoryName
                Glide.with(context).load(categories?.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(categoryViewHolder.imageView)

                if (!categoryViewHolder.isLoaded) {
                    clearDrawListener(categoryViewHolder)
                    val observer = categoryViewHolder.imageView.viewTreeObserver
                    observer.addOnDrawListener(
                        BannerDrawListener(
                            categoryViewHolder,
                            position,
                            homeComponentsModel,
                            cachedBanners,
                            cachedCategories
                        ).also { drawListeners[categoryViewHolder] = categoryViewHolder.imageView to it }
                    )
                }

            }

        }
    }

    /**
     * Detaching only pauses and mutes the player; it is not released, so a holder that reattaches
     * without being rebound keeps its player in the paused state. Release happens in
     * onViewRecycled or when a new bind replaces the player.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ViewHolderBanner) {
            val localPlayer = holder.player ?: return

            // Pause safely (catch player exceptions)
            try {
                if (localPlayer.isPlaying) {
                    localPlayer.pause()
                }
            } catch (e: IllegalStateException) {
                // player might be released or in invalid state — just continue to safe cleanup
            }

            // Mute to avoid audio leaking when scrolled out
            runCatching { localPlayer.volume = 0f }

            // Update mute button UI on the main thread — item view may be detached soon,
            // so prefer to do light-weight UI updates here and heavier work later.
            holder.itemView.post {
                // If the holder is still attached, try to set icon without throwing
                resetMuteIconIfAttached(holder)
            }

            // Also update any button found in the global mapping for this player (safe)
            val mappedBtn = AtomicReference<ImageView?>()

            // get reference safely from the global mapping
            if (HomeFragment.activePlayerVolumeButtons.isNotEmpty()) {
                synchronized(HomeFragment.activePlayers) {
                    mappedBtn.set(HomeFragment.activePlayerVolumeButtons[localPlayer]?.get())
                }
            }

            // Post UI update on the mapped button (if present).
            val btn = mappedBtn.get()
            // The mapped button may belong to another view than this holder's, so it gets its own
            // posted reset; with no mapping, btn is null and nothing is posted.
            btn?.post {
                resetMuteIconOnRef(mappedBtn)
            }


        }
    }


    /**
     * Undoes each piece of bind-time state in order: the draw listener, the tracking flags, the
     * pending visibility check, the scroll and layout listeners on both observers, the listener
     * and offscreen flags, and finally the player. ViewHolderNew.isBound is not reset here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        clearDrawListener(holder)
        if (holder is ViewHolderTrending) holder.isLoaded = false
        if (holder is ViewHolderBanner) {
            // Clearing playInitiated lets the next bind attach a new draw listener so the new
            // banner can be tracked.
            holder.playInitiated = false
            // cancel the pending visibility check
            holder.pendingRunnable?.let { MAIN_HANDLER.removeCallbacks(it) }
            holder.pendingRunnable = null
            runCatching {
                holder.playerView.viewTreeObserver.takeIf { it.isAlive }
                    ?.removeOnScrollChangedListener(holder.scrollListener)
            }
            runCatching {
                holder.playerView.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(holder.globalLayoutListener)
            }
            // The listeners are also removed from the RecyclerView's observer, which is the window
            // observer they were merged into while the view was attached.
            runCatching {
                recyclerView?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnScrollChangedListener(holder.scrollListener)
            }
            runCatching {
                recyclerView?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(holder.globalLayoutListener)
            }
            // allow the visibility listeners to be attached again on next bind
            holder.listenerAttached = false
            holder.offscreen = false
            holder.player?.let { player ->
                try {
                    player.release()
                } catch (e: Throwable) {
                    EmbraceLogger.logInfoWithProps(
                        "HomeListAdapter:onViewRecycled",
                        mapOf("Error line:777" to (e.message ?: "unknown"))
                    )
                } finally {
                    try { PlayerManager.stopMoment() } catch (_: Throwable) {}
                }
                releasePlayer(player, holder)
            }
            holder.player = null
            holder.playerView.player = null
        }
    }


    /**
     * Only holders whose views are currently children of the RecyclerView are visited; holders in
     * the recycled pool or view cache are not touched here.
     */
    fun releaseVisiblePlayers() {
        val count = recyclerView?.childCount ?: 0
        for (i in 0 until count) {
            val child = recyclerView?.getChildAt(i) ?: continue
            val vh = recyclerView.getChildViewHolder(child)
            if (vh is ViewHolderBanner) {
                releasePlayers(vh)
            }
        }
    }




    /**
     * Sets a single click listener when the holder is created, not on each bind, and returns the
     * same holder so onCreateViewHolder can use the call as its result.
     */
    private fun RecyclerView.ViewHolder.listen(
        event: (Int, Int) -> Unit
    ): RecyclerView.ViewHolder {
        val viewHolder = this
        viewHolder.itemView.setOnClickListener {
            bindItemClick(event, viewHolder, it)
        }
        return viewHolder
    }

    private fun bindItemClick(
        event: (Int, Int) -> Unit,
        viewHolder: RecyclerView.ViewHolder,
        it: View
    ) {
        // The position is read when the click happens, not when the item was bound, so it reflects
        // any moves since then; the holder's view type is passed along with it.
        event.invoke(
            viewHolder.absoluteAdapterPosition,
            viewHolder.itemViewType
        )
    }

}
