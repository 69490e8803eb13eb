package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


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
     * Binds an included toolbar layout (layout_banner_toolbar) as a ToolbarBinding2. It does not
     * go through activity_map, whose layout also hosts the map.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        return new ToolbarBinding2(DataBindingUtil.getDefaultComponent(), view);
    }
}
