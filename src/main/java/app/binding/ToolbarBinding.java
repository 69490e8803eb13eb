package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for a layout whose only view with an ID is a toolbar; subclasses fill in the bound
 * views.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolBar;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
    }

}
