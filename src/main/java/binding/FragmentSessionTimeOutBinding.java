package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the fragment_session_time_out layout, which binds no view.
 */
public class FragmentSessionTimeOutBinding extends RootBinding {

    public FragmentSessionTimeOutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
