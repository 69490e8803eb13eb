// Stand-in for com.andreabaccega.widget.EditTextValidator of android-form-edittext 1.3.5
// (com.andreabaccega:android-form-edittext), shaded under ads.*; Maven Central doesn't serve it.
// Only the members the account-centre SDK calls.
package ads.com.andreabaccega.widget;

import ads.com.andreabaccega.formedittextvalidator.Validator;

/**
 * Validates the text of one EditText against its validators.
 */
public interface EditTextValidator {
    void addValidator(Validator validator) throws IllegalArgumentException;

    boolean testValidity();

    boolean testValidity(boolean showUIError);
}
