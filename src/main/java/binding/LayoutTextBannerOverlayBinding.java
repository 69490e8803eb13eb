package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout_text_banner_overlay layout, which binds no view.
 */
public class LayoutTextBannerOverlayBinding extends RootBinding {

    public LayoutTextBannerOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
