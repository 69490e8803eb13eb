package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout_ge_country_alert_popup layout, which binds no view.
 */
public class LayoutGeCountryAlertPopupBinding extends RootBinding {

    public LayoutGeCountryAlertPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
