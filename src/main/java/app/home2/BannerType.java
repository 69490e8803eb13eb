/*
 * Maps each banner section kind to the string identifier it is stored under. getValue returns that
 * string, and getEntries returns all five constants in declaration order.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerType {
    SINGLE_BANNER_WITH_TEXT_BLOCK("single-banner-with-text-block-section"),
    CARD_BANNER("card-banner"),
    PROMO_TEXT_BANNER_STACKABLE("promo-banner"),
    SINGLE_BANNER_WITH_COPY_OVERLAY("single-banner-with-copy-overlay"),
    PROMO_TEXT_BANNER_SLIDER("promo-text-banner-slider-in-mobile");


    /**
     * Built once from values(), so its order matches the declaration order above.
     */
    private static final EnumEntries<BannerType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    BannerType(String value) {
        this.value = value;
    }

    public static EnumEntries<BannerType> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
