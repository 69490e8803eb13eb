package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the adapter_autocomplete layout, which binds no view.
 */
public class AdapterAutocompleteBinding extends RootBinding {

    public AdapterAutocompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
