package components

import app.home2.BannerType
import com.elvatix.torrid.model.apmlience.HomeContent

/**
 * One item of the content home page, typed by the slot [T] it is drawn in. Each getter hands the
 * component back only when the item's schema names that kind of section, so an item under another
 * schema gives null and is skipped.
 */
class ContentComponent<T> private constructor(val item: HomeContent) {

    private fun ofType(type: BannerType): ContentComponent<T>? =
        if (item.Meta?.schema?.contains(type.value, true) == true) this else null

    fun getSingleBanner() = ofType(BannerType.SINGLE_BANNER_WITH_COPY_OVERLAY)

    fun getBaselineTextBlock() = ofType(BannerType.SINGLE_BANNER_WITH_TEXT_BLOCK)

    fun getCardSection() = ofType(BannerType.CARD_BANNER)

    fun getBannerSection() = ofType(BannerType.PROMO_TEXT_BANNER_STACKABLE)

    companion object {
        fun <T> create(item: HomeContent): ContentComponent<T> = ContentComponent(item)
    }
}
