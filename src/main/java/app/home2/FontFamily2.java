/*
 * Holds the single font family constant with its hyphenated identifier. getValue returns that
 * identifier, and getEntries returns a one-element list.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FontFamily2 {
    SOFIA_PRO("sofia-pro");


    private static final EnumEntries<FontFamily2> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    FontFamily2(String value) {
        this.value = value;
    }

    public static EnumEntries<FontFamily2> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
