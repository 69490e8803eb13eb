/*
 * Looks up each view of fragment_pos by id once, in the constructor, and keeps it in a final
 * field. Unlike the data binding classes beside it, it keeps no dirty flags and never rebinds. All
 * wiring happens directly in setViewModel, which attaches two text watchers and a click listener
 * that call the given model. The private Watcher class supplies empty before- and on-change
 * callbacks so each watcher only writes afterTextChanged.
 */
package binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.R;

import checkout.PasswordViewModel;

/**
 * Binding for the fragment_pos layout: the password and confirm-password fields with their
 * errors, the password-rule checklist, the submit button, the terms text and the loader. The
 * fields write into the view model's password fields and ask it to validate; submit asks it to
 * validate and reset the password.
 */
public class FragmentPosBinding extends RootBinding {

    @NonNull public final Button btnSubmit;
    @NonNull public final EditText edtConfirmPassword;
    @NonNull public final EditText edtPassword;
    @NonNull public final TextInputLayout inputConfirmPassword;
    @NonNull public final TextInputLayout inputPassword;
    @NonNull public final TextView lblConfirmPasswordError;
    @NonNull public final TextView lblPasswordError;
    @NonNull public final View passwordHint;
    @NonNull public final View strongPassLayout;
    @NonNull public final View loader;
    @NonNull public final View strongPassFooter;
    @NonNull public final TextView welcomeText;
    @NonNull public final TextView lengthRuleText;
    @NonNull public final TextView numberRuleText;
    @NonNull public final TextView lowercaseRuleText;
    @NonNull public final TextView specialCharRuleText;
    @NonNull public final TextView uppercaseRuleText;
    @NonNull public final ImageView lengthRuleIcon;
    @NonNull public final ImageView numberRuleIcon;
    @NonNull public final ImageView lowercaseRuleIcon;
    @NonNull public final ImageView specialCharRuleIcon;
    @NonNull public final ImageView uppercaseRuleIcon;
    @NonNull public final TextView termsText;

    /**
     * Holds the last model passed to setViewModel, including null; the listeners use the model
     * they captured, not this field.
     */
    @Nullable
    protected PasswordViewModel mViewModel;

    public FragmentPosBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Each lookup searches the root's view tree by id; the fields are set once here and never
        // reassigned.
        btnSubmit = root.findViewById(R.id.btnSubmit);
        edtConfirmPassword = root.findViewById(R.id.edtConfirmPassword);
        edtPassword = root.findViewById(R.id.edtPassword);
        inputConfirmPassword = root.findViewById(R.id.inputConfirmPassword);
        inputPassword = root.findViewById(R.id.inputPassword);
        lblConfirmPasswordError = root.findViewById(R.id.lblConfirmPasswordError);
        lblPasswordError = root.findViewById(R.id.lblPasswordError);
        passwordHint = root.findViewById(R.id.passwordHint);
        strongPassLayout = root.findViewById(R.id.strongPassLayout);
        loader = root.findViewById(R.id.loader);
        strongPassFooter = root.findViewById(R.id.strongPassFooter);
        welcomeText = root.findViewById(R.id.welcomeText);
        lengthRuleText = root.findViewById(R.id.lengthRuleText);
        numberRuleText = root.findViewById(R.id.numberRuleText);
        lowercaseRuleText = root.findViewById(R.id.lowercaseRuleText);
        specialCharRuleText = root.findViewById(R.id.specialCharRuleText);
        uppercaseRuleText = root.findViewById(R.id.uppercaseRuleText);
        lengthRuleIcon = root.findViewById(R.id.lengthRuleIcon);
        numberRuleIcon = root.findViewById(R.id.numberRuleIcon);
        lowercaseRuleIcon = root.findViewById(R.id.lowercaseRuleIcon);
        specialCharRuleIcon = root.findViewById(R.id.specialCharRuleIcon);
        uppercaseRuleIcon = root.findViewById(R.id.uppercaseRuleIcon);
        termsText = root.findViewById(R.id.termsText);
    }

    public void setViewModel(@Nullable PasswordViewModel viewModel) {
        mViewModel = viewModel;
        // A null model is stored but attaches nothing; watchers and the click listener added by an
        // earlier call stay in place and keep calling the earlier model.
        if (viewModel == null) {
            return;
        }
        // addTextChangedListener adds rather than replaces, so each non-null call attaches one
        // more watcher to each field. afterTextChanged fires after every edit: typing "ab" stores
        // "a" and then "ab", with a validatePassword call after each.
        edtPassword.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.getPassword().set(s.toString());
                viewModel.validatePassword();
            }
        });
        edtConfirmPassword.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The confirm field follows the same pattern but then calls notifyConfirmPassword
                // rather than a validation method.
                viewModel.getConfirmPassword().set(s.toString());
                viewModel.notifyConfirmPassword();
            }
        });
        // setOnClickListener replaces any earlier listener, so submit calls the model from the
        // latest non-null call.
        btnSubmit.setOnClickListener(v -> viewModel.validateAndResetPassword());
    }

    @Nullable
    public PasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Adapter for TextWatcher with the two earlier callbacks left empty, so the anonymous watchers
     * above implement only afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
