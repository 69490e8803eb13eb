/*
 * Gives the fragment_forgot_password_confirmation layout a distinct binding type; its constructor
 * passes the component and root view unchanged to RootBinding.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the fragment_forgot_password_confirmation layout, which binds no view.
 */
public class FragmentForgotPasswordConfirmationBinding extends RootBinding {

    public FragmentForgotPasswordConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
