/*
 * Abstract data-binding base for a list screen. The constructor stores a button, a RecyclerView, a
 * container, a title and a divider as final public views, and a separate mutable field holds a
 * CrossEvents view model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.CrossEvents;

public abstract class BaseListBinding extends ViewDataBinding {
    public BaseListBinding(Object bindingComponent, View root, int localFieldCount, ImageButton imageButton, RecyclerView recyclerView, RelativeLayout container, TextView titleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.imageButton = imageButton;
        this.recyclerView = recyclerView;
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
    }

    /**
     * Each subclass decides how a new view model is stored and how the rebind is triggered.
     */
    public abstract void setViewModel(CrossEvents viewModel);

    // region Final Data Members
    public final ImageButton imageButton;
    public final RecyclerView recyclerView;
    public final RelativeLayout container;
    public final TextView titleText;
    public final View divider;
    // endregion

    // region Member Variables
    public CrossEvents viewModel;
    // endregion

    public CrossEvents getViewModel() {
        // Returns the field as it stands, so it is null until something assigns a view model.
        return viewModel;
    }
}
