package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout_bopis_fulfillment layout, which binds no view.
 */
public class LayoutBopisFulfillmentBinding extends RootBinding {

    public LayoutBopisFulfillmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
