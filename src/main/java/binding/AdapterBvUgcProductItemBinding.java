package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the adapter_bv_ugc_product_item layout, which binds no view.
 */
public class AdapterBvUgcProductItemBinding extends RootBinding {

    public AdapterBvUgcProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
