/*
 * Lists the section layouts: stacked, carousel and two image-card splits whose values spell out
 * the split as two 50s or four 25s. getValue returns the string, and getEntries returns all four.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutType2 {
    STACKED("stacked"),
    CAROUSEL("carousel"),
    IMAGE_CARD_RATIO_50("50/50"),
    IMAGE_CARD_RATIO_25("25/25/25/25");


    private static final EnumEntries<LayoutType2> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    LayoutType2(String value) {
        this.value = value;
    }

    public static EnumEntries<LayoutType2> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
