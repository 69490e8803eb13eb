/*
 * Holds typed references to the views of a form layout plus the LoginViewModel it is bound to; a
 * concrete subclass passes the views in through the constructor and implements setViewModel. The
 * view references are final once constructed, while the view model field is public and mutable, so
 * getViewModel returns whatever was last stored there.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import checkout.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding for a form screen, bound to a {@link LoginViewModel}. */
public abstract class FormScreenBinding extends ViewDataBinding {
    public LoginViewModel viewModel;
    public final MaterialButton btnSignIn;
    public final AppCompatButton cancelButton;
    public final MaterialCheckBox termsCheckBox;
    public final TextInputEditText edtEmail;
    public final TextInputEditText edtPass;
    public final FragmentContainerView fragmentContainer;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextView firstNameError;
    public final TextView lastNameError;
    public final LinearLayout formLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView noteText;
    public final TextView footerText;
    public final View divider;

    /**
     * Arguments are assigned purely by position, and many parameters share a type (five TextViews,
     * two TextInputEditTexts, two TextInputLayouts), so passing them in the wrong order still
     * compiles but wires fields to the wrong views. component, root and localFieldCount go
     * straight to ViewDataBinding, where localFieldCount sizes the table of observed fields.
     */
    public FormScreenBinding(Object component, View root, int localFieldCount, MaterialButton btnSignIn, AppCompatButton cancelButton, MaterialCheckBox termsCheckBox, TextInputEditText edtEmail, TextInputEditText edtPass, FragmentContainerView fragmentContainer, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextView firstNameError, TextView lastNameError, LinearLayout formLayout, TextView titleText, TextView subtitleText, TextView noteText, TextView footerText, View divider) {
        super(component, root, localFieldCount);
        this.btnSignIn = btnSignIn;
        this.cancelButton = cancelButton;
        this.termsCheckBox = termsCheckBox;
        this.edtEmail = edtEmail;
        this.edtPass = edtPass;
        this.fragmentContainer = fragmentContainer;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.firstNameError = firstNameError;
        this.lastNameError = lastNameError;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.divider = divider;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    /**
     * Returns the field directly, so this is null until something stores a view model; nothing in
     * this class does so, which leaves it to the subclass's setViewModel or to direct writes.
     */
    public LoginViewModel getViewModel() {
        return viewModel;
    }
}
