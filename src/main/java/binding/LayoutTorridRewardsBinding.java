package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout_torrid_rewards layout, which binds no view.
 */
public class LayoutTorridRewardsBinding extends RootBinding {

    public LayoutTorridRewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
