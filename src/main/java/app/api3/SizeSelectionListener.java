/*
 * Callback reporting a selected size and inseam, each as an index and a name; DefaultImpls holds a
 * static helper that can replace the inseam name before forwarding to the listener.
 */
package app.api3;

public interface SizeSelectionListener {
    void changingSizeAndInseam(
            int selectedSize,
            String selectedSizeName,
            int selectedInseam,
            String selectedInseamName
    );

    abstract class DefaultImpls {
        /**
         * Only bit 8 of mask is tested, so every other argument is forwarded exactly as given,
         * e.g. mask 9 has bit 8 set (9 & 8 = 8) and replaces the inseam name, while mask 7 (7 & 8
         * = 0) keeps it.
         */
        public static void changingSizeAndInseam(
                SizeSelectionListener sizeSelectionListener,
                int selectedSize,
                String selectedSizeName,
                int selectedInseam,
                String selectedInseamName,
                int mask,
                Object handler
        ) {
            // Any non-null handler is rejected before the mask is read, so the helper serves only
            // direct calls.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changingSizeAndInseam");
            }
            // Bit 3 of the mask means the inseam name was omitted and defaults to empty.
            if ((mask & 8) != 0) {
                selectedInseamName = "";
            }
            sizeSelectionListener.changingSizeAndInseam(selectedSize, selectedSizeName, selectedInseam, selectedInseamName);
        }
    }
}
