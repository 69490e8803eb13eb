package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the fragment_airship_message_center layout, which binds no view.
 */
public class FragmentAirshipMessageCenterBinding extends RootBinding {

    public FragmentAirshipMessageCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
