/*
 * Gives the three horizontal text alignments with their lowercase string values. The baseline text
 * block writes the center value as its placement, and getEntries lists all three.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextAlignment {
    CENTER("center"),
    LEFT("left"),
    RIGHT("right");


    private static final EnumEntries<TextAlignment> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    TextAlignment(String value) {
        this.value = value;
    }

    public static EnumEntries<TextAlignment> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
