/*
 * Data-binding class for the row_preferences layout that exposes its close button, container and
 * title views as final fields; the static inflate overloads inflate that layout through
 * ViewDataBinding and return a concrete subclass typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public abstract class PreferencesRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Passes the binding component, root view and count of observed local fields to
     * ViewDataBinding, then keeps the three child views it is given.
     */
    public PreferencesRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton, LinearLayout containerLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static PreferencesRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreferencesRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated row is added to root; a null
        // root means no parent layout params are applied.
        return ViewDataBinding.<PreferencesRowBinding>inflateInternal(inflater, R.layout.row_preferences, root, attachToRoot, component);
    }
}
