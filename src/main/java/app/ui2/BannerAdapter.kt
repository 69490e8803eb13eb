package app.ui2

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterHeaderBinding
import com.elvatix.torrid.model.BannerModel
import com.elvatix.torrid.model.HomeComponentsModel
import com.elvatix.torrid.model.apmlience.Banner
import com.elvatix.torrid.view.fragments.BaseFragment

/**
 * The header carousel of promo lines: storefront banners (BannerModel), CMS banners
 * (HomeComponentsModel) or the content home page's promo banners (Banner), one line per page. A
 * tap follows the banner's action and destination through the fragment's deep-link navigation.
 * Auto-scroll moves one page every few seconds until the user takes over.
 */
class BannerAdapter(
    private val context: Context,
    sfccBanners: List<Any?>,
    amplienceBanners: List<Any?>,
    private val fragment: Fragment?
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    private val banners = ArrayList<Any>()
    private var recyclerView: RecyclerView? = null
    private val handler = Handler(Looper.getMainLooper())
    private var userScrolled = false
    private var autoScrolling = false
    // A banner tap is a banner link: its destination replaces the screen.
    private var replaceOnTap = true

    init {
        banners.addAll(sfccBanners.filterNotNull())
        banners.addAll(amplienceBanners.filterNotNull())
    }

    class BannerViewHolder(val binding: AdapterHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    fun setSfccBanners(list: List<BannerModel>) = setBanners(list)

    /** Shows [bannerList] in place of the current banners; the header view shows only when there are some. */
    fun setBanners(bannerList: List<Any?>, relativeLayout: View? = null) {
        banners.clear()
        banners.addAll(bannerList.filterNotNull())
        relativeLayout?.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        notifyDataSetChanged()
    }

    fun isUserScrolled(): Boolean = userScrolled

    /** Lets auto-scroll run again after the user took over (or stops it, with false). */
    fun setScrollEnabled(enabled: Boolean) {
        userScrolled = !enabled
    }

    /** The cart's header: its banner taps replace the cart (false would open them on top). */
    fun setFromCart(fromCart: Boolean) {
        replaceOnTap = fromCart
    }

    /** The user moved the carousel (arrows): auto-scroll stops. */
    fun scrollToPosition(layoutManager: LinearLayoutManager) {
        userScrolled = true
    }

    /** Moves to the next banner every [AUTO_SCROLL_DELAY] ms, back to the first after the last. */
    fun autoScroll(layoutManager: LinearLayoutManager?) {
        if (layoutManager == null || autoScrolling) return
        autoScrolling = true
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (userScrolled || banners.size < 2) {
                    autoScrolling = false
                    return
                }
                val next = (layoutManager.findFirstVisibleItemPosition() + 1) % banners.size
                recyclerView?.smoothScrollToPosition(next)
                handler.postDelayed(this, AUTO_SCROLL_DELAY)
            }
        }, AUTO_SCROLL_DELAY)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) userScrolled = true
            }
        })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        handler.removeCallbacksAndMessages(null)
        autoScrolling = false
        this.recyclerView = null
    }

    override fun getItemCount(): Int = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = AdapterHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        // Each banner fills the carousel's width, one per page.
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        when (val banner = banners[position]) {
            is BannerModel -> bind(holder, banner.text, banner.textColor, banner.backgroundColor, banner.action, banner.destination)
            is HomeComponentsModel -> bind(
                holder, banner.headerText, banner.headerTextFontColor, banner.backGroundColor, banner.type, banner.destination
            )
            is Banner -> bind(
                holder, banner.promoHeading?.text, banner.titleColor, banner.backgroundColor,
                banner.ctaLink?.ctaTypeForApp, banner.ctaLink?.ctaUrlValueForApp
            )
        }
    }

    private fun bind(
        holder: BannerViewHolder, text: String?, textColor: String?, background: String?, action: String?, destination: String?
    ) {
        holder.binding.headerTitle.text = text
        parseColor(textColor)?.let { holder.binding.headerTitle.setTextColor(it) }
        parseColor(background)?.let { holder.binding.root.setBackgroundColor(it) }
        holder.binding.root.setOnClickListener {
            (fragment as? BaseFragment)?.deepLinkNavigation(action, destination, replaceOnTap)
        }
    }

    private fun parseColor(value: String?): Int? =
        if (value.isNullOrEmpty()) null else try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            null
        }

    companion object {
        const val AUTO_SCROLL_DELAY = 4000L
    }
}
