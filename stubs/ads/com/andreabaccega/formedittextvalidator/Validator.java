// Stand-in for com.andreabaccega.formedittextvalidator.Validator of android-form-edittext 1.3.5
// (com.andreabaccega:android-form-edittext), shaded under ads.*; Maven Central doesn't serve it.
// Only the members the account-centre SDK calls.
package ads.com.andreabaccega.formedittextvalidator;

import android.widget.EditText;

/**
 * One rule a field's text must pass, with the message shown when it fails.
 */
public abstract class Validator {
    protected String errorMessage;

    public Validator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public abstract boolean isValid(EditText et);

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean hasErrorMessage() {
        return errorMessage != null;
    }
}
