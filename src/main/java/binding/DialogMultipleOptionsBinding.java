package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the dialog_multiple_options layout, which binds no view.
 */
public class DialogMultipleOptionsBinding extends RootBinding {

    public DialogMultipleOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
