/*
 * Names the two text block width modes. Their values, 100 and 50, match the widths the baseline
 * and plain text blocks write when they record each mode.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextBlockWidthType {
    BASELINE("100"),
    SCALED("50");


    private static final EnumEntries<TextBlockWidthType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    TextBlockWidthType(String value) {
        this.value = value;
    }

    public static EnumEntries<TextBlockWidthType> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
