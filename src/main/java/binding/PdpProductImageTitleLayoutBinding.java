package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the pdp_product_image_title_layout layout, which binds no view.
 */
public class PdpProductImageTitleLayoutBinding extends RootBinding {

    public PdpProductImageTitleLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
