package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the bopis_filfilment_options_cart layout, which binds no view.
 */
public class BopisFilfilmentOptionsCartBinding extends RootBinding {

    public BopisFilfilmentOptionsCartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
