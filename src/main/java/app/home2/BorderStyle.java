/*
 * Lists the border styles a section can use, each paired with the display string getValue returns.
 * getEntries exposes all five constants in declaration order.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BorderStyle {
    None("None"),
    Solid("Solid"),
    Dotted("Dotted"),
    Dashed("Dashed"),
    Double("Double");


    private static final EnumEntries<BorderStyle> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    BorderStyle(String value) {
        this.value = value;
    }

    public static EnumEntries<BorderStyle> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
