package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the fragment_order_lookup_error layout, which binds no view.
 */
public class FragmentOrderLookupErrorBinding extends RootBinding {

    public FragmentOrderLookupErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
