/*
 * Binds a list of navigation-menu category models to menu rows and turns a row tap into
 * navigation: a fragment shown over the home container, an activity or browser intent, or a
 * callback to the host. onCreateViewHolder inflates each row and wires its tap through
 * attachClickListener to handleMenuClick, which reads the tapped model from items and picks one
 * destination from its title, page type, type or child lists. The constructor flags filterMode and
 * isSubMenu choose both the row styling in onBindViewHolder and the rule set handleMenuClick
 * applies. The list is empty until updateItems fills it. Most destinations are fragment instances
 * the adapter creates up front and reuses, and most opens also send a navigation event through
 * trackCategoryClick.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsEvent2
import app.analytics2.TealiumTracker
import app.binding.MenuItemBinding
import app.ui.hide
import app.ui.show
import app.util.AppSession
import app.util.EmbraceLogger
import com.bumptech.glide.Glide
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.KillSwitchModel
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.StoreLocationActivity
import com.elvatix.torrid.view.fragments.AboutRewardsFragment
import com.elvatix.torrid.view.fragments.AirshipMessageCenterFragment
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.BrandHomeFragment
import com.elvatix.torrid.view.fragments.CategoryFragment
import com.elvatix.torrid.view.fragments.ContactUsFragment
import com.elvatix.torrid.view.fragments.LookBookFragment
import com.elvatix.torrid.view.fragments.MyOrdersListFragment
import com.elvatix.torrid.view.fragments.OrderLookUpFragment
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.SaleClearanceFragment
import com.elvatix.torrid.view.fragments.TorridCashFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.torrid.android.R
import java.lang.ref.SoftReference
import java.util.Locale

/**
 * Adapter for one menu level. filterMode with isSubMenu routes taps by fixed titles and link
 * types. filterMode alone routes by child categories. Neither flag set gives the main menu, which
 * gains a trailing United States row. context must be an AppCompatActivity for most destinations:
 * several open paths cast it directly and would throw otherwise. onDefaultClick runs only when the
 * United States row is tapped.
 */
class MenuAdapter(
    val context: Context,
    categoryModel: LHNCategoriesModel,
    val filterMode: Boolean,
    var isSubMenu: Boolean,
    val onDefaultClick: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set at the start of every tap, so reading it before the first tap throws
     * UninitializedPropertyAccessException. In branches that never assign a list item, it stays
     * the blank model created at the top of handleMenuClick.
     */
    lateinit var currentCategory: LHNCategoriesModel
    var baseCategory: LHNCategoriesModel = categoryModel
    /**
     * Rows in display order. updateItems replaces the whole list, and click handling indexes it by
     * adapter position, so positions must match this list at tap time.
     */
    private var items: ArrayList<LHNCategoriesModel> = ArrayList()

    /**
     * Each destination is created once per adapter and held softly, so the instance can be reused
     * between clicks; the adapter also keeps the fixed instances strongly, so their references
     * stay set while the adapter lives.
     */
    private val webViewFragment = WebViewFragment()
    private val webViewFragmentRef = SoftReference(webViewFragment)
    private val aboutRewardsFragment = AboutRewardsFragment()
    private var aboutRewardsRef = SoftReference(aboutRewardsFragment)
    private val torridCashFragment = TorridCashFragment()
    private var torridCashRef = SoftReference(torridCashFragment)
    private val saleClearanceFragment = SaleClearanceFragment()
    private val saleClearanceRef = SoftReference(saleClearanceFragment)
    private val myOrdersFragment = MyOrdersListFragment()
    private val myOrdersRef = SoftReference(myOrdersFragment)
    private val orderLookUpFragment = OrderLookUpFragment()
    private val orderLookUpRef = SoftReference(orderLookUpFragment)
    private val messageCenterFragment = AirshipMessageCenterFragment()
    private val messageCenterRef = SoftReference(messageCenterFragment)
    /**
     * Unlike the fixed instances above, this reference and the brand-home and look-book references
     * are swapped for a new fragment on every successful open. The old instance's isAdded and
     * isVisible only decide whether a new one may open.
     */
    private var productListRef = SoftReference(ProductListMasterFragment())
    private val categoryFragment = CategoryFragment()
    private val categoryRef = SoftReference(categoryFragment)
    private var brandHomeRef = SoftReference(BrandHomeFragment())
    private var lookBookRef = SoftReference(LookBookFragment())

    /**
     * Reads adapterPosition when the tap happens, not at bind time, so a recycled holder reports
     * its current row. Taps on a holder without a position, such as a row being removed, are
     * dropped. Returns the same holder so onCreateViewHolder can wire and return it in one
     * expression.
     */
    private fun RecyclerView.ViewHolder.attachClickListener(event: (position: Int, viewType: Int) -> Unit): RecyclerView.ViewHolder {
        itemView.setOnClickListener {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                event.invoke(position, itemViewType)
            }
        }

        return this
    }

    /**
     * Picks the first matching rule in a when chain, so order matters. In the main menu, a clp
     * page type wins over any title or child-list rule. viewType is passed through but not read.
     * Each fragment destination checks that its instance is neither added nor visible before
     * opening, so a second tap while it is shown does nothing.
     */
    private fun handleMenuClick(position: Int, viewType: Int) {
        currentCategory = LHNCategoriesModel()

        if (filterMode) {
            // The sub-menu rules match lowercased titles exactly, so a title with extra words
            // falls through every branch and the tap does nothing.
            if (isSubMenu) {
                currentCategory = items[position]
                when {
                    currentCategory.menuTitle?.lowercase() == "coupons & deals" -> {
                        trackCategoryClick(currentCategory)
                        openSaleClearance("subcategory")
                    }

                    currentCategory.menuTitle?.lowercase() == "acme rewards" -> {
                        // Uses the cached rewards fragment with add, not replace, so the screen
                        // underneath stays in the container and back returns to it. The event is
                        // tracked only when the fragment will actually be opened.
                        if (aboutRewardsRef.get()?.isAdded != true && aboutRewardsRef.get()?.isVisible != true) {
                            trackCategoryClick(currentCategory)
                            aboutRewardsRef.get()?.let {
                                (context as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
                                    ?.setCustomAnimations(
                                        R.anim.fragment_in,
                                        R.anim.exit,
                                        R.anim.exit,
                                        R.anim.fragment_out
                                    )
                                    ?.add(
                                        R.id.rlHomeWithNavBar,
                                        it,
                                        context.getString(R.string.fragment_id_about_torrid_reward)
                                    )
                                    ?.addToBackStack(context.getString(R.string.fragment_id_about_torrid_reward))?.commit()
                            }
                        }
                    }

                    currentCategory.menuTitle?.lowercase() == "acme cash" -> {
                        if (torridCashRef.get()?.isAdded != true && torridCashRef.get()?.isVisible != true) {
                            trackCategoryClick(currentCategory)
                            torridCashRef.get()?.let {
                                (context as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
                                    ?.setCustomAnimations(
                                        R.anim.fragment_in,
                                        R.anim.exit,
                                        R.anim.exit,
                                        R.anim.fragment_out
                                    )
                                    ?.add(
                                        R.id.rlHomeWithNavBar,
                                        it,
                                        context.getString(R.string.fragment_id_torrid_cash)
                                    )
                                    ?.addToBackStack(context.getString(R.string.fragment_id_torrid_cash))
                                    ?.commit()
                            }
                        }
                    }

                    currentCategory.menuTitle?.lowercase() == "track order" -> {
                        trackCategoryClick(currentCategory)
                        openOrders()
                    }

                    // Builds a new ContactUsFragment on every tap and does not guard on an
                    // existing one; showFragment only skips adding when that same new instance is
                    // already added.
                    currentCategory.menuTitle.toString()
                        .lowercase(Locale.ROOT) == "contact us" -> {
                        trackCategoryClick(currentCategory)
                        val updatedFragment = ContactUsFragment()
                        val args = Bundle()
                        args.putSerializable("key", "value")
                        updatedFragment.arguments = args

                        val fragmentKey = context.getString(R.string.fragment_id_contact_us)
                        showFragment(
                            fragment = updatedFragment,
                            fregmentId = fragmentKey,
                            bundle = args
                        )
                    }

                    currentCategory.menuTitle.toString()
                        .lowercase(Locale.ROOT) == "manage acme credit card" -> {
                        trackCategoryClick(currentCategory)

                        // Does nothing unless the static content is loaded and has applyTCCURL,
                        // and an installed activity resolves the view intent. The tap is tracked
                        // in every case.
                        val appConfig = MyApplication.staticContent
                        appConfig?.let {
                            if (it.applyTCCURL != null) {
                                val uri: Uri = Uri.parse(it.applyTCCURL)

                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                if (intent.resolveActivity(context.packageManager) != null) {
                                    context.startActivity(intent)
                                }
                            }
                        }


                    }

                    currentCategory.menuTitle.toString()
                        .lowercase(Locale.ROOT) == "find a store" -> {
                        trackCategoryClick(currentCategory)
                        val intent = Intent(context, StoreLocationActivity::class.java)
                        context.startActivity(intent)
                    }

                    // Matches only when types is exactly webView. The cached web view fragment
                    // receives the row's link under the url key and is reused across taps with new
                    // arguments.
                    currentCategory.types != null && (currentCategory.types!!.isNotEmpty() && currentCategory.types == "webView") -> {
                        if (webViewFragmentRef.get()?.isAdded != true && webViewFragmentRef.get()?.isVisible != true) {
                            val args = Bundle()
                            args.putSerializable("url", currentCategory.link)
                            webViewFragmentRef.get()?.arguments = args
                            trackCategoryClick(currentCategory)
                            webViewFragmentRef.get()?.let {
                                showFragment(it, "web_view", args)
                            }
                        }

                    }

                    currentCategory.types != null && (currentCategory.types!!.isNotEmpty() && currentCategory.types == "webBrowser") -> {
                        trackCategoryClick(currentCategory)
                        val url = currentCategory.link
                        // A missing link, or one that no installed app can open, is ignored.
                        if (url != null) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            try {
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }

                }
            } else {


                // Keeps only children that pass isVisibleCategory. For example, three children
                // with one visible gives a one-element list and a category screen. Three children
                // with none visible gives null, so the item is treated as a leaf and opens a
                // product list. The filtered list itself is used only as a non-null test.
                val result = items[position].categories?.takeIf { finalList ->
                        finalList.isNotEmpty()
                    }?.filter { it.isVisibleCategory() }
                    ?.toMutableList()?.takeIf { it.isNotEmpty() }

                if (result != null) {


                    // Page-type screens take precedence even when the item has visible children.
                    // In this path no category event is tracked, and currentCategory stays the
                    // blank model.
                    if (handleSpecialPage(position)) {
                        return
                    }
                    // Passes the whole tapped item, not the filtered list, so the category screen
                    // receives every child, including hidden ones.
                    if (categoryRef.get()?.isAdded != true && categoryRef.get()?.isVisible != true) {
                        val args = Bundle()
                        args.putSerializable("categories", items[position])
                        args.putBoolean("isSubCategory", true)
                        categoryRef.get()?.arguments = args

                        categoryRef.get()?.let {
                            showFragment(
                                it, context.getString(R.string.fragment_id_category), args
                            )
                        }
                    }
                } else {

                    if (handleSpecialPage(position)) {
                        return
                    }
                    currentCategory = items[position]
                    trackCategoryClick(currentCategory)
                    openProductList(currentCategory)
                }

            }

        } else {
            // Main-menu rules. Tapping the appended United States row reaches the onDefaultClick
            // branch, unless an earlier page-type or static rule matches it first.
            currentCategory = items[position]

            when {
                currentCategory.cNgaPageType.equals(
                    "clp",
                    true
                ) -> {
                    // Passes the raw id. handleSpecialPage instead strips everything up to the
                    // last underscore before opening the same screen.
                    val id = currentCategory.id
                    openBrandHome(
                        id,
                        currentCategory.cCategoryTitle ?: currentCategory.cNgaCategoryDisplayName
                    )
                }

                currentCategory.cNgaPageType.equals("styliticslookbook", true) -> {
                    openLookBook(currentCategory)
                }

                currentCategory.type == "static" -> {
                    trackCategoryClick(currentCategory)
                    openSaleClearance("category")
                }

                currentCategory.id == context.getString(R.string.global_e_lhn_menu_item_us_id) -> {
                    onDefaultClick?.invoke()
                }

                currentCategory.menuTitle?.lowercase() == "orders" -> {
                    trackCategoryClick(currentCategory)
                    openOrders()
                }

                currentCategory.menuTitle?.lowercase() == "inbox" -> {
                    trackCategoryClick(currentCategory)
                    sendViewInboxEvent()
                    openMessageCenter()
                }

                // Uses contains, so any title holding one of these phrases matches, for example
                // one with a suffix.
                currentCategory.menuTitle?.lowercase()
                    ?.contains("customer support") == true || currentCategory.menuTitle?.lowercase()
                    ?.contains("acme rewards") == true || currentCategory.menuTitle?.lowercase()
                    ?.contains("about us") == true || currentCategory.menuTitle?.lowercase()
                    ?.contains("acme credit card") == true -> {

                    // Fills an existing empty children list from subCategory. A null list is left
                    // null. This changes the model in items, so later taps and binds see the
                    // copied children.
                    if (currentCategory.categories?.size == 0) {
                        currentCategory.subCategory?.let {
                            currentCategory.categories?.addAll(it)
                        }
                    }

                    if (categoryRef.get()?.isAdded != true && categoryRef.get()?.isVisible != true) {
                        val args = Bundle()
                        args.putSerializable("categories", currentCategory)
                        args.putBoolean("isSubCategory", true)
                        categoryRef.get()?.arguments = args

                        categoryRef.get()?.let {
                            showFragment(
                                it, context.getString(R.string.fragment_id_category), args
                            )
                        }
                    }

                }

                (currentCategory.categories == null || currentCategory.categories?.size == 0) && (currentCategory.subCategory == null || currentCategory.subCategory?.size == 0) -> {
                    trackCategoryClick(currentCategory)
                    openProductList(currentCategory)
                }

                currentCategory.cNgaAlternateCategory != null && currentCategory.cNgaAlternateCategory != "" -> {


                    // Overwrites the model's own id in items, so the tracked element and the
                    // product list use the alternate id. Later taps on this row see the replaced
                    // id.
                    currentCategory.id = currentCategory.cNgaAlternateCategory
                    trackCategoryClick(currentCategory)
                    openProductList(currentCategory)

                }

                else -> {
                    if (categoryRef.get()?.isAdded != true && categoryRef.get()?.isVisible != true) {
                        val args = Bundle()
                        args.putSerializable("categories", currentCategory)
                        args.putBoolean("isSubCategory", true)
                        // Also publishes the model through BaseFragment's static fields before
                        // opening, unlike the other category-screen branches.
                        BaseFragment.brandsCategoriesModel = currentCategory
                        BaseFragment.isBrandSubCategory = true
                        categoryRef.get()?.arguments = args

                        categoryRef.get()?.let {
                            showFragment(
                                it, context.getString(R.string.fragment_id_category), args
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Sends the inbox event with fixed properties whenever the main-menu inbox row is tapped. This
     * happens even when the message center is already shown and nothing opens.
     */
    private fun sendViewInboxEvent() {
        val properties = mapOf(
            "event_action" to "view inbox",
            "event_category" to "engagement",
            "event_label" to "navigation"

        )
        TealiumTracker.trackEvent(
            AnalyticsEvent2.VIEW_INBOX.value, properties
        )
    }


    /**
     * Suppresses the lint warning because the whole list is replaced, so a full rebind is done
     * rather than item-level notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: List<LHNCategoriesModel>) {

        items = ArrayList()
        items.addAll(data)
        // Only the main menu gets the extra row. It is appended last with a black background and
        // the United States id, so onBindViewHolder styles it as the country row and
        // handleMenuClick routes it to onDefaultClick. For example, five items without that id
        // become six rows.
        if (!filterMode) {
            val getUID = LHNCategoriesModel()
            getUID.name = context.getString(R.string.global_e_lhn_united_states)
            getUID.cBlackBG = true
            getUID.id = context.getString(R.string.global_e_lhn_menu_item_us_id)
            // The United States entry is appended only when the data does not already contain it
            if (data.isEmpty() || data.none { it.id == context.getString(R.string.global_e_lhn_menu_item_us_id) }) {
                items.add(getUID)
            }
        }

        notifyDataSetChanged()

    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Always builds a new brand-home fragment with brand_name and brand_title arguments. Uses
     * replace, which removes the fragments currently in the container before adding it; the
     * transaction is added to the back stack.
     */
    fun openBrandHome(id: String?, title: String?) {
        if (brandHomeRef.get()?.isAdded != true && brandHomeRef.get()?.isVisible != true) {

            brandHomeRef = SoftReference(BrandHomeFragment())
            val args = Bundle()
            args.putString("brand_name", id)
            args.putString("brand_title", title)
            brandHomeRef.get()?.arguments = args
            brandHomeRef.get()?.let {
                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                    ).replace(
                        R.id.rlHomeWithNavBar,
                        it,
                        context.getString(R.string.fragment_id_brand_home_screen)
                    )
                    .addToBackStack(context.getString(R.string.fragment_id_brand_home_screen))
                    .commit()
            }

        }
    }

    /**
     * Builds a new look-book fragment from the model's title, subtitle and gallery tags. It is
     * added with replace and the brand-home tag, so it takes the brand-home screen's fragment tag
     * and back-stack name.
     */
    fun openLookBook(categoryModel: LHNCategoriesModel) {
        if (lookBookRef.get()?.isAdded != true && lookBookRef.get()?.isVisible != true) {
            lookBookRef = SoftReference(LookBookFragment())
            val args = Bundle()
            args.putString("title", categoryModel.cNgaMelrifenTitle)
            args.putString("subtitle", categoryModel.cNgaMelrifenSubTitle)
            args.putString("tags", categoryModel.cStGalleryTags)
            lookBookRef.get()?.arguments = args
            lookBookRef.get()?.let {
                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                    ).replace(
                        R.id.rlHomeWithNavBar,
                        it,
                        context.getString(R.string.fragment_id_brand_home_screen)
                    )
                    .addToBackStack(context.getString(R.string.fragment_id_brand_home_screen))
                    .commit()
            }


        }
    }

    /**
     * The message center is the cached instance, given a Predicate argument of message, and is
     * shown through showFragment.
     */
    fun openMessageCenter() {
        if (messageCenterRef.get()?.isAdded != true && messageCenterRef.get()?.isVisible != true) {

            val args = Bundle()
            args.putSerializable("Predicate", "message")
            messageCenterRef.get()?.arguments = args

            messageCenterRef.get()?.let {
                val fragmentKey = context.getString(R.string.fragment_id_message_center)
                showFragment(
                    it, fragmentKey, args
                )
            }
        }
    }


    /**
     * Signed-in users get their order list; otherwise the order lookup screen opens. Both are
     * cached instances added over the current screen. The lookup path casts the context directly,
     * while the list path uses a safe cast and does nothing if the context is not an
     * AppCompatActivity.
     */
    fun openOrders() {
        if (AppSession.isLoggedIn) {

            if (myOrdersRef.get()?.isAdded != true && myOrdersRef.get()?.isVisible != true) {
                myOrdersRef.get()?.let {
                    (context as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
                        ?.setCustomAnimations(
                            R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                        )
                        ?.add(
                            R.id.rlHomeWithNavBar,
                            it,
                            context.getString(R.string.fragment_id_order_list)
                        )
                        ?.addToBackStack(context.getString(R.string.fragment_id_order_list))
                        ?.commit()
                }
            }

        } else {

            // The cached instance is the one added, so the guard sees the fragment that is shown.
            if (orderLookUpRef.get()?.isAdded != true && orderLookUpRef.get()?.isVisible != true) {

                orderLookUpRef.get()?.let {
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                        )
                        .add(
                            R.id.rlHomeWithNavBar, it,
                            context.getString(R.string.fragment_id_order_lookup)
                        )
                        .addToBackStack(context.getString(R.string.fragment_id_order_lookup)).commit()
                }
            }
        }
    }

    fun openProductList(mainCardData: LHNCategoriesModel?) {
        if (productListRef.get()?.isAdded != true && productListRef.get()?.isVisible != true) {
            // Starts a timed moment named for the menu-to-product-list transition before the new
            // fragment is created.
            EmbraceLogger.startMoment("MENU_LHN_TO_PLP", "PLP")
            productListRef = SoftReference(ProductListMasterFragment())
            val args = Bundle()
            args.putSerializable("categories", mainCardData)
            productListRef.get()?.arguments = args

            productListRef.get()?.let {
                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                    ).add(
                        R.id.rlHomeWithNavBar,
                        it,
                        context.getString(R.string.fragment_id_product_list)
                    )
                    .addToBackStack(context.getString(R.string.fragment_id_product_list)).commit()
            }

        }
    }

    /**
     * Only category selects sale_clearance; every other value, including the subcategory passed by
     * the coupons row, selects coupon_promo. The same cached fragment serves both, so its
     * arguments are replaced on each open.
     */
    fun openSaleClearance(type: String) {
        if (saleClearanceRef.get()?.isAdded != true && saleClearanceRef.get()?.isVisible != true) {
            val args = Bundle()
            if (type == "category") {
                args.putString("view_type", "sale_clearance")
            } else {
                args.putString("view_type", "coupon_promo")
            }
            saleClearanceRef.get()?.arguments = args


            saleClearanceRef.get()?.let {
                (context as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()
                    ?.setCustomAnimations(
                        R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
                    )
                    ?.add(
                        R.id.rlHomeWithNavBar,
                        it,
                        context.getString(R.string.fragment_id_sale_clearance)
                    )
                    ?.addToBackStack(context.getString(R.string.fragment_id_sale_clearance))?.commit()
            }

        }

    }


    /**
     * Returns true when it has opened a brand-home or look-book screen, telling the caller to
     * stop. Returns false when the page type is neither, and then opens nothing. Page types
     * compare case-insensitively.
     */
    fun handleSpecialPage(position: Int): Boolean {
        when {
            items[position].cNgaPageType.equals(
                "clp",
                true
            ) -> {
                // For example, an id of women_denim opens the brand home with denim, and an id
                // without an underscore is passed unchanged. A null id becomes the text null
                // through toString.
                var id = items[position].id
                id = if (!id.isNullOrEmpty() && id.contains("_")) {
                    id.split("_").last()
                } else {
                    id.toString()
                }

                openBrandHome(id, items[position].cCategoryTitle ?: items[position].cNgaCategoryDisplayName)
                return true
            }

            items[position].cNgaPageType.equals("styliticslookbook", true) -> {
                openLookBook(items[position])
                return true
            }
        }

        return false
    }

    /**
     * Holds the row views. defaultNextArrow keeps the arrow drawable from the inflated layout so
     * white rows can restore it after a recycled black row set the white arrow.
     */
    class MenuViewHolder(view: MenuItemBinding) : RecyclerView.ViewHolder(view.root) {
        val titleView: TextView = view.tVTitle
        val mainLayout: RelativeLayout = view.RlMainLayout
        val bottomLine: View = view.viewBottomLine
        val nextArrow: AppCompatImageView = view.imgViewNext
        val titleImage: ImageView = view.imgTitle
        val defaultNextArrow: Drawable? = view.imgViewNext.drawable
    }

    /**
     * The branches are chosen in the order isSubMenu, then filterMode, so a sub-menu adapter uses
     * the first styling even when filterMode is also set. Only the main-menu branch sets
     * background, arrow and image visibility.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menuHolder = (holder as MenuViewHolder)

        if (isSubMenu) {
            val title = items[position]
            menuHolder.titleView.text = title.menuTitle.toString()
            menuHolder.mainLayout.contentDescription =
                context.getString(R.string.str_ada_click_to_go_to) + title.menuTitle + context.getString(
                    R.string.str_ada_webview_redirect_content
                )

        } else if (filterMode) {
            menuHolder.titleView.setTextColor(context.getColor(R.color.filter_stroke_black))
            val title = items[position]
            menuHolder.titleView.text = title.menuTitle.toString()

        } else {
            val model = items[position]

            // The country row is recognised by id, not position, so it is styled the same wherever
            // it appears in the list.
            if (model.id == context.getString(R.string.global_e_lhn_menu_item_us_id)) {
                menuHolder.titleView.show()
                val killSwitchModel: KillSwitchModel? = MyApplication.killSwitchModel
                if (killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == true) {
                    //Global E Flow
                    try {
                        val paint = Paint()
                        val flag =
                            GlobalFunctions.countryCodeToFlagEmoji(AppSession.countryCode.toString())
                        val countryFlag =
                            if (paint.hasGlyph(flag)) {
                                flag
                            } else {
                                ""
                            }
                        val filteredDrawableId = AppSession.geCountries
                            .filter { it.Code == AppSession.countryCode.toString() }.firstOrNull()
                            ?.Name
                        // Empty when the country code is not in the Global-E list.
                        val countryName = filteredDrawableId ?: ""

                        menuHolder.titleView.setText(countryFlag + " " + countryName)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        menuHolder.titleView.text = model.menuTitle.toString()
                        EmbraceLogger.logInfoWithProps(
                            "show GE flag and Country Name  failed", mapOf(
                                "MenuAdapter: line 396 " to "${e.stackTraceToString()}}"
                            )
                        )
                    }

                } else {
                    menuHolder.titleView.text = model.menuTitle.toString()
                    menuHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_flag_united_states, 0, 0, 0
                    )
                }

                // The country row has no arrow, and its icon or flag is spaced from the text by a
                // dimension resource. Other rows reset this padding to 0 in the text-only case.
                menuHolder.nextArrow.visibility = View.GONE
                menuHolder.titleView.compoundDrawablePadding =
                    context.resources.getDimension(R.dimen._5sdp).toInt()

            } else {
                menuHolder.nextArrow.visibility = View.VISIBLE
                // A non-blank image URL shows the image loaded by Glide in place of the title
                // text. Otherwise the title is shown in upper case, using Locale.ROOT so the
                // result does not depend on the device language.
                if (model.categoryMenuImageURL != null && !model.categoryMenuImageURL.isNullOrBlank()) {
                    menuHolder.titleImage.show()
                    menuHolder.titleView.hide()

                    Glide.with(context).load(model.categoryMenuImageURL).into(menuHolder.titleImage)

                } else {
                    menuHolder.titleImage.hide()
                    menuHolder.titleView.show()
                    menuHolder.titleView.text = model.menuTitle.toString().uppercase(Locale.ROOT)
                    menuHolder.titleView.compoundDrawablePadding = 0
                }
            }
            // Built from the raw menu title for every main-menu row, including the country row and
            // image rows, so screen readers still get a title when the text view is hidden.
            menuHolder.mainLayout.contentDescription =
                context.getString(R.string.str_ada_click_to_go_to) + model.menuTitle + context.getString(
                    R.string.str_ada_page
                )

            // Every style property set in one branch is also set in the other, because recycled
            // holders keep the previous row's colours; white rows get back the layout's own arrow
            // icon.
            if (model.cBlackBG) {
                menuHolder.mainLayout.setBackgroundColor(context.getColor(R.color.black))
                menuHolder.titleView.setTextColor(context.getColor(R.color.white))
                menuHolder.bottomLine.setBackgroundColor(context.getColor(R.color.white))
                menuHolder.nextArrow.setImageResource(
                    R.drawable.ic_right_arrow_white
                )

            } else {
                menuHolder.mainLayout.setBackgroundColor(context.getColor(R.color.white))
                menuHolder.titleView.setTextColor(context.getColor(R.color.black))
                menuHolder.bottomLine.setBackgroundColor(context.getColor(R.color.torrid_light_gray))
                menuHolder.nextArrow.setImageDrawable(menuHolder.defaultNextArrow)
            }

        }
    }

    /**
     * Each new holder gets its click listener once here, not in onBindViewHolder, so rebinding
     * never stacks listeners.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: MenuItemBinding = MenuItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MenuViewHolder(binding).attachClickListener { pos, type ->
            handleMenuClick(pos, type)
        }

    }

    /**
     * Sends a navigation event only when the analytics key entry and its clientId are both
     * present. Otherwise the click is not recorded.
     */
    fun trackCategoryClick(category: LHNCategoriesModel) {

        // Joins the URL's path segments with slashes. For example, a category URL whose path
        // segments are women and tops gives women/tops.
        val categoryUrlPath =
            category.cCategoryUrl?.let { Uri.parse(it).pathSegments.joinToString("/") }

        // A non-empty category URL path switches the element id to the category id
        var elementPath: String? = if (!categoryUrlPath.isNullOrEmpty()) {
            // With a category URL present, the element id comes from the category id, with
            // underscores turned into slashes, so women_tops becomes women/tops. A null id then
            // falls back to the title below.
            category.id?.replace('_', '/')
        } else {
            try {
                // Without a category URL, the link's path is used instead. If parsing fails, the
                // raw link is used. If both are missing or empty, the menu title is the last
                // fallback, and the event's element_id gets a leading slash, for example
                // /women/tops.
                category.link?.let { Uri.parse(it).pathSegments.joinToString("/") }
            } catch (t: Throwable) {
                category.link
            }
        }
        if (elementPath.isNullOrEmpty()) {
            elementPath = category.menuTitle
        }

        if (MyApplication.keysModelCache.tealiumAndorid != null && MyApplication.keysModelCache.tealiumAndorid?.clientId != null) {
            val event = AnalyticsEvent2.CLICK_ON_NAVIGATION.value
            TealiumTracker.trackEvent(
                event,
                mapOf(
                    "element_category" to "Navigation",
                    "element_id" to "/${elementPath}",
                    "event_type" to AnalyticsEvent2.CLICK_ON_NAVIGATION.value,
                    "page_id" to category.menuTitle,
                    "page_type" to "Category"
                )
            )

        }
    }

    /**
     * Always overwrites the fragment's arguments with bundle, even when it is already added, but
     * adds it to the container and back stack only when it is not. It uses
     * commitAllowingStateLoss, so a transaction made after the activity saved its state is dropped
     * rather than throwing.
     */
    fun showFragment(fragment: Fragment, fregmentId: String, bundle: Bundle) {
        fragment.arguments = bundle
        if (!fragment.isAdded) {
            (context as AppCompatActivity).supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out
            )
                .add(R.id.rlHomeWithNavBar, fragment, fregmentId)
                .addToBackStack(fregmentId).commitAllowingStateLoss()
        }
    }


}
