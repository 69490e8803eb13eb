// Stand-in for com.andreabaccega.widget.DefaultEditTextValidator of android-form-edittext 1.3.5
// (com.andreabaccega:android-form-edittext), shaded under ads.*; Maven Central doesn't serve it.
// Only the members the account-centre SDK calls.
package ads.com.andreabaccega.widget;

import ads.com.andreabaccega.formedittextvalidator.Validator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Refuses an empty field, then runs the field's validators and its custom regular expression, in
 * that order; the first that fails gives the error.
 */
public class DefaultEditTextValidator implements EditTextValidator {
    protected final EditText editText;
    protected final List<Validator> validators = new ArrayList<>();
    protected String customRegexp;
    protected String testErrorString;
    protected String lastError;

    public DefaultEditTextValidator(EditText editText, AttributeSet attrs, Context context) {
        this.editText = editText;
    }

    @Override
    public void addValidator(Validator validator) throws IllegalArgumentException {
        if (validator == null) {
            throw new IllegalArgumentException("validator cannot be null");
        }
        validators.add(validator);
    }

    public void setCustomRegexp(String regexp, Context context) {
        customRegexp = regexp;
    }

    public void setTestErrorString(String errorString, Context context) {
        testErrorString = errorString;
    }

    @Override
    public boolean testValidity() {
        return testValidity(true);
    }

    @Override
    public boolean testValidity(boolean showUIError) {
        // As the library's default (emptyAllowed false): an empty field is refused first.
        lastError = editText.getText().length() == 0 ? "This field is required" : null;
        for (Validator validator : lastError != null ? new ArrayList<Validator>() : validators) {
            if (!validator.isValid(editText)) {
                lastError = validator.getErrorMessage();
                break;
            }
        }
        if (lastError == null && customRegexp != null
                && !editText.getText().toString().matches(customRegexp)) {
            lastError = testErrorString;
        }
        if (showUIError && lastError != null) {
            editText.setError(lastError);
        }
        return lastError == null;
    }
}
