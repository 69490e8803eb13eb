package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the bopis_filfilment_options layout, which binds no view.
 */
public class BopisFilfilmentOptionsBinding extends RootBinding {

    public BopisFilfilmentOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
