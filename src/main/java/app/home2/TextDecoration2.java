/*
 * Lists the text decorations (underline, italic and both combined) with the strings getValue
 * returns. The combined value joins the two words with an ampersand.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextDecoration2 {
    UNDERLINE("underline"),
    ITALIC("italic"),
    UNDERLINE_ITALIC("underline & italic");


    private static final EnumEntries<TextDecoration2> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    TextDecoration2(String value) {
        this.value = value;
    }

    public static EnumEntries<TextDecoration2> getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
