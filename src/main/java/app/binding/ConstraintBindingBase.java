package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base binding class for layouts with a ConstraintLayout and a title TextView.
 */
public abstract class ConstraintBindingBase extends ViewDataBinding {

    /**
     * Title TextView inside the layout.
     */
    @NonNull
    public final TextView titleText;

    /**
     * ConstraintLayout container.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Constructor for binding.
     *
     * @param bindingComponent optional binding component
     * @param root             inflated root view
     * @param localFieldCount  number of binding fields
     * @param containerLayout  the ConstraintLayout
     * @param titleText        title TextView
     */
    public ConstraintBindingBase(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 ConstraintLayout containerLayout,
                                 TextView titleText) {
        // Only the views are stored; the caller supplies them in the constructor's order.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
    }
}
