/*
 * Enumerates the nine anchor points for placing content in a block. Each value is a vertical word
 * (top, middle or bottom) followed by a horizontal one (left, right or center), separated by one
 * space. getValue returns that string, and getEntries lists all nine in declaration order.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentPosition {
    TOP_LEFT("top left"),
    TOP_RIGHT("top right"),
    TOP_CENTER("top center"),
    MIDDLE_LEFT("middle left"),
    MIDDLE_RIGHT("middle right"),
    MIDDLE_CENTER("middle center"),
    BOTTOM_LEFT("bottom left"),
    BOTTOM_RIGHT("bottom right"),
    BOTTOM_CENTER("bottom center");


    private static final EnumEntries<ContentPosition> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    ContentPosition(String value) {
        this.value = value;
    }

    public static EnumEntries<ContentPosition> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
