package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the dialog_empty_bag layout, which binds no view.
 */
public class DialogEmptyBagBinding extends RootBinding {

    public DialogEmptyBagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
