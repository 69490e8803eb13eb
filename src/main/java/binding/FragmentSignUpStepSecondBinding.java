package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the fragment_sign_up_step_second layout, which binds no view.
 */
public class FragmentSignUpStepSecondBinding extends RootBinding {

    public FragmentSignUpStepSecondBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
