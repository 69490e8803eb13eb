/*
 * Names the two carousel advance modes, automatic and manual. getValue returns each constant's
 * string exactly as written, and getEntries lists both in declaration order.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CarouselMode {
    Auto("auto"),
    Manual("mannual");


    private static final EnumEntries<CarouselMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    CarouselMode(String value) {
        this.value = value;
    }

    public static EnumEntries<CarouselMode> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
