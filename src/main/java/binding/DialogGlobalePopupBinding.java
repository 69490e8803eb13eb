package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the dialog_globale_popup layout, which binds no view.
 */
public class DialogGlobalePopupBinding extends RootBinding {

    public DialogGlobalePopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
