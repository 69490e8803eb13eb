package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Binding base for a layout whose only view with an ID is a toolbar; subclasses fill in the bound
 * views.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    /**
     * Binds an included toolbar layout, which the mapper builds as ToolbarBinding2.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        return (ToolbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_map);
    }
}
