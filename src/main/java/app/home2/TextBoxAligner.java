/*
 * Declares one operation that aligns a text box for a content slot with an optional flag. The
 * nested helper fills in the flag when a caller omits it.
 */
package app.home2;



public interface TextBoxAligner {

    public static abstract class AlignTextBoxDefaults {
        public static void alignTextBox$default(TextBoxAligner textBoxAligner, ContentSlot contentSlot, Boolean bool, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: alignTextBox");
            }
            // Bit 2 of the mask marks the flag as omitted, so it becomes null whatever was passed;
            // with mask 0 the given flag is used.
            if ((mask & 2) != 0) {
                bool = null;
            }
            textBoxAligner.alignTextBox(contentSlot, bool);
        }
    }

    void alignTextBox(ContentSlot contentSlot, Boolean bool);
}
